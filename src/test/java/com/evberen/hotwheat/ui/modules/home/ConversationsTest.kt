/*
 * Tests the conversation list of the messages tab under Robolectric, with OtherClient sending
 * messages into the backend as another account so that the list and the chats react as they would
 * to live traffic. The imported Chats helpers do most of the navigation. tab is given a user and a
 * conversation id and returns the main activity with the list. rows and row read the list, and
 * open and messages reach a chat. Because updates arrive asynchronously, each test waits with
 * Host.idleUntil before it asserts, and each test uses its own accounts.
 */
package com.evberen.hotwheat.ui.modules.home

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.os.Process
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Accounts
import backend.Friends
import backend.OtherClient
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.scheme.SchemeActivity
import com.evberen.hotwheat.ui.modules.chat.ChatActivity
import com.evberen.hotwheat.ui.modules.chat.Chats.im
import com.evberen.hotwheat.ui.modules.chat.Chats.layout
import com.evberen.hotwheat.ui.modules.chat.Chats.messages
import com.evberen.hotwheat.ui.modules.chat.Chats.open
import com.evberen.hotwheat.ui.modules.chat.Chats.row
import com.evberen.hotwheat.ui.modules.chat.Chats.rows
import com.evberen.hotwheat.ui.modules.chat.Chats.tab
import com.evberen.hotwheat.ui.modules.chat.SystemMessageActivity
import com.evberen.hotwheat.ui.modules.chat.SystemMessagesActivity
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity
import com.evberen.hotwheat.ui.modules.search.SearchActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.tim.modules.chat.base.ChatInfo
import com.tencent.tim.modules.conversation.ConversationLayout
import com.tencent.tim.modules.conversation.ConversationManagerKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The messages tab from the start: browsing, pinning, muting, deleting, searching, system messages, alerts. */
class ConversationsTest : JobTest() {
    /**
     * Reads the text of the TextView with this id under root as a String, and fails if root has no
     * such view.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * C1: the system and helper accounts head the list, then who wrote with the unread count; the system account's
     * counters light the menu's dot; a tap opens the chat, where only a friend can be answered.
     */
    @Test
    fun browseAndOpen() {
        val a = Accounts.user("13900001001", "pass123")
        val b = Accounts.user("13900001002", "pass123")
        OtherClient(Host.backend(), im(b)).text("hi", im(a))
        // b is not a friend, yet b's message alone is enough to list b.
        val (main, list) = tab(a, im(b))
        // The two fixed ids head the list, and the sender comes after them.
        assertEquals(listOf("001", "xxzs10001", im(b)), rows(list).map { it.id })
        val row = row(list, im(b))
        assertEquals("hi", text(row, R.id.conversation_last_msg))
        assertEquals("1", text(row, R.id.conversation_unread))

        // the system account's counters of new applications light the menu's dot; its chat isn't listed
        assertEquals(View.GONE, list.uc_hongdian.visibility)
        // A custom message from this account with these counters must make the dot visible.
        OtherClient(Host.backend(), "xinadmin").custom("""{"xiaoxileixing":"1","geren":2,"qunnum":1}""", im(a))
        Host.idleUntil("the dot") { list.uc_hongdian.visibility == View.VISIBLE }
        assertTrue(rows(list).none { it.id == "xinadmin" })

        row.performClick()
        // Host.open starts the activity that the row's click asked for.
        val chat = Host.open(Host.nextActivity(main))
        Host.idleUntil("the message") { messages(chat).size == 1 }
        assertEquals("hi", messages(chat)[0].extra)
        // opened, it is read
        Host.idleUntil("the count cleared") { rows(list).single { it.id == im(b) }.unRead == 0 }
        // b is no friend: no answer goes out
        Host.settle()
        // Text is typed and sent with the send button; the toast must be the not-friend string,
        // and the chat keeps only b's one message.
        val input = layout(chat).inputLayout
        input.inputText.setText("who are you?")
        input.findViewById<View>(R.id.send_btn).performClick()
        Host.settle()
        assertEquals(chat.getString(R.string.msg_not_friend), ShadowToast.getTextOfLatestToast())
        assertEquals(1, messages(chat).size)
    }

    /** C2: the long-press menu pins and deletes, as the server keeps it; the profile's switch mutes. */
    @Test
    fun pinMuteAndDelete() {
        val a = Accounts.user("13900001011", "pass123")
        val b = Accounts.user("13900001012", "pass123")
        val c = Accounts.user("13900001013", "pass123")
        // Only b is a friend; c writes last, so c's row sits above b's before anything is pinned.
        Friends.befriend(a, b)
        OtherClient(Host.backend(), im(b)).text("from b", im(a))
        OtherClient(Host.backend(), im(c)).text("from c", im(a))
        val (main, list) = tab(a, im(c))
        assertEquals(listOf("001", "xxzs10001", im(c), im(b)), rows(list).map { it.id })

        // Item 0 of the long-press menu pins, and b then moves to the top.
        menu(list, im(b), 0)
        Host.idleUntil("b pinned on top") { rows(list)[0].id == im(b) }
        assertTrue(rows(list)[0].isTop)
        // Item 1 deletes c's conversation.
        menu(list, im(c), 1)
        Host.idleUntil("c deleted") { rows(list).none { it.id == im(c) } }

        // as the server keeps them
        val (again, reloaded) = tab(a, im(b))
        // The reloaded tab must still leave c out and keep b pinned; index 2 is b's row after the
        // two fixed ids.
        assertEquals(listOf("001", "xxzs10001", im(b)), rows(reloaded).map { it.id })
        assertTrue(rows(reloaded)[2].isTop)

        // muting from b's profile, opened from the chat's title
        val chat = open(again, reloaded, im(b))
        chat.findViewById<View>(R.id.page_title_right_icon).performClick()
        val profile = Host.open(Host.nextActivity(chat)) as ProfileActivity
        // The profile fills in after loading, so the test waits until the mute row is shown before
        // using its switch.
        Host.idleUntil("the mute switch") { profile.findViewById<View>(R.id.friend_profile_mute_notifications)?.isShown == true }
        val switch = profile.findViewById<View>(R.id.friend_profile_mute_notifications).findViewById<View>(R.id.element_btn_switch)
        // The switch is marked pressed before the click, and the test then waits for
        // ConversationManagerKit to report b as muted.
        switch.isPressed = true
        switch.performClick()
        Host.idleUntil("muted") { ConversationManagerKit.getInstance().isMuted(im(b), false) }
    }

    /** C3: the search finds conversations by name as it is typed; a result opens its chat. */
    @Test
    fun searchConversations() {
        val a = Accounts.user("13900001021", "pass123")
        val b = Accounts.user("13900001022", "pass123")
        val c = Accounts.user("13900001023", "pass123")
        OtherClient(Host.backend(), im(b)).text("from b", im(a))
        OtherClient(Host.backend(), im(c)).text("from c", im(a))
        val (main, list) = tab(a, im(c))
        // show_mail_list on the list opens SearchActivity.
        list.findViewById<View>(R.id.show_mail_list).performClick()
        val search = Host.open(Host.nextActivity(main)) as SearchActivity
        val results = search.findViewById<RecyclerView>(R.id.conversation_search_list)
        // Typing alone, with no submit click, must filter the results down to one for this query.
        search.findViewById<EditText>(R.id.search_input).setText("u1022")
        Host.idleUntil("one result") { results.adapter!!.itemCount == 1 }
        // settle lets the result's view holder be laid out before it is read.
        Host.settle()
        val hit = results.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("u1022", text(hit, R.id.conversation_title))
        hit.performClick()
        val chat = Host.nextActivity(search)
        assertEquals(ChatActivity::class.java.name, chat.component!!.className)
        // The chat intent carries a ChatInfo under the extra_chat_info key, and its id must be
        // b's.
        assertEquals(im(b), (chat.getSerializableExtra("extra_chat_info") as ChatInfo).id)
    }

    /** C18: the list's top bar and the system account's row open the system messages; "check" shows one. */
    @Test
    fun systemMessages() {
        val a = Accounts.user("13900001031", "pass123")
        val (main, list) = tab(a, "001")
        // The top bar must open SystemMessagesActivity, and the system account's row opens the
        // same list.
        list.findViewById<View>(R.id.conversation_top_layout).performClick()
        assertEquals(SystemMessagesActivity::class.java.name, Host.nextActivity(main).component!!.className)
        row(list, "001").performClick()
        val messages = Host.open(Host.nextActivity(main))
        val rows = messages.findViewById<RecyclerView>(R.id.sys_message_recycler_view)
        // Two system messages are expected, and the check button of the second one opens its
        // detail.
        Host.idleUntil("the messages") { rows.adapter!!.itemCount == 2 }
        Host.settle()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.sys_message_item_check).performClick()
        val detail = Host.open(Host.nextActivity(messages)) as SystemMessageActivity
        // Waits until the detail text contains the expected phrase.
        Host.idleUntil("the text") { text(detail.window.decorView, R.id.sys_message_detail_content).contains("支付密码") }
    }

    /**
     * N1: in the background a message raises a notification whose tap opens its chat through the scheme; a muted
     * conversation raises none.
     */
    @Test
    fun notificationOpensTheChat() {
        val a = Accounts.user("13900001041", "pass123")
        val b = Accounts.user("13900001042", "pass123")
        val (main, list) = tab(a, "001")
        val app = RuntimeEnvironment.getApplication()
        // Reports this process with background importance, which is the case in which the message
        // below must raise a notification.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
        }))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        OtherClient(Host.backend(), im(b)).text("are you there?", im(a))
        Host.idleUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        // Exactly one notification is expected, titled with the sender's name and carrying the
        // message text.
        val alert = notifications.allNotifications.single()
        assertEquals("u1042", alert.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("are you there?", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // muted: counted, not alerted
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(listOf(im(b)), 2, null)
        Host.idleUntil("muted") { ConversationManagerKit.getInstance().isMuted(im(b), false) }
        OtherClient(Host.backend(), im(b)).text("quiet", im(a))
        // The second message raises b's unread count to 2, while the notifications still hold only
        // the first message.
        Host.idleUntil("the count") { rows(list).any { it.id == im(b) && it.unRead == 2 } }
        assertEquals("are you there?", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The component is taken from the package manager's resolution of the notification's saved
        // intent, and it must be SchemeActivity.
        val tap = shadowOf(alert.contentIntent).savedIntent
        tap.component = app.packageManager.resolveActivity(tap, 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        assertEquals(SchemeActivity::class.java.name, tap.component!!.className)
        val scheme = Host.open(tap)
        val chat = Host.open(Host.nextActivity(scheme)) as ChatActivity
        // The scheme activity passes control on to the chat, which must show both messages,
        // including the one sent while muted.
        Host.idleUntil("the messages") { messages(chat).size == 2 }
        assertEquals(listOf("are you there?", "quiet"), messages(chat).map { it.extra })
    }

    /** Long-presses the row and picks the menu's item at this position (0 pin/unpin, 1 delete). */
    private fun menu(list: ConversationLayout, id: String, item: Int) {
        row(list, id).performLongClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<ListView>(R.id.pop_menu_list).performItemClick(null, item, 0)
        assertFalse(popup.isShowing)
    }
}
