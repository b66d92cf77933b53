/*
 * Lays out the parts that every bubbled message row shares, then hands the bubble's content to the
 * subclass through layoutVariableViews, which runs last. Looks come from the shared properties,
 * and taps and long presses on the avatar and the bubble go to the item-click listener with the
 * row's adapter position. Every part is set on each bind, for either side, so a recycled row shows
 * nothing of its last message.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.ui.widgets.gatherimage.UserIconView;

import java.util.ArrayList;
import java.util.List;

/**
 * A message in a bubble beside its sender's avatar: own messages on the right with their sending
 * state, others' on the left with the sender's name in groups. Holders draw the bubble's content
 * (layoutVariableViews).
 */
public abstract class MessageContentHolder extends MessageEmptyHolder {

    protected UserIconView leftUserIcon;
    protected UserIconView rightUserIcon;
    protected TextView usernameText;
    protected LinearLayout msgContentLinear;
    protected View sendingProgress;
    protected ImageView statusImage;
    protected TextView isReadText;
    protected View msgStateLayout;
    // Padding inside the bubble, in px.
    protected int mSpace;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        usernameText = itemView.findViewById(R.id.user_name_tv);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        statusImage = itemView.findViewById(R.id.message_status_tv);
        isReadText = itemView.findViewById(R.id.message_yidu_tv);
        msgStateLayout = itemView.findViewById(R.id.msg_state_layout);
        // 10 dp in px, truncated: density 1.5 gives 15, density 2.75 gives 27.
        mSpace = (int) (10 * itemView.getResources().getDisplayMetrics().density);
    }

    public abstract void layoutVariableViews(MessageInfo msg, int position);

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        super.layoutViews(msg, position);
        boolean self = msg.isSelf();

        // The avatar on the sender's side.
        UserIconView icon = self ? rightUserIcon : leftUserIcon;
        // INVISIBLE keeps the left avatar's space on own messages, while GONE frees the right
        // avatar's space on others'.
        leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        if (properties.getAvatar() != 0) icon.setDefaultImageResId(properties.getAvatar());
        icon.setRadius(properties.getAvatarRadius());
        // Applied only for exactly two entries, width then height.
        if (properties.getAvatarSize() != null && properties.getAvatarSize().length == 2) {
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.width = properties.getAvatarSize()[0];
            lp.height = properties.getAvatarSize()[1];
            icon.setLayoutParams(lp);
        }
        // Called on every bind, with an empty list when the message has no face URL.
        List<Object> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(msg.getFaceUrl())) urls.add(msg.getFaceUrl());
        icon.setIconUrls(urls);
        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        });
        // Without a listener the long press returns false and is not consumed.
        icon.setOnLongClickListener(v -> onItemClickListener != null && onItemClickListener.onUserIconLongClick(v, position, msg));

        // The sender's name, in groups.
        boolean nameVisible = msg.isGroup() && (self ? properties.isRightNameVisible() : properties.isLeftNameVisible());
        // Own messages use the right setting and others' the left, and either one applies only in
        // group chats; the text is set even when hidden.
        usernameText.setVisibility(nameVisible ? View.VISIBLE : View.GONE);
        usernameText.setText(msg.getAliasOrName());
        if (properties.getNameFontSize() != 0) usernameText.setTextSize(properties.getNameFontSize());
        if (properties.getNameFontColor() != 0) usernameText.setTextColor(properties.getNameFontColor());

        // The bubble on the sender's side.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgContentLinear.getLayoutParams();
        // Clears the rule a recycled row may keep from the other side before adding this side's:
        // an own message drops END_OF and sits at the start of the right avatar.
        lp.removeRule(self ? RelativeLayout.END_OF : RelativeLayout.START_OF);
        lp.addRule(self ? RelativeLayout.START_OF : RelativeLayout.END_OF, self ? R.id.right_user_icon_view : R.id.left_user_icon_view);
        msgContentLinear.setLayoutParams(lp);
        applyChatBubble(msg);

        // Own messages: sending, failed, or read by the peer.
        msgStateLayout.setVisibility(self ? View.VISIBLE : View.GONE);
        sendingProgress.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        statusImage.setVisibility(msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        boolean sent = msg.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS;
        // Read or unread shows only for sent messages in one-to-one chats; the progress and
        // failure marks sit in the state layout, which others' messages hide.
        isReadText.setVisibility(sent && !msg.isGroup() ? View.VISIBLE : View.GONE);
        isReadText.setText(msg.isPeerRead() ? R.string.msg_read : R.string.msg_unread);

        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            // Consumed even when no listener is set.
            return true;
        });
        layoutVariableViews(msg, position);
    }

    /**
     * The bubble of own messages, or of others'.
     */
    protected void applyChatBubble(MessageInfo msg) {
        Drawable bubble = msg.isSelf() ? properties.getRightBubble() : properties.getLeftBubble();
        if (bubble != null) {
            // A new drawable from the shared one's constant state, so this row's bounds and state
            // stay off the drawable held in the properties.
            msgContentFrame.setBackground(bubble.getConstantState().newDrawable());
        } else {
            msgContentFrame.setBackgroundResource(msg.isSelf() ? R.drawable.bg_chat_bubble_self : R.drawable.bg_chat_bubble);
        }
        // Set after the background, since a background with its own padding, such as a nine-patch,
        // can replace the view's.
        msgContentFrame.setPadding(mSpace, mSpace, mSpace, mSpace);
    }
}
