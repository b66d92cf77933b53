package com.evberen.hotwheat.ui.modules.chat

import android.app.Activity
import android.view.View
import backend.Accounts
import backend.User
import com.evberen.hotwheat.Host
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.Screens.start
import com.tencent.tim.modules.chat.ChatLayout
import com.tencent.tim.modules.chat.layout.message.MessageListAdapter
import com.tencent.tim.modules.conversation.ConversationLayout
import com.tencent.tim.modules.conversation.base.ConversationInfo
import com.tencent.tim.modules.message.MessageInfo

/** The chat jobs' way through the screens: the messages tab from the start, a row, the chat it opens. */
object Chats {
    fun im(u: User): String = Accounts.imId(u)

    /** The user's main page from a new start, on the messages tab, once it lists the conversation with this id. */
    fun tab(user: User, id: String): Pair<Activity, ConversationLayout> {
        val main = start(user)
        return main to list(main, id)
    }

    /** The messages tab's list once it shows the conversation and the system and helper accounts the server names. */
    fun list(main: Activity, id: String): ConversationLayout {
        val list = main.findViewById<ConversationLayout>(R.id.conversation_layout)
        Host.idleUntil("the row of $id") { rows(list).map { it.id }.containsAll(listOf(id, "001", "xxzs10001")) }
        return list
    }

    fun rows(list: ConversationLayout): List<ConversationInfo> {
        val adapter = list.conversationList.listAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it) }
    }

    /** The row of this conversation on screen (scrolled to, as a user would). */
    fun row(list: ConversationLayout, id: String): View {
        val index = rows(list).indexOfFirst { it.id == id }
        list.conversationList.scrollToPosition(index)
        Host.settle()
        return list.conversationList.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Taps the conversation's row; the chat once it knows it may be written to (the friendship check answered). */
    fun open(main: Activity, list: ConversationLayout, id: String): ChatActivity {
        row(list, id).performClick()
        val chat = Host.open(Host.nextActivity(main)) as ChatActivity
        Host.idleUntil("the friendship check") { layout(chat).isFriend }
        return chat
    }

    /** The chat with this id, opened from the user's messages tab after a new start. */
    fun open(user: User, id: String): ChatActivity {
        val (main, list) = tab(user, id)
        return open(main, list, id)
    }

    fun layout(chat: Activity): ChatLayout = chat.findViewById(R.id.chat_layout)

    /** The messages the chat shows (the list's first row is the header). */
    fun messages(chat: Activity): List<MessageInfo> {
        val adapter = layout(chat).adapter as MessageListAdapter
        return (1 until adapter.itemCount).map { adapter.getItem(it) }
    }
}
