/*
 * Drives the permission flow end to end under Robolectric. A host activity asks for permissions,
 * and the PermissionActivity it starts is built by hand and fed refusal results. The test then
 * works the "allow in Settings" dialog either way. The listener's callbacks are logged in order,
 * so each path must report exactly one outcome. PermissionGroup's naming of permissions is also
 * checked on its own.
 */
package com.dalnoza.kommon.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RuntimeEnvironment
import com.dalnoza.kommon.app.Kommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndPermissionTest {

    private lateinit var app: Application
    private lateinit var host: AppCompatActivity
    /**
     * Appended in call order, so a double report or a missing one shows up as a different list.
     */
    private val results = mutableListOf<String>()
    private val listener = object : PermissionListener() {
        override fun onGranted() { results += "granted" }
        override fun onDenied() { results += "denied" }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Kommon.init(app, false)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompat's AlertDialog needs an AppCompat theme, so the theme is set before setup()
        // creates the activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = controller.setup().get()
    }

    /**
     * Advancing the main looper by 100 ms also runs briefly delayed posts, not only ready ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the PermissionActivity the host just started, and returns it. */
    private fun nextPermissionActivity(): Activity {
        // Each read takes one intent off the shadow's queue, so every call must match exactly one
        // started activity.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component?.className)
        // Only create() runs, so no real permission prompt appears, and the results below are
        // handed in directly.
        return Robolectric.buildActivity(PermissionActivity::class.java, intent).create().get()
    }

    /** Asks for the camera, and the user refuses with "don't ask again" (no rationale to show). */
    private fun refuseCamera(): AlertDialog {
        // False means the permissions were not all held yet; the listener is answered later
        // through PermissionActivity.
        assertFalse(host.checkPermissions(listener, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        nextPermissionActivity().onRequestPermissionsResult(1,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idle()
        // The cast fails if the flow showed any dialog other than the AppCompat alert.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun permissionsAreNamedOncePerGroupAndUngroupedOnesAreLeftOut() {
        // Three inputs give one name. The repeated CAMERA is named only once, and RECORD_AUDIO
        // adds nothing, since it is treated as ungrouped here.
        assertEquals(listOf("Camera"), PermissionGroup.transformText(app,
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
    }

    @Test
    fun deniedForeverLeadsToTheSettingsPageAndReportsTheStateOnReturn() {
        // cancelling the dialog reports the denial
        val first = refuseCamera()
        assertTrue(first.isShowing)
        // Only "Camera" is listed, matching the transformText result above.
        assertEquals("These permissions were denied:\nCamera\nAllow them in Settings.",
            first.findViewById<TextView>(android.R.id.message)!!.text.toString())
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(listOf("denied"), results)

        // going to settings opens this app's details page; granted there, it reports success
        results.clear()
        // A fresh refusal brings up a new dialog; its positive button starts PermissionActivity
        // again to open Settings.
        refuseCamera().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val settingActivity = nextPermissionActivity()
        // Started for a result, so the flow resumes when the details page returns.
        val details = shadowOf(settingActivity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.intent.action)
        assertEquals("package:" + app.packageName, details.intent.dataString)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The result code is RESULT_CANCELED, yet "granted" is reported. The outcome comes from
        // checking the permissions again, not from the code the page returns.
        shadowOf(settingActivity).receiveResult(details.intent, Activity.RESULT_CANCELED, Intent())
        idle()
        assertEquals(listOf("granted"), results)
        // once granted, nothing is asked
        assertTrue(host.checkPermissions(listener, Manifest.permission.CAMERA))
    }
}
