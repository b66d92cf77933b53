/*
 * Builds a one-to-one chat on a test server and fills it with two messages from the peer and ten
 * more of other kinds added locally. It then asks the list adapter for a bound holder at every
 * position. The holder classes are compared in order with the kind each message should get, and
 * key texts and visibilities inside each holder are read back. The forwarded bundle at position 2
 * is then passed to the forward chat screen, which must list the bundled lines. The server is
 * stopped after the test.
 */
package com.tencent.tim.modules.chat.layout.message

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.OtherClient
import backend.TestServer
import backend.TestServer.Companion.until
import com.evberen.hotwheat.ui.modules.chat.ForwardChatActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.tim.R
import com.tencent.tim.TUIKit
import com.tencent.tim.base.TXApplication
import com.tencent.tim.modules.chat.ChatLayout
import com.tencent.tim.modules.chat.base.ChatInfo
import com.tencent.tim.modules.chat.layout.message.holder.MessageAudioHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageCustomHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageExclusivePacketHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageFileHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageForwardHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageHeaderHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageImageHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageNoticeHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessagePacketHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageTextHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageTipsHolder
import com.tencent.tim.modules.chat.layout.message.holder.MessageTransferHolder
import com.tencent.tim.modules.message.MessageInfo
import com.tencent.tim.modules.message.MessageInfoUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream

/**
 * C4, C13: each kind of message is laid out by its holder; a forwarded bundle opens its messages. (The name
 * card's holder is left out: its Fresco view can't get an image pipeline on the JVM here.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TXApplication::class)
class HoldersTest {
    private val t = TestServer()
    private val a = t.add("13800000001", "Alice")
    private val b = t.add("13800000002", "Bob")
    /**
     * The theme is set before setup runs the activity's lifecycle, so the chat views inflated into
     * it can resolve the app's theme attributes.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * The kit is initialised after the field initialisers have run and before any ChatLayout is
     * built.
     */
    @Before
    fun setUp() = TUIKit.init(RuntimeEnvironment.getApplication(), 0, null)

    @After
    fun tearDown() = t.stop()

    /**
     * Writes a small file into the cache directory, 64 zero bytes unless other bytes are given,
     * and returns its path for the message factories.
     */
    private fun file(name: String, bytes: ByteArray = ByteArray(64)): String {
        val f = File(activity.cacheDir, name)
        f.writeBytes(bytes)
        return f.path
    }

    /**
     * Writes an 8 by 6 PNG, so image and video messages point at a picture that can be decoded.
     */
    private fun picture(name: String): String {
        val f = File(activity.cacheDir, name)
        FileOutputStream(f).use { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return f.path
    }

    private fun info(message: V2TIMMessage) = MessageInfoUtil.createMessageInfo(message)!!

    /**
     * Makes a custom message that carries the JSON text as its bytes and turns it into a
     * MessageInfo like any other message.
     */
    private fun custom(json: String) = info(V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray()))

    /** The holder the list makes for the message at this adapter position, bound to it. */
    private fun holder(list: RecyclerView, adapter: MessageListAdapter, position: Int): RecyclerView.ViewHolder {
        // Creating and binding through the adapter gives one holder per position, whatever the
        // list itself would lay out on screen.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    private fun text(holder: RecyclerView.ViewHolder, id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun eachKindOfMessageIsLaidOutByItsHolder() {
        t.befriend(a, b)
        OtherClient(t, b).text("hello", a.im)
        OtherClient(t, b).bundle("Chat history", listOf("Bob: one", "Bob: two"), a.im)
        t.act(a)
        val chat = ChatLayout(activity)
        activity.setContentView(chat)
        chat.initDefault()
        chat.setChatInfo(ChatInfo(b.im, false))
        val adapter = chat.adapter as MessageListAdapter
        // The count includes a header row at position 0, so 3 means the text and the bundle have
        // both arrived.
        until { adapter.itemCount == 3 }

        val manager = V2TIMManager.getMessageManager()
        // A tip is built as a MessageInfo with no IM message behind it; its text travels in extra.
        val tip = MessageInfo().apply { msgType = MessageInfo.MSG_TYPE_TIPS; extra = "Bob joined" }
        chat.chatManager.provider.addMessageList(listOf(
            info(manager.createImageMessage(picture("p.png"))),
            info(manager.createSoundMessage(file("v.m4a"), 3)),
            info(manager.createVideoMessage(file("m.mp4"), "mp4", 65, picture("s.png"))),
            info(manager.createFileMessage(file("notes.txt", ByteArray(2048)), "notes.txt")),
            custom("""{"xiaoxileixing":"1","name":"Best wishes","hongbaoid":7}"""),
            custom("""{"xiaoxileixing":"6","money":12.5,"content":"rent"}"""),
            custom("""{"xiaoxileixing":"8","name":"For you","jishounihceng":"Bob"}"""),
            custom("""{"xiaoxileixing":"4","content":"notice"}"""),
            custom("""{"businessID":"group_live","roomName":"Morning show","roomStatus":1}"""),
            tip), false)

        val list = chat.messageLayout
        // Video shares the image holder. Each custom message is matched by its xiaoxileixing value
        // (1, 6, 8 and 4, in the order added), or, for the last one, by its businessID.
        val expected = listOf(MessageHeaderHolder::class, MessageTextHolder::class, MessageForwardHolder::class,
            MessageImageHolder::class, MessageAudioHolder::class, MessageImageHolder::class, MessageFileHolder::class,
            MessagePacketHolder::class, MessageTransferHolder::class, MessageExclusivePacketHolder::class, MessageNoticeHolder::class, MessageCustomHolder::class, MessageTipsHolder::class)
        val holders = (0 until adapter.itemCount).map { holder(list, adapter, it) }
        assertEquals(expected, holders.map { it::class })

        assertEquals("hello", text(holders[1], R.id.message_item_tv_msg_body))
        assertEquals("Chat history", text(holders[2], R.id.msg_forward_title))
        assertEquals("Bob: one\nBob: two", text(holders[2], R.id.msg_forward_content))
        assertEquals(View.GONE, holders[3].itemView.findViewById<View>(R.id.video_play_btn).visibility)
        // The sound was made 3 s long and reads 3''; the 65 s video reads 1:05, one minute and
        // five seconds.
        assertEquals("3''", text(holders[4], R.id.audio_time_tv))
        assertEquals(View.VISIBLE, holders[5].itemView.findViewById<View>(R.id.video_play_btn).visibility)
        assertEquals("1:05", text(holders[5], R.id.video_duration_tv))
        assertEquals("notes.txt", text(holders[6], R.id.file_name_tv))
        assertEquals("Best wishes", text(holders[7], R.id.msg_packet_tv_title))
        assertEquals("rent", text(holders[8], R.id.msg_transfer_tv_message))
        assertEquals("For you", text(holders[9], R.id.msg_packet_tv_title))
        // a group notice has no place in a one-to-one chat
        assertEquals(0, holders[10].itemView.layoutParams.height)
        assertEquals("Morning show", text(holders[11], R.id.msg_tv_live_name))
        assertEquals("Bob joined", text(holders[12], R.id.chat_tips_tv))
        // own messages sit on the right, the peer's on the left
        assertEquals(View.VISIBLE, holders[1].itemView.findViewById<View>(R.id.left_user_icon_view).visibility)
        assertEquals(View.VISIBLE, holders[3].itemView.findViewById<View>(R.id.right_user_icon_view).visibility)

        // the bundle opens its messages
        chat.exitChat()
        // The bundle's MessageInfo at position 2 goes to the forward screen under extra_data.
        val forward = Robolectric.buildActivity(ForwardChatActivity::class.java,
            Intent().putExtra("extra_data", adapter.getItem(2))).setup().get()
        val shown = forward.findViewById<MessageLayout>(R.id.chat_message_layout).adapter as MessageListAdapter
        // Again there is a header row plus the two bundled lines, so the lines sit at positions 1
        // and 2.
        until { shown.itemCount == 3 }
        assertEquals(listOf("Bob: one", "Bob: two"), (1..2).map { shown.getItem(it).extra })
    }
}
