package com.tencent.tim.modules.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.GridView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import backend.TestServer
import com.evberen.hotwheat.ui.modules.chat.ChatLayoutHelper
import backend.TestServer.Companion.until
import com.tencent.tim.R
import com.tencent.tim.TUIKit
import com.tencent.tim.base.TXApplication
import com.tencent.tim.modules.chat.base.ChatInfo
import com.tencent.tim.modules.chat.layout.inputmore.InputMoreActionUnit
import com.tencent.tim.modules.chat.layout.message.MessageListAdapter
import com.tencent.tim.modules.message.MessageInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/** C4: writing in a chat, with text, emoji and pictures, and reading it on the other side. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TXApplication::class)
class ChatTest {
    private val t = TestServer()
    private val a = t.add("13800000001", "Alice")
    private val b = t.add("13800000002", "Bob")
    private val c = t.add("13800000003", "Carol")

    @Before
    fun setUp() = TUIKit.init(RuntimeEnvironment.getApplication(), 0, null)

    private val opened = mutableListOf<ChatLayout>()

    @After
    fun tearDown() {
        opened.forEach { it.exitChat() }
        t.stop()
    }

    private fun open(id: String): ChatLayout {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val layout = ChatLayout(activity)
        opened.add(layout)
        activity.setContentView(layout)
        layout.initDefault()
        layout.setChatInfo(ChatInfo(id, false))
        // the app's own actions, as the chat screen adds them
        ChatLayoutHelper(activity).customizeChatLayout(layout)
        return layout
    }

    private fun messages(layout: ChatLayout): List<MessageInfo> {
        val adapter = layout.adapter as MessageListAdapter
        return (1 until adapter.itemCount).map { adapter.getItem(it) }
    }

    @Test
    fun sentTextShowsInTheListAndInTheReceiversHistory() {
        t.befriend(a, b)
        t.act(a)
        val chat = open(b.im)
        until { chat.isFriend }
        val input = chat.inputLayout
        input.inputText.setText("hello ")
        input.inputText.setSelection(6)
        // an emoji from the face panel goes into the text
        input.findViewById<View>(R.id.face_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val faces = input.findViewById<View>(R.id.more_groups).findViewById<GridView>(R.id.chart_face_gv)
        faces.adapter.getView(0, null, faces).performClick()
        val text = input.inputText.text.toString()
        assertEquals("hello \uD83D\uDE00", text)
        input.findViewById<View>(R.id.send_btn).performClick()
        assertEquals("", input.inputText.text.toString())
        until { messages(chat).singleOrNull()?.status == MessageInfo.MSG_STATUS_SEND_SUCCESS }
        assertEquals(text, messages(chat)[0].extra)
        assertTrue(messages(chat)[0].isSelf)
        chat.exitChat()

        t.act(b)
        val other = open(a.im)
        until { messages(other).isNotEmpty() }
        assertEquals(text, messages(other)[0].extra)
        assertFalse(messages(other)[0].isSelf)
    }

    @Test
    fun pictureFromThePickerIsSentAndShownToTheReceiver() {
        t.befriend(a, b)
        t.act(a)
        val chat = open(b.im)
        until { chat.isFriend }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val input = chat.inputLayout
        input.findViewById<View>(R.id.more_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val panel = (chat.context as FragmentActivity).supportFragmentManager.findFragmentById(R.id.more_groups)!!
        val actions = panel.requireView().findViewById<ViewPager>(R.id.input_more_view_pager).getChildAt(0) as GridView
        // picture, camera, video, then the app's own; no file action once the app turns it off
        assertEquals(listOf(R.string.action_picture, R.string.action_camera, R.string.action_video,
            R.string.custom_action_redpack, R.string.name_card, R.string.custom_action_transfer),
            (0 until actions.adapter.count).map { (actions.adapter.getItem(it) as InputMoreActionUnit).titleId })
        actions.adapter.getView(0, null, actions).performClick()
        val picker = shadowOf(chat.context as FragmentActivity).nextStartedActivityForResult
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "beach.png")
        FileOutputStream(picked).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(chat.context as FragmentActivity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        until { messages(chat).singleOrNull()?.status == MessageInfo.MSG_STATUS_SEND_SUCCESS }
        assertEquals(MessageInfo.MSG_TYPE_IMAGE, messages(chat)[0].msgType)
        chat.exitChat()

        t.act(b)
        val other = open(a.im)
        until { messages(other).isNotEmpty() }
        val received = messages(other)[0]
        assertEquals(MessageInfo.MSG_TYPE_IMAGE, received.msgType)
        assertEquals(40, received.imgWidth)
        // the picture is on the service
        assertEquals(picked.readBytes().size, URL(received.dataPath).readBytes().size)
    }

    @Test
    fun nothingIsSentToSomeoneWhoIsNotAFriend() {
        t.act(a)
        val chat = open(c.im)
        // the friendship check has answered
        val end = System.currentTimeMillis() + 1000
        TestServer.until { System.currentTimeMillis() > end }
        chat.inputLayout.inputText.setText("hi")
        chat.inputLayout.findViewById<View>(R.id.send_btn).performClick()
        assertTrue(messages(chat).isEmpty())
    }
}
