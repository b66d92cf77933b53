package com.evberen.hotwheat.ui.modules.contact

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Friends
import backend.Logins
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.discovery.MomentsJobsTest
import com.evberen.hotwheat.ui.modules.menu.LookupActivity
import com.evberen.hotwheat.ui.modules.mine.QrCodeActivity
import com.evberen.hotwheat.ui.modules.search.SearchActivity
import com.tencent.tim.component.dialog.CommonDialog
import com.tencent.tim.modules.contact.ContactItemBean
import com.tencent.tim.modules.input.InputActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** G1-G11: the contacts tab, its header entries, search, friend requests and a friend's profile. */
class ContactsJobsTest : JobTest() {

    /** The friends the address book lists once n are there: each row, tapped, opens the profile of its friend. */
    private fun addressBook(main: Activity, n: Int): List<ContactItemBean> =
        Screens.rows(Screens.contactsTab(main), R.id.contact_member_list, n) {
            it.performClick()
            val profile = Host.nextActivity(main)
            assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
            profile.getSerializableExtra("content") as ContactItemBean
        }

    /** G1, G5-G7 entries: friends under the first letter of their names; the header opens the three lists. */
    @Test
    fun addressBookAndHeaderEntries() {
        val me = Friends.named("13900001101", "Mia")
        for ((phone, name) in listOf("13900001102" to "Zed", "13900001103" to "李雷", "13900001104" to "bob", "13900001105" to "Bea")) {
            Friends.befriend(me, Friends.named(phone, name))
        }
        val main = Host.start(Logins.token(me))
        val friends = addressBook(main, 4)
        assertEquals(listOf("Bea", "bob", "李雷", "Zed"), friends.map { it.aliasOrName })
        assertEquals(listOf("B", "B", "L", "Z"), friends.map { it.baseIndexTag })

        val tab = main.findViewById<View>(R.id.contact_layout)
        for ((icon, screen) in listOf(R.id.addressBook_icon1 to NewFriendActivity::class, R.id.addressBook_icon2 to MyGroupsActivity::class,
                R.id.addressBook_icon3 to GroupNotificationActivity::class)) {
            tab.findViewById<View>(icon).performClick()
            assertEquals(screen.java.name, Host.nextActivity(main).component!!.className)
        }
    }

    /** G3, G4, G5, G2: A finds B by phone and asks; B accepts on the new-friends list; each is in the other's book. */
    @Test
    fun friendRequestFoundByPhoneAndAccepted() {
        val a = Friends.named("13900001111", "Ann")
        val b = Friends.named("13900001112", "Ben")
        var main = Host.start(Logins.token(a))
        Screens.menu(main, 3)
        val lookup = Screens.next(main, LookupActivity::class)
        // P5 on the way: my own QR code holds my account
        Screens.click(lookup, R.id.lookup_qr_code_view)
        val qr = Screens.next(lookup, QrCodeActivity::class)
        assertEquals(Logins.userCode(a), JSONObject(Screens.qrText(qr)).getString("usercode"))
        Screens.click(lookup, R.id.search_content)
        var search = Screens.next(lookup, SearchActivity::class)
        Screens.type(search, R.id.search_input, "13900001112")
        Screens.click(search, R.id.search_btn_submit)
        Screens.row(search, R.id.common_list_recycler_view, 1, 0).findViewById<View>(R.id.item_search_content).performClick()
        var profile = Screens.next(search, ProfileActivity::class)
        Host.idleUntil("the profile") { profile.findViewById<View>(R.id.friend_profile_btn_send) != null }
        assertEquals("Ben", profile.findViewById<TextView>(R.id.friend_profile_name).text.toString())
        Screens.sendApply(profile, "hi, Ann here")

        main = Host.start(Logins.token(b))
        Screens.contactsTab(main).findViewById<View>(R.id.addressBook_icon1).performClick()
        val requests = Screens.next(main, NewFriendActivity::class)
        val row = Screens.row(requests, R.id.common_list_recycler_view, 1, 0)
        assertEquals("Ann", row.findViewById<TextView>(R.id.new_friend_tv_name).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.new_friend_tv_desc).text.contains("hi, Ann here"))
        row.findViewById<View>(R.id.new_friend_btn_handle).performClick()
        profile = Screens.next(requests, ProfileActivity::class)
        Host.idleUntil("the request") { profile.findViewById<View>(R.id.apply_info_btn_confirm) != null }
        Screens.click(profile, R.id.apply_info_btn_confirm)
        Host.idleUntil("the request accepted") { profile.isFinishing }
        main.findViewById<View>(R.id.main_rb_tab_msg).performClick()
        assertEquals(listOf("Ann"), addressBook(main, 1).map { it.aliasOrName })
        // B's friends found by name in the address book's search
        Screens.contactsTab(main).findViewById<View>(R.id.search_content).performClick()
        search = Screens.next(main, SearchActivity::class)
        Screens.type(search, R.id.search_input, "An")
        Screens.click(search, R.id.search_btn_submit)
        assertEquals("Ann", Screens.row(search, R.id.common_list_recycler_view, 1, 0).findViewById<TextView>(R.id.item_search_tv_name).text.toString())
        // and nobody by another name: the list empties and the app's no-result text shows
        ShadowToast.reset()
        Screens.type(search, R.id.search_input, "Zed")
        Screens.click(search, R.id.search_btn_submit)
        Host.idleUntil("no result") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(search.getString(R.string.msg_no_result), ShadowToast.getTextOfLatestToast())
        assertEquals(0, search.findViewById<RecyclerView>(R.id.common_list_recycler_view).adapter!!.itemCount)

        main = Host.start(Logins.token(a))
        assertEquals(listOf("Ben"), addressBook(main, 1).map { it.aliasOrName })
    }

    /** The friend of row i of the address book (n rows), tapped: the profile it opens. */
    private fun friend(main: Activity, n: Int, i: Int): ProfileActivity {
        Screens.row(Screens.contactsTab(main), R.id.contact_member_list, n, i).performClick()
        val profile = Screens.next(main, ProfileActivity::class)
        Host.idleUntil("the profile") { profile.findViewById<View>(R.id.friend_profile_remark) != null }
        return profile
    }

    /** G8-G11: a friend's profile from the address book: remark, report, delete; blacklisting another. */
    @Test
    fun friendProfileRemarkReportDeleteBlacklist() {
        val me = Friends.named("13900001121", "Max")
        val bob = Friends.named("13900001122", "Bob")
        val cat = Friends.named("13900001123", "Cat")
        Friends.befriend(me, bob)
        Friends.befriend(me, cat)
        val main = Host.start(Logins.token(me))
        var profile = friend(main, 2, 0)
        assertEquals("Bob", profile.findViewById<TextView>(R.id.friend_profile_name).text.toString())

        Screens.click(profile, R.id.friend_profile_remark)
        val input = Screens.next(profile, InputActivity::class)
        Screens.type(input, R.id.input_et_single, "Zorro")
        Screens.click(input, R.id.page_title_right_text)
        Host.idleUntil("the remark saved") { input.isFinishing }
        // the remark's editor, opened again, starts from the new remark
        Screens.click(profile, R.id.friend_profile_remark)
        val again = Screens.next(profile, InputActivity::class)
        assertEquals("Zorro", again.findViewById<EditText>(R.id.input_et_single).text.toString())
        again.finish()
        main.findViewById<View>(R.id.main_rb_tab_msg).performClick()
        assertEquals(listOf("Cat" to "C", "Zorro" to "Z"), addressBook(main, 2).map { it.aliasOrName to it.baseIndexTag })

        // a user is reported with a reason chosen
        Screens.click(profile, R.id.friend_profile_report)
        val reasons = ShadowDialog.getLatestDialog()
        Screens.row(reasons.window!!.decorView, R.id.list_recycler_view, reasons.context.resources.getStringArray(R.array.user_report_reason).size, 0)
            .findViewById<View>(R.id.dialog_text_view).performClick()
        Host.runUntil("the report's answer") { ShadowToast.getTextOfLatestToast() == profile.getString(R.string.msg_action_success) }

        Screens.click(profile, R.id.friend_profile_delete_friend)
        (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick()
        Host.idleUntil("the friend deleted") { profile.isFinishing }
        assertFalse(Friends.areFriends(bob, me))

        main.findViewById<View>(R.id.main_rb_tab_msg).performClick()
        profile = friend(main, 1, 0)
        Screens.click(profile, R.id.friend_profile_blackList)
        Host.idleUntil("the friend blacklisted") { profile.isFinishing }
        assertFalse(Friends.areFriends(me, cat) || Friends.areFriends(cat, me))
        main.findViewById<View>(R.id.main_rb_tab_msg).performClick()
        addressBook(main, 0)
    }

    /** G11: on the report form a picked picture's remove icon takes it out, without opening the picker. */
    @Test
    fun reportFormRemovesAPicture() {
        val report = Host.create(ReportActivity::class.java, Intent().putExtra("extra_user_id", "u1").putExtra("extra_id", 1))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        Screens.row(report, R.id.report_recycler_view, 1, 0).findViewById<View>(R.id.picture_image_view).performClick()
        val pick = shadowOf(report).nextStartedActivityForResult
        val uris = listOf(MomentsJobsTest.Gallery.add(), MomentsJobsTest.Gallery.add())
        shadowOf(report).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().apply { clipData = ClipData.newRawUri("", uris[0]).apply { addItem(ClipData.Item(uris[1])) } })

        Screens.row(report, R.id.report_recycler_view, 3, 0).findViewById<View>(R.id.picture_iv_remove).performClick()
        assertNull(shadowOf(report).nextStartedActivityForResult)
        assertEquals(2, report.findViewById<RecyclerView>(R.id.report_recycler_view).adapter!!.itemCount)
    }
}
