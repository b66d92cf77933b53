package com.evberen.hotwheat.ui.modules.contact

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.menu.SendApplyActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlin.reflect.KClass

/** The contacts and groups tests' moves on the screens: what a user taps, types and sees. */
object Screens {

    /** The screen started from `from` is of this type: it is opened and returned. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity, type: KClass<T>): T {
        val intent = Host.nextActivity(from)
        assertEquals(type.java.name, intent.component!!.className)
        return Host.open(intent) as T
    }

    /** A tap on the view, and what it posts (a fragment shown) done. */
    fun click(root: Activity, id: Int) {
        root.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    fun type(root: Activity, id: Int, text: String) = root.findViewById<EditText>(id).setText(text)

    /** From a user's or a group's profile: the request to join with this greeting, sent. */
    fun sendApply(profile: Activity, text: String) {
        click(profile, R.id.friend_profile_btn_send)
        val apply = next(profile, SendApplyActivity::class)
        type(apply, R.id.send_apply_et_content, text)
        click(apply, R.id.send_apply_btn_send)
        Host.idleUntil("the request sent") { apply.isFinishing }
    }

    /** The contacts tab of the main page, chosen. */
    fun contactsTab(main: Activity): View {
        main.findViewById<View>(R.id.main_rb_tab_contacts).performClick()
        Host.settle()
        return main.findViewById(R.id.contact_layout)
    }

    /** An entry of the "+" menu of the messages tab (scan, contacts, create group, add friend). */
    fun menu(main: Activity, position: Int) {
        main.findViewById<View>(R.id.main_rb_tab_msg).performClick()
        Host.settle()
        main.findViewById<View>(R.id.rv_show).performClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView.findViewById<ListView>(R.id.conversation_pop_list)
        list.performItemClick(null, position, 0)
    }

    /** Row i of the list once it has n, as on screen (scrolled to; laid out with its clicks bound). */
    fun row(root: View, listId: Int, n: Int, i: Int): View {
        val list = root.findViewById<RecyclerView>(listId)
        Host.idleUntil("$n rows") { list.adapter != null && list.adapter!!.itemCount == n }
        list.scrollToPosition(i)
        Host.runUntil("row $i shown") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun row(root: Activity, listId: Int, n: Int, i: Int) = row(root.window.decorView, listId, n, i)

    /** What f reads off each of the n rows of the list. */
    fun <T> rows(root: View, listId: Int, n: Int, f: (View) -> T): List<T> {
        val list = root.findViewById<RecyclerView>(listId)
        Host.idleUntil("$n rows") { list.adapter != null && list.adapter!!.itemCount == n }
        return (0 until n).map { f(row(root, listId, n, it)) }
    }

    /** The text of the QR code the QR page shows. */
    fun qrText(page: Activity): String {
        val picture = (page.findViewById<ImageView>(R.id.qr_code_img).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val source = RGBLuminanceSource(picture.width, picture.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
