/*
 * Drives the app's group screens under Robolectric and checks each step against a backend whose
 * state the tests read back through Groups, Friends and Accounts. Each test seeds its own users
 * and friendships, then logs in with Host.start and a login token. It walks the screens with the
 * Screens helpers, and after each action waits with Host.idleUntil until the backend or the UI
 * shows the effect before asserting. The private helpers chain in order: createGroup returns the
 * new group's chat, groupInfo needs that chat, and edit, confirm, memberMenu and members act on
 * the pages groupInfo or the management page opened. Each test looks its group up with
 * Groups.ownedBy of its owner right after creating it.
 */
package com.evberen.hotwheat.ui.modules.group

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import backend.Accounts
import backend.Friends
import backend.Groups
import backend.Logins
import backend.User
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.Screens.tap
import com.evberen.hotwheat.ui.modules.chat.ChatActivity
import com.evberen.hotwheat.ui.modules.contact.GroupNotificationActivity
import com.evberen.hotwheat.ui.modules.contact.MyGroupsActivity
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity
import com.evberen.hotwheat.ui.modules.contact.Screens
import com.evberen.hotwheat.ui.modules.menu.LookupActivity
import com.evberen.hotwheat.ui.modules.menu.StartGroupChatActivity
import com.evberen.hotwheat.ui.modules.mine.QrCodeActivity
import com.evberen.hotwheat.ui.modules.search.SearchActivity
import com.tencent.tim.component.dialog.CommonDialog
import com.tencent.tim.modules.group.info.GroupInfoActivity
import com.tencent.tim.modules.group.manage.GroupManagementActivity
import com.tencent.tim.modules.group.manage.MemberManageActivity
import com.tencent.tim.modules.group.manage.QuitGroupListActivity
import com.tencent.tim.modules.input.InputActivity
import com.tencent.ui.view.LineControllerView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** G7, G12-G26: a group made from the menu, its info, members, rules and roles. */
class GroupsJobsTest : JobTest() {

    /**
     * Maps a user to the id the chat layer uses, which is the key of the maps that Groups.roles
     * returns and that every role assertion compares against.
     */
    private fun im(u: User) = Accounts.imId(u)

    /** The owner makes a group of the first `picked` of the `friends` friends listed, from the menu ("create group"): its chat opens. */
    private fun createGroup(main: Activity, friends: Int, picked: Int = friends): Activity {
        // Opens the menu's entry at index 2, which must lead to StartGroupChatActivity, as the
        // next line checks.
        Screens.menu(main, 2)
        val pick = Screens.next(main, StartGroupChatActivity::class)
        // Clicks rows 0 to picked-1 of a list expected to hold `friends` rows; with friends 3 and
        // picked 2, as in membersSearchedRemovedAndAdded, one friend stays out of the group, and
        // that test later adds that friend by name.
        for (i in 0 until picked) Screens.row(pick, R.id.contact_member_list, friends, i).performClick()
        // The title's right text confirms the pick, and the new group's chat must then be the next
        // activity.
        Screens.click(pick, R.id.page_title_right_text)
        return Screens.next(pick, ChatActivity::class)
    }

    /** The group's info page, from the chat's title once the group is loaded. */
    private fun groupInfo(chat: Activity): Activity {
        val title = chat.findViewById<TextView>(R.id.page_title)
        // A parenthesis in the chat title is taken as the sign that the group has loaded, so the
        // info icon is not tapped before then.
        Host.idleUntil("the group") { title.text.contains("(") }
        Screens.click(chat, R.id.page_title_right_icon)
        val info = Screens.next(chat, GroupInfoActivity::class)
        // Waits until the group code row is filled, so callers can read the code right away; the
        // QR check compares against this same value.
        Host.idleUntil("the group's info") { !info.findViewById<LineControllerView>(R.id.group_info_code).contentText.isNullOrEmpty() }
        return info
    }

    /** A row of the info page edited in the input page, saved. */
    private fun edit(info: Activity, row: Int, text: String) {
        // row is a view id on the info page, such as the name bar or the self nickname bar.
        Screens.click(info, row)
        val input = Screens.next(info, InputActivity::class)
        Screens.type(input, R.id.input_et_single, text)
        Screens.click(input, R.id.page_title_right_text)
        // Saving finishes the input page; waiting for isFinishing keeps the backend read that
        // follows from running before the save.
        Host.idleUntil("the edit saved") { input.isFinishing }
    }

    /** G12, G15, G13, G14, G20, G7: made from the menu; its QR code; renamed, my nickname, reported; in a member's groups. */
    @Test
    fun createGroupEditInfoQrCodeAndReport() {
        val owner = Friends.named("13900001131", "Olga")
        val mo = Friends.named("13900001132", "Mo")
        val nia = Friends.named("13900001133", "Nia")
        // Both friends are befriended, so the picker lists two rows and createGroup(main, 2) picks
        // both.
        Friends.befriend(owner, mo)
        Friends.befriend(owner, nia)
        var main = Host.start(Logins.token(owner))
        val chat = createGroup(main, 2)
        val group = Groups.ownedBy(owner)!!
        // Right after creation, the owner is expected at role 400 and each picked friend at 200.
        assertEquals(mapOf(im(owner) to 400, im(mo) to 200, im(nia) to 200), Groups.roles(group))

        val info = groupInfo(chat)
        Screens.click(info, R.id.group_qr_code)
        val qr = Screens.next(info, QrCodeActivity::class)
        // With no group name set yet, the QR page shows the member names joined with the
        // separator, owner first.
        assertEquals("Olga、Mo、Nia", qr.findViewById<TextView>(R.id.qr_code_nickname).text.toString())
        // The QR text is JSON; its type field must be 2 and its code field must equal the code
        // shown on the info page.
        val code = JSONObject(Screens.qrText(qr))
        assertEquals(2, code.getInt("leixing"))
        assertEquals(info.findViewById<LineControllerView>(R.id.group_info_code).contentText, code.getString("quncode"))

        // Renaming must update both the backend name and the title of the chat that is still open.
        edit(info, R.id.group_info_name, "Hikers")
        assertEquals("Hikers", Groups.name(group))
        assertEquals("Hikers", chat.findViewById<TextView>(R.id.page_title).text.toString())
        // The self nickname row sets the owner's name card in this group, not the group's name.
        edit(info, R.id.self_nickname_bar, "Captain")
        assertEquals("Captain", Groups.nameCard(group, owner))


        // Clearing the toasts first keeps an older toast from satisfying the wait below.
        ShadowToast.reset()
        Screens.click(info, R.id.group_report_view)
        val reasons = ShadowDialog.getLatestDialog()
        // The reasons dialog is expected to hold one row per entry of the report reason array, and
        // the first reason is picked.
        Screens.row(reasons.window!!.decorView, R.id.list_recycler_view, info.resources.getStringArray(R.array.group_report_reason).size, 0)
            .findViewById<View>(R.id.dialog_text_view).performClick()
        Host.idleUntil("the report's answer") { ShadowToast.getTextOfLatestToast() == "举报成功，我们会尽快处理" }

        // Logs in again as a member, and later steps only use that member's screens.
        main = Host.start(Logins.token(mo))
        // addressBook_icon2 on the contacts tab leads to MyGroupsActivity, which must list exactly
        // one group under its new name.
        Screens.contactsTab(main).findViewById<View>(R.id.addressBook_icon2).performClick()
        val groups = Screens.next(main, MyGroupsActivity::class)
        val row = Screens.row(groups, R.id.contact_member_list, 1, 0)
        assertEquals("Hikers", row.findViewById<TextView>(R.id.contact_item_tv_name).text.toString())
        row.performClick()
        // Host.nextActivity gives the started intent, so only its target class is checked.
        val opened = Host.nextActivity(groups)
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
    }

    /** The member list's row (of n) showing this name. */
    private fun member(page: Activity, n: Int, name: String): View = Screens.rows(page.window.decorView, R.id.group_all_members, n) { it }
        .first { it.findViewById<TextView>(R.id.group_member_name).text.toString() == name }

    /** An entry of the member list's title menu: add or remove members. */
    private fun memberMenu(page: Activity, entry: Int) {
        // The title's right icon opens a dialog, `entry` is the id of one of its items, and settle
        // lets the page that item opens come up.
        Screens.click(page, R.id.page_title_right_icon)
        ShadowDialog.getLatestDialog().findViewById<View>(entry).performClick()
        Host.settle()
    }

    /** G16, G17, G18: the members listed and searched, one removed by a long press; a friend added; another removed. */
    @Test
    fun membersSearchedRemovedAndAdded() {
        val owner = Friends.named("13900001141", "Olga")
        // The three friends get numbers ending 2, 3 and 4; createGroup(main, 3, 2) below picks
        // only the first two of the three listed.
        val (amy, ben, cal) = listOf("Amy", "Ben", "Cal").mapIndexed { i, name -> Friends.named("1390000114${i + 2}", name) }
        for (f in listOf(amy, ben, cal)) Friends.befriend(owner, f)
        val main = Host.start(Logins.token(owner))
        val info = groupInfo(createGroup(main, 3, 2))
        val group = Groups.ownedBy(owner)!!

        // The member list opens inside the info activity, so every later row is read from info's
        // own window.
        Screens.click(info, R.id.group_member_bar)
        // Only the owner's row is expected to show its type label, so the filter must leave one
        // label: the owner string.
        val owners = Screens.rows(info.window.decorView, R.id.group_all_members, 3) { it.findViewById<TextView>(R.id.group_member_type) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        assertEquals(listOf(info.getString(R.string.group_owner)), owners)
        // The search runs on the search button's click; "Be" narrows the list to one row, Ben.
        Screens.type(info, R.id.group_member_et_search, "Be")
        Screens.click(info, R.id.group_member_tv_search)
        member(info, 1, "Ben")
        ShadowToast.reset()
        // A name with no match shows a toast, and the reset above lets the wait see only this
        // toast.
        Screens.type(info, R.id.group_member_et_search, "Zed")
        Screens.click(info, R.id.group_member_tv_search)
        Host.idleUntil("no member found") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(info.getString(R.string.msg_no_result), ShadowToast.getTextOfLatestToast())
        // Clearing the box brings back all three rows for the long press below.
        Screens.type(info, R.id.group_member_et_search, "")

        // A long press on Amy's row shows a popup, and clicking its content view removes her from
        // the group.
        member(info, 3, "Amy").performLongClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.performClick()
        Host.idleUntil("Amy removed") { im(amy) !in Groups.roles(group) }
        // With Amy gone, two rows remain; tapping Ben shows his profile in the same window, and
        // back returns to the list.
        member(info, 2, "Ben").performClick()
        Host.idleUntil("Ben's profile") { info.findViewById<TextView>(R.id.member_profile_name)?.text?.toString() == "Ben" }
        info.onBackPressed()

        // The add page lists the owner's two friends outside the group, Amy, just removed, and
        // Cal; the title's right text confirms the add.
        memberMenu(info, R.id.add_group_member)
        member(info, 2, "Cal").performClick()
        Screens.click(info, R.id.page_title_right_text)
        Host.idleUntil("Cal added") { im(cal) in Groups.roles(group) }
        // settle lets the member list refresh before the title menu is opened again.
        Host.settle()
        // The remove page lists the two members other than the owner, Ben and Cal.
        memberMenu(info, R.id.remove_group_member)
        member(info, 2, "Ben").performClick()
        Screens.click(info, R.id.page_title_right_text)
        Host.idleUntil("Ben removed") { im(ben) !in Groups.roles(group) }
        // Only the owner at 400 and Cal at 200 should remain.
        assertEquals(mapOf(im(owner) to 400, im(cal) to 200), Groups.roles(group))
    }

    /** The user's groups (n) from the contacts tab; row i tapped opens its chat. */
    private fun myGroup(main: Activity, n: Int, i: Int): Activity {
        Screens.contactsTab(main).findViewById<View>(R.id.addressBook_icon2).performClick()
        val groups = Screens.next(main, MyGroupsActivity::class)
        Screens.row(groups, R.id.contact_member_list, n, i).performClick()
        return Screens.next(groups, ChatActivity::class)
    }

    /** A confirmed button of the info page (quit, dissolve). */
    private fun confirm(info: Activity, button: Int) {
        // `button` is a view id; the dialog it opens is expected to be a CommonDialog, and its
        // positive button carries out the action and closes the info page.
        Screens.click(info, button)
        (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick()
        Host.idleUntil("the page closed") { info.isFinishing }
    }

    /** G3, G4, G6, G19, G26: a stranger finds the group by its code and asks to join; the owner lets him in; a member quits, and is listed; the owner dissolves it. */
    @Test
    fun joinRequestQuitAndDissolve() {
        val owner = Friends.named("13900001151", "Olga")
        val amy = Friends.named("13900001152", "Amy")
        val sam = Friends.named("13900001153", "Sam")
        // Only Amy is befriended, so createGroup(main, 1) makes a group of the owner and Amy, and
        // Sam remains a stranger.
        Friends.befriend(owner, amy)
        var main = Host.start(Logins.token(owner))
        createGroup(main, 1)
        val group = Groups.ownedBy(owner)!!

        main = Host.start(Logins.token(sam))
        // Menu entry 3 opens LookupActivity, and the group radio button there switches the search
        // to groups.
        Screens.menu(main, 3)
        val lookup = Screens.next(main, LookupActivity::class)
        Screens.click(lookup, R.id.rb_find_group)
        Screens.click(lookup, R.id.search_content)
        val search = Screens.next(lookup, SearchActivity::class)
        // Searching by the group's code must give exactly one result, whose row opens the group's
        // profile.
        Screens.type(search, R.id.search_input, Groups.code(group))
        Screens.click(search, R.id.search_btn_submit)
        Screens.row(search, R.id.common_list_recycler_view, 1, 0).findViewById<View>(R.id.item_search_content).performClick()
        val profile = Screens.next(search, ProfileActivity::class)
        // The send button appearing marks the group's profile as loaded, after which the join
        // request is sent with its message.
        Host.idleUntil("the group's profile") { profile.findViewById<View>(R.id.friend_profile_btn_send) != null }
        Screens.sendApply(profile, "let me in")

        main = Host.start(Logins.token(owner))
        // addressBook_icon3 leads to the group notices, and the handle button of their single row
        // opens the request.
        Screens.contactsTab(main).findViewById<View>(R.id.addressBook_icon3).performClick()
        val notices = Screens.next(main, GroupNotificationActivity::class)
        Screens.row(notices, R.id.common_list_recycler_view, 1, 0).findViewById<View>(R.id.new_friend_btn_handle).performClick()
        val request = Screens.next(notices, ProfileActivity::class)
        Host.idleUntil("the request") { request.findViewById<View>(R.id.apply_info_btn_confirm) != null }
        Screens.click(request, R.id.apply_info_btn_confirm)
        Host.idleUntil("Sam let in") { im(sam) in Groups.roles(group) }

        main = Host.start(Logins.token(amy))
        // Amy opens her only group and quits through the exit button, which leaves the owner and
        // Sam.
        confirm(groupInfo(myGroup(main, 1, 0)), R.id.group_exit_button)
        assertEquals(setOf(im(owner), im(sam)), Groups.roles(group).keys)

        main = Host.start(Logins.token(owner))
        val info = groupInfo(myGroup(main, 1, 0))
        Screens.click(info, R.id.group_manage_bar)
        val manage = Screens.next(info, GroupManagementActivity::class)
        Screens.click(manage, R.id.group_manage_quit_list)
        val quits = Screens.next(manage, QuitGroupListActivity::class)
        // The quit list must hold exactly one row, Amy's.
        assertEquals("Amy", Screens.row(quits, R.id.quit_list_rv, 1, 0).findViewById<TextView>(R.id.group_list_name).text.toString())
        // Dissolving is confirmed on the info page, which is still open beneath the management and
        // quit list pages; afterwards the group has no roles left.
        confirm(info, R.id.group_dissolve_button)
        assertTrue(Groups.roles(group).isEmpty())
    }

    /** The switch of a row of the management page. */
    private fun switch(page: Activity, row: Int): CompoundButton = page.findViewById<View>(row).findViewById(R.id.element_btn_switch)

    /** A member page of the management page (mute, whitelist, admins, transfer) with the row (of n) of the member of this name. */
    private fun members(manage: Activity, entry: Int, n: Int, member: String): Pair<Activity, View> {
        // Returns the member page together with the matching row so the caller can act on both;
        // `first` throws when none of the n rows has that name.
        Screens.click(manage, entry)
        val page = Screens.next(manage, MemberManageActivity::class)
        return page to Screens.rows(page.window.decorView, R.id.common_list_recycler_view, n) { it }
            .first { it.findViewById<TextView>(R.id.group_member_name).text.toString() == member }
    }

    /** G21-G25: the owner's rules (invitations confirmed, no friending, all muted, no red packets), a member muted, one whitelisted, an admin, ownership passed on. */
    @Test
    fun managementRulesMuteWhitelistAdminsAndTransfer() {
        val owner = Friends.named("13900001161", "Olga")
        val amy = Friends.named("13900001162", "Amy")
        val ben = Friends.named("13900001163", "Ben")
        Friends.befriend(owner, amy)
        // With both friends picked, each member page below lists two rows.
        Friends.befriend(owner, ben)
        val main = Host.start(Logins.token(owner))
        val info = groupInfo(createGroup(main, 2))
        val group = Groups.ownedBy(owner)!!
        Screens.click(info, R.id.group_manage_bar)
        val manage = Screens.next(info, GroupManagementActivity::class)

        // Each switch row is paired with the group flag it sets; after each tap the loop waits for
        // that flag to read "1" before the next tap.
        for ((row, flag) in listOf(R.id.group_manage_need_confirm to "yaoqingstate", R.id.group_manage_block_account to "tianjiahaoyou",
                R.id.group_manage_no_talking to "jinyan", R.id.group_manage_packet_states to "jinqiang")) {
            tap(switch(manage, row))
            Host.idleUntil(flag) { Groups.flag(group, flag) == "1" }
        }
        // Waits for the whitelist row to become visible before it is clicked below.
        Host.idleUntil("the whitelist row") { manage.findViewById<View>(R.id.group_manage_packet_whitelist).visibility == View.VISIBLE }

        // Each member page is opened from the management page, and tapping a member's switch mutes
        // or whitelists that member.
        tap(members(manage, R.id.group_manage_forbidden_members, 2, "Amy").second.findViewById(R.id.group_member_switch))
        Host.idleUntil("Amy muted") { Groups.muted(group, amy) }
        tap(members(manage, R.id.group_manage_packet_whitelist, 2, "Ben").second.findViewById(R.id.group_member_switch))
        Host.idleUntil("Ben whitelisted") { Groups.whitelisted(group, ben) }
        // The admin page uses a handle button rather than a switch, and the member's role then
        // reads 300.
        members(manage, R.id.group_manage_admin_setting, 2, "Amy").second.findViewById<View>(R.id.group_member_btn_handle).performClick()
        Host.idleUntil("Amy an admin") { Groups.roles(group)[im(amy)] == 300 }

        // A transfer needs both a row pick and the title's confirm.
        val (transfer, row) = members(manage, R.id.group_manage_transfer_group, 2, "Ben")
        row.performClick()
        Screens.click(transfer, R.id.page_title_right_text)
        Host.idleUntil("Ben the owner") { Groups.roles(group)[im(ben)] == 400 }
        // After the transfer, the old owner drops to 200, Amy keeps 300 and Ben holds 400.
        assertEquals(mapOf(im(owner) to 200, im(amy) to 300, im(ben) to 400), Groups.roles(group))
    }
}
