/*
 * Layout contract for a conversation screen: pin or delete a conversation given its list position
 * and data, and expose the ConversationListLayout it contains.
 */
package com.tencent.tim.modules.conversation.interfaces;

import com.tencent.tim.base.ILayout;
import com.tencent.tim.modules.conversation.ConversationListLayout;
import com.tencent.tim.modules.conversation.base.ConversationInfo;

public interface IConversationLayout extends ILayout {

    void setConversationTop(int position, ConversationInfo conversation);

    void deleteConversation(int position, ConversationInfo conversation);

    ConversationListLayout getConversationList();
}
