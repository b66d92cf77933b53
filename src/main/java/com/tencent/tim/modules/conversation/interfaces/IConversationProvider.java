/*
 * Data source behind a conversation adapter: it is attached to an adapter, exposes its
 * ConversationInfo list, and deletes, adds or updates batches, each reporting a boolean result.
 */
package com.tencent.tim.modules.conversation.interfaces;

import com.tencent.tim.modules.conversation.base.ConversationInfo;

import java.util.List;

public interface IConversationProvider {

    void attachAdapter(IConversationAdapter adapter);

    List<ConversationInfo> getDataSource();

    boolean deleteConversations(List<ConversationInfo> conversations);

    boolean addConversations(List<ConversationInfo> conversations);

    boolean updateConversations(List<ConversationInfo> conversations);
}
