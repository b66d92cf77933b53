package com.tencent.tim.modules.chat

import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.OtherClient
import backend.TestServer
import backend.TestServer.Companion.until
import com.dalnoza.rxhttp.model.BaseResult
import com.tencent.imsdk.v2.V2TIMGroupAtInfo
import com.tencent.tim.R
import com.tencent.tim.TUIKit
import com.tencent.tim.base.IUIKitCallBack
import com.tencent.tim.base.TXApplication
import com.tencent.tim.component.network.api.GroupAPI
import com.tencent.tim.component.network.result.CreateGroupResult
import com.tencent.tim.modules.chat.base.ChatInfo
import com.tencent.tim.modules.chat.layout.message.MessageListAdapter
import com.tencent.tim.modules.conversation.ConversationManagerKit
import com.tencent.tim.modules.conversation.ConversationProvider
import com.tencent.tim.modules.conversation.base.ConversationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** C5 and C15: mentioning group members, and clearing a chat's history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TXApplication::class)
class MentionAndClearTest {
    private val t = TestServer()
    private val a = t.add("13800000001", "Alice")
    private val b = t.add("13800000002", "Bob")
    private val c = t.add("13800000003", "Carol")
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    @Before
    fun setUp() = TUIKit.init(RuntimeEnvironment.getApplication(), 0, null)

    private val opened = mutableListOf<ChatLayout>()

    @After
    fun tearDown() {
        opened.forEach { it.exitChat() }
        t.stop()
    }

    private fun open(id: String, group: Boolean): ChatLayout {
        val layout = ChatLayout(activity)
        opened.add(layout)
        activity.setContentView(layout)
        layout.initDefault()
        layout.setChatInfo(ChatInfo(id, group))
        return layout
    }

    private fun count(layout: ChatLayout) = layout.adapter.itemCount - 1

    private fun conversations(): List<ConversationInfo> {
        var provider: ConversationProvider? = null
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack<ConversationProvider> {
            override fun onSuccess(data: ConversationProvider) {
                provider = data
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {}
        })
        until { provider != null }
        return provider!!.dataSource
    }

    @Test
    fun mentionReachesTheMemberMentionedOnly() {
        t.befriend(a, b)
        t.befriend(a, c)
        t.act(a)
        val group = t.call<BaseResult<CreateGroupResult>> { GroupAPI.createGroup("${b.im},${c.im}", it) }.data.txGroupCode
        val chat = open(group, true)
        val input = chat.inputLayout
        input.inputText.setText("lunch? ")
        input.inputText.setSelection(7)
        // as the avatar's long press puts it in
        input.updateInputText("Bob", b.im, true)
        assertEquals("lunch? @Bob ", input.inputText.text.toString())
        input.findViewById<View>(R.id.send_btn).performClick()
        until { (chat.adapter as MessageListAdapter).getItem(1)?.id != null && count(chat) == 1 }
        until { conversations().isNotEmpty() }

        t.act(b)
        val atB = conversations().single { it.id == group }.groupAtInfoList
        assertEquals(listOf(V2TIMGroupAtInfo.V2TIM_AT_ME), atB.map { it.atType })
        t.act(c)
        assertTrue(conversations().single { it.id == group }.groupAtInfoList.isEmpty())
    }

    @Test
    fun clearingHistoryEmptiesItForTheUserOnly() {
        t.befriend(a, b)
        OtherClient(t, b).text("one", a.im)
        OtherClient(t, b).text("two", a.im)
        t.act(a)
        var chat = open(b.im, false)
        until { count(chat) == 2 }
        chat.exitChat()

        // as the friend's profile clears the records
        ConversationManagerKit.getInstance().deleteConversation(b.im, false)
        until { conversations().none { it.id == b.im } }
        chat = open(b.im, false)
        val end = System.currentTimeMillis() + 500
        until { System.currentTimeMillis() > end }
        assertEquals(0, count(chat))

        t.act(b)
        chat = open(a.im, false)
        until { count(chat) == 2 }
    }
}
