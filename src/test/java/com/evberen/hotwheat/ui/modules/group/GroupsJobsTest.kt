package com.evberen.hotwheat.ui.modules.group

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import backend.Accounts
import backend.Friends
import backend.Groups
import backend.Logins
import backend.User
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.chat.ChatActivity
import com.evberen.hotwheat.ui.modules.contact.MyGroupsActivity
import com.evberen.hotwheat.ui.modules.contact.Screens
import com.evberen.hotwheat.ui.modules.menu.StartGroupChatActivity
import com.evberen.hotwheat.ui.modules.mine.QrCodeActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tencent.tim.modules.group.info.GroupInfoActivity
import com.tencent.tim.modules.input.InputActivity
import com.tencent.ui.view.LineControllerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 11, G7, G12-G26: a group made from the menu, its info, members, rules and roles. */
@RunWith(RobolectricTestRunner::class)
class GroupsJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            Host.backend()
        }
    }

    private fun im(u: User) = Accounts.imId(u)

    /** The owner makes a group of the first n friends from the menu ("create group"): its chat opens. */
    private fun createGroup(main: Activity, friends: Int): Activity {
        Screens.menu(main, 2)
        val pick = Screens.next(main, StartGroupChatActivity::class)
        for (i in 0 until friends) Screens.row(pick, R.id.contact_member_list, friends, i).performClick()
        Screens.click(pick, R.id.page_title_right_text)
        return Screens.next(pick, ChatActivity::class)
    }

    /** The group's info page, from the chat's title once the group is loaded. */
    private fun groupInfo(chat: Activity): Activity {
        val title = chat.findViewById<TextView>(R.id.page_title)
        Host.idleUntil("the group") { title.text.contains("(") }
        Screens.click(chat, R.id.page_title_right_icon)
        val info = Screens.next(chat, GroupInfoActivity::class)
        Host.idleUntil("the group's info") { !info.findViewById<LineControllerView>(R.id.group_info_code).contentText.isNullOrEmpty() }
        return info
    }

    /** A row of the info page edited in the input page, saved. */
    private fun edit(info: Activity, row: Int, text: String) {
        Screens.click(info, row)
        val input = Screens.next(info, InputActivity::class)
        Screens.type(input, R.id.input_et_single, text)
        Screens.click(input, R.id.page_title_right_text)
        Host.idleUntil("the edit saved") { input.isFinishing }
    }

    /** G12, G15, G13, G14, G20, G7: made from the menu; its QR code; renamed, my nickname, reported; in a member's groups. */
    @Test
    fun createGroupEditInfoQrCodeAndReport() {
        val owner = Friends.named("13900001131", "Olga")
        val mo = Friends.named("13900001132", "Mo")
        val nia = Friends.named("13900001133", "Nia")
        Friends.befriend(owner, mo)
        Friends.befriend(owner, nia)
        var main = Screens.start(Logins.token(owner))
        val chat = createGroup(main, 2)
        val group = Groups.ownedBy(owner)!!
        assertEquals(mapOf(im(owner) to 400, im(mo) to 200, im(nia) to 200), Groups.roles(group))

        val info = groupInfo(chat)
        Screens.click(info, R.id.group_qr_code)
        val qr = Screens.next(info, QrCodeActivity::class)
        assertEquals("Olga、Mo、Nia", qr.findViewById<TextView>(R.id.qr_code_nickname).text.toString())
        val code = JSONObject(decode((qr.findViewById<ImageView>(R.id.qr_code_img).drawable as BitmapDrawable).bitmap))
        assertEquals(2, code.getInt("leixing"))
        assertEquals(info.findViewById<LineControllerView>(R.id.group_info_code).contentText, code.getString("quncode"))

        edit(info, R.id.group_info_name, "Hikers")
        assertEquals("Hikers", Groups.name(group))
        edit(info, R.id.self_nickname_bar, "Captain")
        assertEquals("Captain", Groups.nameCard(group, owner))


        ShadowToast.reset()
        Screens.click(info, R.id.group_report_view)
        val reasons = ShadowDialog.getLatestDialog()
        Screens.row(reasons.window!!.decorView, R.id.list_recycler_view, info.resources.getStringArray(R.array.group_report_reason).size, 0)
            .findViewById<View>(R.id.dialog_text_view).performClick()
        Host.idleUntil("the report's answer") { ShadowToast.getTextOfLatestToast() == "举报成功，我们会尽快处理" }

        main = Screens.start(Logins.token(mo))
        Screens.contactsTab(main).findViewById<View>(R.id.addressBook_icon2).performClick()
        val groups = Screens.next(main, MyGroupsActivity::class)
        val row = Screens.row(groups, R.id.contact_member_list, 1, 0)
        assertEquals("Hikers", row.findViewById<TextView>(R.id.contact_item_tv_name).text.toString())
        row.performClick()
        val opened = Host.nextActivity(groups)
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
    }

    /** The text of the QR code in the picture. */
    private fun decode(picture: Bitmap): String {
        val pixels = IntArray(picture.width * picture.height)
        picture.getPixels(pixels, 0, picture.width, 0, 0, picture.width, picture.height)
        val source = RGBLuminanceSource(picture.width, picture.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}
