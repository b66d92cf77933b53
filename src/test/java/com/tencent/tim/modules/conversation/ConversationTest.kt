package com.tencent.tim.modules.conversation

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.os.Process
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import backend.OtherClient
import backend.TestServer
import backend.TestServer.Companion.until
import com.dalnoza.notification.MessageNotifyUtil
import com.dalnoza.notification.NotifyManager
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.tim.R
import com.tencent.tim.TUIKit
import com.tencent.tim.base.IMEventListener
import com.tencent.tim.base.TXApplication
import com.tencent.tim.component.eventbus.EventConstants
import com.tencent.tim.component.eventbus.MessageEvent
import com.tencent.tim.modules.message.ApplyMessage
import com.tencent.tim.modules.chat.ChatLayout
import com.tencent.tim.modules.chat.base.ChatInfo
import com.tencent.tim.modules.conversation.base.ConversationInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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

/** C1, C2, N1: the conversation list, its unread counts and alerts, pinning and deleting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TXApplication::class)
class ConversationTest {
    private val t = TestServer()
    private val a = t.add("13800000001", "Alice")
    private val b = t.add("13800000002", "Bob")
    private val c = t.add("13800000003", "Carol")
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Before
    fun setUp() = TUIKit.init(RuntimeEnvironment.getApplication(), 0, null)

    @After
    fun tearDown() = t.stop()

    private fun list(): ConversationLayout {
        val layout = ConversationLayout(activity)
        activity.setContentView(layout)
        layout.loadDatas()
        return layout
    }

    private fun rows(layout: ConversationLayout): List<ConversationInfo> {
        val adapter = layout.conversationList.listAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    private fun row(layout: ConversationLayout, id: String) = rows(layout).firstOrNull { it.id == id }

    /** The text a row shows in a view of the list. */
    private fun shown(layout: ConversationLayout, id: String, view: Int): String {
        shadowOf(Looper.getMainLooper()).idle()
        val list = layout.conversationList
        val holder = list.findViewHolderForAdapterPosition(rows(layout).indexOfFirst { it.id == id })!!
        return holder.itemView.findViewById<TextView>(view).text.toString()
    }

    @Test
    fun incomingMessageCountsAsUnreadAndAlertsUnlessMuted() {
        t.befriend(a, b)
        t.act(b)
        val app = RuntimeEnvironment.getApplication()
        NotifyManager.getInstance().createNotificationChannel(app)
        // the app in the background, where a message posts a notification
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND
        }))
        // as the push module's listener hands them on
        val alerts = object : IMEventListener() {
            override fun onNewMessage(msg: V2TIMMessage) = MessageNotifyUtil.onNewMessage(msg)
        }
        TUIKit.addIMEventListener(alerts)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val layout = list()
        // the system and helper accounts the server names head the list
        until { rows(layout).size == 2 }
        assertEquals(listOf("001", "xxzs10001"), rows(layout).map { it.id })

        OtherClient(t, a).text("hi", b.im)
        until { row(layout, a.im)?.unRead == 1 }
        assertEquals("hi", shown(layout, a.im, R.id.conversation_last_msg))
        assertEquals("1", shown(layout, a.im, R.id.conversation_unread))
        val alert = notifications.allNotifications.single()
        assertEquals("Alice", alert.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("hi", alert.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // muted: counted, not alerted
        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(listOf(a.im), 2, null)
        until { ConversationManagerKit.getInstance().isMuted(a.im, false) }
        OtherClient(t, a).text("again", b.im)
        until { row(layout, a.im)?.unRead == 2 }
        assertEquals("hi", notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // opening the chat reads it
        val chat = ChatLayout(activity)
        chat.initDefault()
        chat.setChatInfo(ChatInfo(a.im, false))
        until { row(layout, a.im)?.unRead == 0 }
        chat.exitChat()
        TUIKit.removeIMEventListener(alerts)
    }

    @Test
    fun systemAccountsCountersBecomeTheApplyEventAndItsChatStaysOffTheList() {
        val events = mutableListOf<ApplyMessage>()
        val subscriber = object {
            @Subscribe
            fun onEvent(event: MessageEvent<*>) {
                if (event.what == EventConstants.CODE_UNREAD_APPLY) events.add(event.data as ApplyMessage)
            }
        }
        EventBus.getDefault().register(subscriber)
        t.act(a)
        val layout = list()
        until { rows(layout).size == 2 }
        OtherClient(t, "xinadmin").custom("""{"xiaoxileixing":"1","geren":2,"qunnum":1}""", a.im)
        // a red packet is type 1 too, but from a user: no event
        OtherClient(t, b).custom("""{"xiaoxileixing":"1","name":"Best wishes","hongbaoid":7}""", a.im)
        until { row(layout, b.im) != null }
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf(2 to 1), events.map { it.friendNum to it.groupNum })
        assertEquals(null, row(layout, "xinadmin"))
    }

    @Test
    fun pinAndDeleteChangeTheList() {
        t.act(a)
        OtherClient(t, b).text("from bob", a.im)
        OtherClient(t, c).text("from carol", a.im)
        var layout = list()
        until { rows(layout).size == 4 }
        assertEquals(listOf("001", "xxzs10001", c.im, b.im), rows(layout).map { it.id })

        layout.setConversationTop(3, row(layout, b.im))
        until { rows(layout)[0].id == b.im }
        assertTrue(row(layout, b.im)!!.isTop)
        layout.deleteConversation(2, row(layout, c.im))
        until { row(layout, c.im) == null }

        // as the server keeps them
        layout = list()
        until { rows(layout).size == 3 }
        assertEquals(listOf("001", "xxzs10001", b.im), rows(layout).map { it.id })
        assertTrue(row(layout, b.im)!!.isTop)
        // unpinning
        layout.setConversationTop(2, row(layout, b.im))
        until { !row(layout, b.im)!!.isTop }
        assertFalse(ConversationManagerKit.getInstance().isTopConversation(b.im))
    }
}
