/*
 * Abstract RecyclerView adapter for conversation rows: it takes an IConversationProvider as its
 * data source and returns the ConversationInfo at a position.
 */
package com.tencent.tim.modules.conversation.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.modules.conversation.base.ConversationInfo;

public abstract class IConversationAdapter extends RecyclerView.Adapter {
    public abstract void setDataProvider(IConversationProvider provider);
    public abstract ConversationInfo getItem(int position);
}
