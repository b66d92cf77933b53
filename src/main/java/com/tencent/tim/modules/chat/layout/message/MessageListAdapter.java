/*
 * Adapts a chat provider's message list to the RecyclerView, putting a header row before the
 * messages and choosing each row's view type from the message and custom types. The provider
 * attaches this adapter and reports each change through notifyDataSourceChanged. That method turns
 * a change type plus a count or index into item notifications and, for new messages, scrolls the
 * linked layout to its end.
 */
package com.tencent.tim.modules.chat.layout.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.modules.chat.base.ChatProvider;
import com.tencent.tim.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.tim.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The open chat's messages under a header row (the load-more row at position 0); positions are
 * adapter positions, so message i sits at i + 1. Each message's view type is one the holder
 * factory knows.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MSG_TYPE_HEADER_VIEW = -99;

    /**
     * Kinds of change for notifyDataSourceChanged; any other value, REFRESH included, redraws the
     * whole list.
     */
    public static final int DATA_CHANGE_TYPE_REFRESH = 0;
    public static final int DATA_CHANGE_TYPE_LOAD = 1;
    public static final int DATA_CHANGE_TYPE_ADD_BACK = 2;
    public static final int DATA_CHANGE_TYPE_UPDATE = 3;
    public static final int DATA_CHANGE_TYPE_DELETE = 4;

    // The custom view types the holder factory has a holder for.
    private static final int[] CUSTOM_VIEW_TYPES = {129, 130, 131, 133, 134, 144};
    /**
     * Fallback view type for custom messages whose custom type is not listed above, and for any
     * message type not handled below.
     */
    private static final int VIEW_TYPE_CUSTOM = 128;

    private MessageLayout mRecycleView;
    /**
     * Only read by this adapter; whoever changes it must call notifyDataSourceChanged afterwards
     * so the rows match.
     */
    private List<MessageInfo> mDataSource = new ArrayList<>();
    private MessageLayout.OnItemClickListener mOnItemClickListener;

    public void setMessageLayout(MessageLayout layout) {
        mRecycleView = layout;
    }

    public void setDataSource(ChatProvider provider) {
        // A null provider gives an empty chat and attaches nothing; either way all rows are
        // redrawn and the list scrolls to its end.
        mDataSource = provider == null ? new ArrayList<>() : provider.getDataSource();
        if (provider != null) provider.attachAdapter(this);
        notifyDataSourceChanged(DATA_CHANGE_TYPE_REFRESH, 0);
    }

    public void setOnItemClickListener(MessageLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public MessageLayout.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public MessageLayout getMessageLayout() {
        return mRecycleView;
    }

    /**
     * The message at an adapter position; null for the header.
     */
    public MessageInfo getItem(int position) {
        // With 3 messages, positions 1 to 3 give indexes 0 to 2; position 0 and anything past 3
        // give null.
        if (position <= 0 || position > mDataSource.size()) {
            return null;
        }
        return mDataSource.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // One more than the messages, so an empty chat still shows the header.
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        MessageInfo message = getItem(position);
        if (message == null) {
            return MSG_TYPE_HEADER_VIEW;
        }
        int type = message.getMsgType();
        // Tips and every type at or above it pass through unchanged as view types.
        if (type >= MessageInfo.MSG_TYPE_TIPS) {
            return type;
        }
        if (type == MessageInfo.MSG_TYPE_CUSTOM) {
            // A custom message of custom type 130 gets view type 130; one whose custom type is not
            // in the table gets 128.
            for (int custom : CUSTOM_VIEW_TYPES) {
                if (custom == message.getCustomMsgType()) return custom;
            }
            return VIEW_TYPE_CUSTOM;
        }
        switch (type) {
            case MessageInfo.MSG_TYPE_TEXT:
            case MessageInfo.MSG_TYPE_IMAGE:
            case MessageInfo.MSG_TYPE_AUDIO:
            case MessageInfo.MSG_TYPE_VIDEO:
            case MessageInfo.MSG_TYPE_FILE:
                return type;
            default:
                return VIEW_TYPE_CUSTOM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MessageBaseHolder.Factory.getInstance(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageInfo message = getItem(position);
        if (message == null) {
            return;
        }
        MessageBaseHolder baseHolder = (MessageBaseHolder) holder;
        // Set on each bind, so a row picks up a changed listener when it is next bound.
        baseHolder.setOnItemClickListener(mOnItemClickListener);
        baseHolder.layoutViews(message, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MessageBaseHolder) {
            ((MessageBaseHolder) holder).onRecycled();
        }
    }

    /**
     * Redraws after the data changed: value is the count of messages loaded or added, or the index
     * of the message updated or deleted. New messages scroll the list to its end.
     */
    public void notifyDataSourceChanged(int type, int value) {
        switch (type) {
            case DATA_CHANGE_TYPE_LOAD:
                // Loaded messages are older ones, inserted just after the header at positions 1 to
                // value; when they are all the messages there are, it was the first load, so the
                // list jumps to the newest.
                notifyItemRangeInserted(1, value);
                if (value == mDataSource.size()) scrollToEnd();
                break;
            case DATA_CHANGE_TYPE_ADD_BACK:
                // New messages are the last value ones: with 5 messages after adding 2, rows 4 and
                // 5 are inserted.
                notifyItemRangeInserted(mDataSource.size() + 1 - value, value);
                scrollToEnd();
                break;
            case DATA_CHANGE_TYPE_UPDATE:
                // The index is of the data, so the row is one further down, past the header.
                notifyItemChanged(value + 1);
                break;
            case DATA_CHANGE_TYPE_DELETE:
                notifyItemRemoved(value + 1);
                break;
            default:
                notifyDataSetChanged();
                scrollToEnd();
                break;
        }
    }

    private void scrollToEnd() {
        if (mRecycleView != null) {
            mRecycleView.scrollToEnd();
        }
    }
}
