/*
 * Drives the chat screens end to end under Robolectric against a test backend. Each test makes
 * fresh users and befriends them, and has the other side send through OtherClient. It then opens
 * the chat from the messages tab and works the real views. Instead of sleeping, every step that
 * starts network or IM work is followed by a Host.idleUntil poll on the list or flag it should
 * change, or by Host.settle. Each test then starts the app as the other user to check what arrived
 * there.
 */
package com.evberen.hotwheat.ui.modules.chat

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Accounts
import backend.Friends
import backend.OtherClient
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.HttpParams
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.AppCalls
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.JobTest
import com.evberen.hotwheat.R
import com.evberen.hotwheat.data.remote.DiscoveryAPI
import com.evberen.hotwheat.ui.modules.Screens
import com.evberen.hotwheat.ui.modules.chat.Chats.im
import com.evberen.hotwheat.ui.modules.chat.Chats.layout
import com.evberen.hotwheat.ui.modules.chat.Chats.list
import com.evberen.hotwheat.ui.modules.chat.Chats.messages
import com.evberen.hotwheat.ui.modules.chat.Chats.open
import com.evberen.hotwheat.ui.modules.chat.Chats.rows
import com.evberen.hotwheat.ui.modules.chat.Chats.tab
import com.tencent.tim.component.dialog.CommonDialog
import com.tencent.tim.component.media.AudioPlayer
import com.tencent.tim.component.network.api.GroupAPI
import com.tencent.tim.component.network.api.UploadFileAPI
import com.tencent.tim.component.network.result.CreateGroupResult
import com.tencent.tim.component.photoviewer.PhotoViewActivity
import com.tencent.tim.component.video.VideoViewActivity
import com.tencent.tim.modules.chat.layout.message.MessageLayout
import com.tencent.tim.modules.chat.layout.message.MessageListAdapter
import com.tencent.tim.modules.conversation.ConversationManagerKit
import com.tencent.tim.modules.message.MessageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/** The chat screen from the start, opened from the messages tab. */
class ChatTest : JobTest() {
    /** The shown row of the message at this index of the list (scrolled to). */
    private fun shown(chat: Activity, index: Int): View {
        // The message adapter's position 0 is its header row, which messages() skips, so the
        // message at list index i sits at adapter position i + 1.
        val list = layout(chat).messageLayout
        // Scrolling and settling first lets the RecyclerView bind the row; an unbound row makes
        // findViewHolderForAdapterPosition return null and the !! below throw.
        list.scrollToPosition(index + 1)
        Host.settle()
        return list.findViewHolderForAdapterPosition(index + 1)!!.itemView
    }

    /**
     * Waits on both the count and the last message's status, so a message shown while still
     * sending does not count. For example, one history message plus one sent means sent(chat, 2).
     */
    private fun sent(chat: Activity, count: Int) = Host.idleUntil("$count messages, the last sent") {
        messages(chat).size == count && messages(chat).last().status == MessageInfo.MSG_STATUS_SEND_SUCCESS
    }

    /** Long-presses the message's bubble and picks the menu's item at this position. */
    private fun menu(chat: Activity, index: Int, item: Int) {
        // The long press on the bubble opens a popup menu; Robolectric keeps the latest
        // PopupWindow on the application shadow, and its list item at this position is clicked.
        shown(chat, index).findViewById<View>(R.id.msg_content_fl).performLongClick()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<ListView>(R.id.pop_menu_list).performItemClick(null, item, 0)
    }

    /**
     * C4: text with an emoji goes out and a reply comes in while the chat is open; the long-press menu copies and
     * deletes; the receiver finds the conversation unread and the messages in its history.
     */
    @Test
    fun textEmojiAndTheMenu() {
        val a = Accounts.user("13900001901", "pass123")
        val b = Accounts.user("13900001902", "pass123")
        Friends.befriend(a, b)
        // Sent before A opens the chat, so "hello" arrives as history rather than live.
        OtherClient(Host.backend(), im(b)).text("hello", im(a))
        val chat = open(a, im(b))
        Host.idleUntil("the history") { messages(chat).size == 1 }

        val input = layout(chat).inputLayout
        // The cursor is placed after the trailing space, so the face picked below is inserted at
        // the end of the text.
        input.inputText.setText("hi ")
        input.inputText.setSelection(3)
        input.findViewById<View>(R.id.face_btn).performClick()
        Host.settle()
        // The face grid lives in the more_groups panel that face_btn opened; clicking the view of
        // adapter position 0 inserts the first face at the cursor.
        val faces = input.findViewById<View>(R.id.more_groups).findViewById<GridView>(R.id.chart_face_gv)
        faces.adapter.getView(0, null, faces).performClick()
        input.findViewById<View>(R.id.send_btn).performClick()
        sent(chat, 2)
        // The sent text is the typed "hi " followed by the characters of the picked face.
        assertEquals("hi \uD83D\uDE00", messages(chat)[1].extra)
        assertTrue(messages(chat)[1].isSelf)

        // This reply comes while the chat is open, so it must arrive live: the count goes from 2
        // to 3.
        OtherClient(Host.backend(), im(b)).text("got it", im(a))
        Host.idleUntil("the reply") { messages(chat).size == 3 }
        assertEquals("got it", messages(chat)[2].extra)

        // Index 1 is A's own message; menu item 0 copies it, as the clipboard check shows.
        menu(chat, 1, 0)
        val clipboard = chat.getSystemService(ClipboardManager::class.java)
        assertEquals("hi \uD83D\uDE00", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Index 0 is B's "hello"; menu item 1 deletes it, leaving 2 messages in A's view.
        menu(chat, 0, 1)
        Host.idleUntil("hello deleted") { messages(chat).size == 2 }
        assertEquals(listOf("hi \uD83D\uDE00", "got it"), messages(chat).map { it.extra })

        // B: the conversation unread, the messages in its history (the deletion was A's own)
        val (main, list) = tab(b, im(a))
        // The unread count is 1 because A sent B only one message.
        Host.idleUntil("b's count") { rows(list).single { it.id == im(a) }.unRead == 1 }
        val other = open(main, list, im(a))
        // B still sees 3 messages, since A's deletion does not reach B's history.
        Host.idleUntil("b's history") { messages(other).size == 3 }
        assertEquals(listOf("hello", "hi \uD83D\uDE00", "got it"), messages(other).map { it.extra })
    }

    /** Picks the "more" panel's action at this position and hands the picker's result back with this file. */
    private fun pick(chat: Activity, action: Int, file: File) {
        val input = layout(chat).inputLayout
        // The more button opens the panel; the first page of its ViewPager is a GridView of
        // actions, and the picked position decides the action (0 picture, 2 video in the tests
        // here).
        input.findViewById<View>(R.id.more_btn).performClick()
        Host.settle()
        val actions = input.findViewById<ViewPager>(R.id.input_more_view_pager).getChildAt(0) as GridView
        actions.adapter.getView(action, null, actions).performClick()
        // The action starts a picker for a result; handing back RESULT_OK with the file's Uri
        // stands in for the user choosing that file.
        val picker = shadowOf(chat).nextStartedActivityForResult
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * C4, C14: a picture and a video from the picker and a held voice clip go out; the picture and the video open
     * full screen; the receiver gets each.
     */
    @Test
    fun pictureVideoAndVoice() {
        val a = Accounts.user("13900001911", "pass123")
        val b = Accounts.user("13900001912", "pass123")
        Friends.befriend(a, b)
        OtherClient(Host.backend(), im(b)).text("send me photos", im(a))
        val chat = open(a, im(b))
        Host.idleUntil("the history") { messages(chat).size == 1 }
        // Granted before the picker and the voice steps below; Robolectric treats permissions that
        // were never granted as denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

        val picture = File(chat.cacheDir, "beach.png")
        // Writes a real 40 by 30 PNG, so the picture message has a decodable image.
        FileOutputStream(picture).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        pick(chat, 0, picture)
        sent(chat, 2)
        assertEquals(MessageInfo.MSG_TYPE_IMAGE, messages(chat)[1].msgType)
        val video = File(chat.cacheDir, "clip.mp4")
        video.writeBytes(ByteArray(4096))
        pick(chat, 2, video)
        sent(chat, 3)
        assertEquals(MessageInfo.MSG_TYPE_VIDEO, messages(chat)[2].msgType)

        val input = layout(chat).inputLayout
        input.findViewById<View>(R.id.voice_input_switch).performClick()
        val talk = input.findViewById<View>(R.id.chat_voice_input)
        // Pressing the talk button starts the recording; it is released after the clock moves.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        // what the microphone records (the recorder on the JVM writes nothing)
        File(AudioPlayer.getInstance().path).writeBytes(ByteArray(2048))
        // Advances the main looper two seconds between press and release, so the held press lasts
        // that long in app time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        sent(chat, 4)
        assertEquals(MessageInfo.MSG_TYPE_AUDIO, messages(chat)[3].msgType)

        // Rows 1 and 2 hold the picture and the video, and both show their preview in
        // content_image_iv. Each tap starts an activity, checked by its class.
        shown(chat, 1).findViewById<View>(R.id.content_image_iv).performClick()
        val photo = Host.open(Host.nextActivity(chat))
        assertEquals(PhotoViewActivity::class.java, photo.javaClass)
        shown(chat, 2).findViewById<View>(R.id.content_image_iv).performClick()
        val player = Host.open(Host.nextActivity(chat))
        assertEquals(VideoViewActivity::class.java, player.javaClass)

        val (main, list) = tab(b, im(a))
        // 3 unread: the picture, the video and the voice clip from A. B's history then holds 4
        // messages, counting B's own text.
        Host.idleUntil("b's count") { rows(list).single { it.id == im(a) }.unRead == 3 }
        val other = open(main, list, im(a))
        Host.idleUntil("b's history") { messages(other).size == 4 }
        assertEquals(listOf(MessageInfo.MSG_TYPE_TEXT, MessageInfo.MSG_TYPE_IMAGE, MessageInfo.MSG_TYPE_VIDEO, MessageInfo.MSG_TYPE_AUDIO),
            messages(other).map { it.msgType })
    }

    /** C13: a forwarded bundle shows its title and lines; a tap opens its messages. */
    @Test
    fun forwardedMessages() {
        val a = Accounts.user("13900001921", "pass123")
        val b = Accounts.user("13900001922", "pass123")
        Friends.befriend(a, b)
        // One bundle message carries the title and two lines; it is the chat's only message.
        OtherClient(Host.backend(), im(b)).bundle("Chat history", listOf("u1922: one", "u1922: two"), im(a))
        val chat = open(a, im(b))
        Host.idleUntil("the bundle") { messages(chat).size == 1 }
        val row = shown(chat, 0)
        assertEquals("Chat history", (row.findViewById<TextView>(R.id.msg_forward_title)).text.toString())
        row.findViewById<View>(R.id.forward_msg_layout).performClick()
        val forward = Host.open(Host.nextActivity(chat)) as ForwardChatActivity
        val shown = forward.findViewById<MessageLayout>(R.id.chat_message_layout).adapter as MessageListAdapter
        // 3 items: the forward screen's header plus the two bundled lines, which are read from
        // positions 1 and 2.
        Host.idleUntil("its messages") { shown.itemCount == 3 }
        assertEquals(listOf("u1922: one", "u1922: two"), (1..2).map { shown.getItem(it).extra })
    }

    /**
     * C15: clearing the records from the friend's profile closes the chat and empties it for this user only; the
     * settings clear every chat.
     */
    @Test
    fun clearHistory() {
        val a = Accounts.user("13900001931", "pass123")
        val b = Accounts.user("13900001932", "pass123")
        Friends.befriend(a, b)
        OtherClient(Host.backend(), im(b)).text("one", im(a))
        OtherClient(Host.backend(), im(b)).text("two", im(a))
        val chat = open(a, im(b))
        Host.idleUntil("the history") { messages(chat).size == 2 }
        // The title bar's right icon opens the friend's profile, where the clear row shows only
        // after it loads.
        layout(chat).titleBar.findViewById<View>(R.id.page_title_right_icon).performClick()
        val profile = Host.open(Host.nextActivity(chat))
        Host.idleUntil("the clear row") { profile.findViewById<View>(R.id.friend_profile_clear_records)?.isShown == true }
        profile.findViewById<View>(R.id.friend_profile_clear_records).performClick()
        (ShadowDialog.getLatestDialog() as CommonDialog).positiveButton.performClick()
        // After the confirmation, the chat finishes and A's conversation with B leaves the
        // conversation provider's data.
        Host.idleUntil("the chat closed") { chat.isFinishing }
        Host.idleUntil("the conversation gone") { ConversationManagerKit.getInstance().provider.dataSource.none { it.id == im(b) } }

        OtherClient(Host.backend(), im(b)).text("three", im(a))
        val again = open(a, im(b))
        Host.idleUntil("the new message") { messages(again).isNotEmpty() }
        // Settles after the first message shows, so any older messages that would load later get
        // the chance to, before the list is checked to hold only "three".
        Host.settle()
        assertEquals(listOf("three"), messages(again).map { it.extra })
        val other = open(b, im(a))
        // B still has all 3 messages, so the clear on A's side touched only A's records.
        Host.idleUntil("b's history") { messages(other).size == 3 }

        val (main, _) = tab(b, im(a))
        main.findViewById<View>(R.id.main_rb_tab_mine).performClick()
        Host.settle()
        main.findViewById<View>(R.id.my_ll6).performClick()
        Host.open(Host.nextActivity(main)).findViewById<View>(R.id.settings_clear_records).performClick()
        Host.idleUntil("b's chats cleared") { ConversationManagerKit.getInstance().provider.dataSource.none { it.id == im(a) } }
        // Passing "001" as the id makes list wait only for the accounts it always requires, so
        // after the settings clear just those two rows remain.
        assertEquals(listOf("001", "xxzs10001"), rows(tab(b, "001").second).map { it.id })
    }

    /** C17: "contact us" on the mine tab opens the service account's chat, which may be written to. */
    @Test
    fun customerService() {
        val a = Accounts.user("13900001941", "pass123")
        val main = Screens.start(a)
        main.findViewById<View>(R.id.main_rb_tab_mine).performClick()
        Host.settle()
        main.findViewById<View>(R.id.my_ll7).performClick()
        val chat = Host.open(Host.nextActivity(main)) as ChatActivity
        // the service account counts as a friend, whichever answers first, its profile or the friendship check
        Host.idleUntil("the friendship check") { layout(chat).isFriend }
        Host.settle()
        assertEquals("官方客服", layout(chat).chatInfo.chatName)
        val input = layout(chat).inputLayout
        input.inputText.setText("my order?")
        input.findViewById<View>(R.id.send_btn).performClick()
        sent(chat, 1)
    }

    /** C5: "@" in a group chat picks members; the message reaches the one mentioned as a mention of them. */
    @Test
    fun mentionAMember() {
        val a = Accounts.user("13900001951", "pass123")
        val b = Accounts.user("13900001952", "pass123")
        val c = Accounts.user("13900001953", "pass123")
        Friends.befriend(a, b)
        Friends.befriend(a, c)
        val main = Screens.start(a)
        // Set from the callback of the group creation; the poll below waits until onSuccess has
        // stored the group code.
        var group: String? = null
        GroupAPI.createGroup("${im(b)},${im(c)}", object : SimpleCallBack<BaseResult<CreateGroupResult>>() {
            override fun onSuccess(result: BaseResult<CreateGroupResult>) {
                group = result.data.txGroupCode
            }
        })
        Host.idleUntil("the group") { group != null }
        // list waits for the group's row on A's messages tab before it is tapped.
        val chat = open(main, list(main, group!!), group!!)
        val title = chat.findViewById<TextView>(R.id.page_title)
        // The wait treats a "(" in the page title as the sign that the group's details have
        // loaded.
        Host.idleUntil("the group loaded") { title.text.contains("(") }
        val input = layout(chat).inputLayout
        input.inputText.setText("lunch? ")
        input.inputText.setSelection(7)
        // Typing "@" at the cursor starts the member picker for a result; the request is kept so
        // the result can be handed back to the chat.
        input.inputText.text!!.insert(7, "@")
        val request = Host.nextActivity(chat)
        val pick = Host.open(request)
        val members = pick.findViewById<RecyclerView>(R.id.contact_member_list)
        // 3 rows: the mention-all row, then B and C, without A.
        Host.idleUntil("the members") { members.adapter!!.itemCount == 3 }
        Host.settle()
        // the first row mentions all; then the members but oneself
        val names = (0 until 3).map { members.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals("u1952", names[1].findViewById<TextView>(R.id.contact_item_tv_name).text.toString())
        names[1].performClick()
        pick.findViewById<View>(R.id.page_title_right_text).performClick()
        // The picker's result code and intent are passed to the chat by hand, the way the system
        // would return them.
        shadowOf(chat).receiveResult(request, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        // The picked name goes after the typed "@", followed by a space.
        assertEquals("lunch? @u1952 ", input.inputText.text.toString())
        input.findViewById<View>(R.id.send_btn).performClick()
        sent(chat, 2)

        val atB = open(b, group!!)
        // B, who was mentioned, sees the at-me notice on opening the group; C does not.
        assertEquals(View.VISIBLE, layout(atB).atInfoLayout.visibility)
        assertEquals(atB.getString(R.string.ui_at_me), layout(atB).atInfoLayout.text.toString())
        val atC = open(c, group!!)
        assertEquals(View.GONE, layout(atC).atInfoLayout.visibility)
    }

    /** C14: a moment's pictures open full screen over its details, a page each; back closes them. */
    @Test
    fun momentPhotos() {
        val a = Accounts.user("13900001961", "pass123")
        val main = Screens.start(a)
        // a moment with two pictures, as the release screen posts it
        val params = HttpParams()
        for (name in listOf("a.png", "b.png")) {
            val file = File(main.cacheDir, name)
            FileOutputStream(file).use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            params.put("image", file, file.name, UploadFileAPI.progressCallBack)
        }
        val release = HttpParams()
        release.put("isdingwei", 2)
        release.put("message", "two pictures")
        release.put("image", AppCalls.await<StringResult> { UploadFileAPI.uploadMultipleImage(params, it) }.data)
        AppCalls.await<StringResult> { DiscoveryAPI.releaseDynamic(release, it) }

        main.findViewById<View>(R.id.main_rb_tab_mine).performClick()
        Host.settle()
        main.findViewById<View>(R.id.my_ll4).performClick()
        val moments = Host.open(Host.nextActivity(main))
        // the "my moments" tab
        moments.findViewById<ViewPager>(R.id.moments_view_pager).currentItem = 1
        val mine = { (moments as FragmentActivity).supportFragmentManager.fragments[1].view?.findViewById<RecyclerView>(R.id.common_list_recycler_view) }
        Host.idleUntil("the moment") { mine()?.adapter?.itemCount == 1 }
        Host.settle()
        // its comments open the details
        mine()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moment_ll_comment).performClick()
        val details = Host.open(Host.nextActivity(moments)) as AppCompatActivity
        Host.settle()
        val grid = details.findViewById<RecyclerView>(R.id.recyc_image_view)
        // Tapping the second picture opens the viewer on page 1 of 2.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.picture_image_view).performClick()
        val pager = details.findViewById<ViewPager>(R.id.photo_viewer_pager)
        assertEquals(1, pager.currentItem)
        assertEquals(2, pager.adapter!!.count)
        details.onBackPressedDispatcher.onBackPressed()
        // After back, the pager is gone from the details screen's views, so the viewer was closed,
        // not just hidden.
        assertNull(details.findViewById(R.id.photo_viewer_pager))
    }
}
