package com.evberen.hotwheat.ui.modules.menu

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import backend.TestServer
import com.evberen.hotwheat.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.tencent.tim.base.TXApplication
import com.tencent.tim.bean.LocalUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Q1: a picture picked in the scanner is decoded and resolved to the user its QR code names. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanPictureTest {
    private val t = TestServer()

    @After
    fun tearDown() = t.stop()

    /** A photo-sized picture of the text as a QR code, with a margin, as a camera app saves it. */
    private fun qrPicture(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 1200, 1200)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        val file = File.createTempFile("qrcode", ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun pick(activity: MyCaptureActivity, picture: File) {
        activity.findViewById<android.view.View>(R.id.capture_bg_green).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(259, pick.requestCode)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    }

    @Test
    fun pictureOfAUsersQrCodeReturnsThatUserAndOtherPicturesDoNot() {
        val me = t.add("13800000021", "Me")
        val bob = t.add("13800000022", "Bob")
        t.act(me)
        // what the app's Application sets up for the kit
        TXApplication.sApplication = RuntimeEnvironment.getApplication()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MyCaptureActivity::class.java).setup().get()

        // a code that is no user's card: the scanner stays open
        pick(activity, qrPicture("https://example.invalid/"))
        assertFalse(activity.isFinishing)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_unsupported_qr_code), ShadowToast.getTextOfLatestToast())

        pick(activity, qrPicture("""{"leixing":1,"usercode":"${bob.code}"}"""))
        TestServer.until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val found = shadowOf(activity).resultIntent.getParcelableExtra<LocalUserInfo>("extra_coded_result")!!
        assertEquals(bob.code, found.userCode)
        assertEquals("Bob", found.nickname)
        assertTrue(shadowOf(activity).resultIntent.getIntExtra("extra_coded_type", 0) == 1)
    }
}
