/*
 * Binds the texts shared by all conversation rows from a ConversationInfo and the list's
 * Properties. Subclasses find their own extra views, implement layoutViews and call bindTexts from
 * it. Styling from Properties is applied only for values that are set, so unset ones keep the
 * layout's look.
 */
package com.tencent.tim.modules.conversation.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.R;
import com.tencent.tim.modules.conversation.ConversationListLayout;
import com.tencent.tim.modules.conversation.base.ConversationInfo;
import com.tencent.tim.modules.message.CustomMessageHelper;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.utils.DateTimeUtil;

import java.util.Date;

/**
 * What every conversation row shows: name, last message, its time and the unread count.
 */
public abstract class ConversationBaseHolder extends RecyclerView.ViewHolder {

    /**
     * Looked up by id in the constructor, so every row layout must contain these five ids.
     */
    protected final View mItemLayout;
    protected final TextView mTitleText;
    protected final TextView mMessageText;
    protected final TextView mTimeText;
    protected final TextView mUnreadText;

    public ConversationBaseHolder(View itemView) {
        super(itemView);
        mItemLayout = itemView.findViewById(R.id.conversation_item_layout);
        mTitleText = itemView.findViewById(R.id.conversation_title);
        mMessageText = itemView.findViewById(R.id.conversation_last_msg);
        mTimeText = itemView.findViewById(R.id.conversation_time);
        mUnreadText = itemView.findViewById(R.id.conversation_unread);
    }

    /**
     * Called for each bound row; position is passed but neither subclass shown reads it.
     */
    public abstract void layoutViews(ConversationInfo conversation, int position);

    /** Name, last message, time and unread count, as the properties style them. */
    protected void bindTexts(ConversationInfo conversation, ConversationListLayout.Properties properties) {
        mTitleText.setText(conversation.getTitle());
        mMessageText.setText(summary(conversation.getLastMessage()));
        // The stored time is in seconds and Date takes milliseconds, so 90 becomes 90000; zero or
        // less shows no time.
        mTimeText.setText(conversation.getLastMessageTime() > 0
                ? DateTimeUtil.getTimeFormatText(new Date(conversation.getLastMessageTime() * 1000)) : "");
        // A size of 0 or less, or a colour of 0, means keep the layout's own value.
        if (properties.getTitleTextSize() > 0) mTitleText.setTextSize(properties.getTitleTextSize());
        if (properties.getContentTextSize() > 0) mMessageText.setTextSize(properties.getContentTextSize());
        if (properties.getDateTextSize() > 0) mTimeText.setTextSize(properties.getDateTextSize());
        if (properties.getTitleTextColor() != 0) mTitleText.setTextColor(properties.getTitleTextColor());
        if (properties.getContentTextColor() != 0) mMessageText.setTextColor(properties.getContentTextColor());
        if (properties.getDateTextColor() != 0) mTimeText.setTextColor(properties.getDateTextColor());
        int unread = conversation.getUnRead();
        // The badge shows only when there is something unread and the dot is enabled: 150 unread
        // shows "99+", 7 shows "7".
        if (unread > 0 && properties.isShowUnreadDot()) {
            mUnreadText.setVisibility(View.VISIBLE);
            mUnreadText.setText(unread > 99 ? "99+" : String.valueOf(unread));
        } else {
            mUnreadText.setVisibility(View.GONE);
        }
    }

    /** The text a message shows in the list: its text, its custom title or its kind. */
    static String summary(MessageInfo message) {
        // Always returns a string, empty when there is no message or no text.
        if (message == null) {
            return "";
        }
        if (message.getCustomMessage() != null) {
            return CustomMessageHelper.getCustomMessageTitle(message.getCustomMessage());
        }
        return message.getExtra() == null ? "" : message.getExtra().toString();
    }
}
