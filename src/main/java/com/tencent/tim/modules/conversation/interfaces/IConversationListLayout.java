/*
 * Contract for the conversation list view: register item click and long-click listeners, set a
 * background resource, and set or get the adapter; the getter returns the concrete
 * ConversationListAdapter.
 */
package com.tencent.tim.modules.conversation.interfaces;

import com.tencent.tim.modules.conversation.ConversationListAdapter;
import com.tencent.tim.modules.conversation.ConversationListLayout;

public interface IConversationListLayout {

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener);

    void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener);

    void setBackground(int resId);

    ConversationListAdapter getListAdapter();

    void setListAdapter(IConversationAdapter adapter);
}
