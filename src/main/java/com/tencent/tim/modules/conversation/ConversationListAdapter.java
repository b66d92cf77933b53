/*
 * Feeds the conversation list's RecyclerView from the list its provider returns. setDataProvider
 * takes that list, registers the adapter with the provider and redraws everything. Each row's type
 * depends on whether it has a conversation id: a row without one gets the custom layout and
 * holder, every other row the common one. Binding hands the row to its holder and wires the click
 * and long-click listeners, which are read only when a tap happens.
 */
package com.tencent.tim.modules.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.R;
import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.tim.modules.conversation.holder.ConversationCommonHolder;
import com.tencent.tim.modules.conversation.holder.ConversationCustomHolder;
import com.tencent.tim.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.tim.modules.conversation.interfaces.IConversationProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list's rows, read from the provider's list. Accounts the app keeps at the top
 * without a conversation yet show as custom rows.
 */
public class ConversationListAdapter extends IConversationAdapter {
    private static final int TYPE_COMMON = 1;
    private static final int TYPE_CUSTOM = 2;

    /**
     * Empty until setDataProvider, so the list shows no rows before a provider is set.
     */
    private List<ConversationInfo> mDataSource = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;

    public ConversationListAdapter() {
    }

    @Override
    public void setDataProvider(IConversationProvider provider) {
        // Rows are read from the list the provider returns.
        mDataSource = provider.getDataSource();
        provider.attachAdapter(this);
        // Redraws every row, because the whole source has changed.
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        // Positions come from the RecyclerView; List.get throws for a position outside the list.
        return mDataSource.get(position);
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row with no conversation id is one of the accounts kept at the top; it gets the custom
        // layout.
        return getItem(position).getConversationId() == null ? TYPE_CUSTOM : TYPE_COMMON;
    }

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is one of the two values from getItemViewType; anything but TYPE_CUSTOM gets
        // the common holder.
        if (viewType == TYPE_CUSTOM) {
            return new ConversationCustomHolder(inflater.inflate(R.layout.item_custom_conversation, parent, false));
        }
        return new ConversationCommonHolder(inflater.inflate(R.layout.item_common_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo conversation = getItem(position);
        ((ConversationBaseHolder) holder).layoutViews(conversation, position);
        // The listener field is read at click time, so a listener set after binding still receives
        // the tap.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The conversation is the one captured at bind time, while the position is read
                // when the tap happens and can differ if rows moved since then.
                mOnItemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), conversation);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.OnItemLongClick(v, holder.getBindingAdapterPosition(), conversation);
            }
            // The long click is consumed even when no listener is set.
            return true;
        });
    }
}
