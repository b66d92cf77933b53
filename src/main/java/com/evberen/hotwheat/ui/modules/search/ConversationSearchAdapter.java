/*
 * Shows conversation search results in a RecyclerView and opens a chat when a row is tapped. The
 * owning fragment swaps in filtered lists through setDataList and then refreshes the adapter
 * itself. Each row is inflated from item_common_conversation and drawn by ConversationCommonHolder
 * from the item's ConversationInfo.
 */
package com.evberen.hotwheat.ui.modules.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.ConversationFuzzyItem;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.conversation.holder.ConversationCommonHolder;

import java.util.List;

public class ConversationSearchAdapter extends RecyclerView.Adapter<ConversationCommonHolder> {

    /**
     * May be null, because the fragment passes null until the first filter results arrive;
     * getItemCount treats that as zero rows.
     */
    private List<ConversationFuzzyItem> mDataList;

    public ConversationSearchAdapter(List<ConversationFuzzyItem> dataList) {
        this.mDataList = dataList;
    }

    /**
     * Does not notify observers, so callers must call notifyDataSetChanged afterwards.
     */
    public void setDataList(List<ConversationFuzzyItem> dataList) {
        this.mDataList = dataList;
    }

    @NonNull
    @Override
    public ConversationCommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_conversation, parent,false);
        return new ConversationCommonHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationCommonHolder holder, int position) {
        ConversationFuzzyItem conversationFuzzyItem = mDataList.get(position);
        holder.layoutViews(conversationFuzzyItem.getConversationInfo(), position);

        // Set again on every bind because holders are recycled, so the listener captures the item
        // now shown in this row.
        holder.itemView.setOnClickListener(v -> startChatActivity(v.getContext(), conversationFuzzyItem.getConversationInfo()));
    }

    /**
     * Copies the id, group flag, title and conversation ID into a ChatInfo, which is the form
     * ChatActivity.start takes.
     */
    private void startChatActivity(Context context, ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo(conversationInfo.getId(), conversationInfo.isGroup());
        chatInfo.setChatName(conversationInfo.getTitle());
        chatInfo.setConversationID(conversationInfo.getConversationId());

        ChatActivity.start(context, chatInfo);
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }
}
