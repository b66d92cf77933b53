/*
 * Renders a forwarded-message card in the chat list, with a title and a summary taken from the
 * message extra, both styled from the shared chat properties. Tapping the card opens the forwarded
 * chat through the router, and a long press goes to the item listener as it does for other
 * messages.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.modules.message.MessageInfo;

public class MessageForwardHolder extends MessageContentHolder {
    private TextView msgForwardContent;
    private TextView msgForwardTitle;
    private LinearLayout mForwardMsgLayout;

    public MessageForwardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_forward;
    }

    @Override
    public void initVariableViews() {
        mForwardMsgLayout = itemView.findViewById(R.id.forward_msg_layout);
        msgForwardTitle = itemView.findViewById(R.id.msg_forward_title);
        msgForwardContent = itemView.findViewById(R.id.msg_forward_content);
        // Lets the card take touch events so the click and long-click listeners set at bind time
        // can fire.
        mForwardMsgLayout.setClickable(true);
    }
    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        if (msg == null) {
            return;
        }

        // Returning true consumes the long press, so the plain click listener does not also fire
        // when the finger lifts.
        mForwardMsgLayout.setOnLongClickListener(v -> {
            onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
        mForwardMsgLayout.setOnClickListener(v -> RouteDistributor.navigateToForwardChat(v.getContext(), msg));
        msgForwardTitle.setText(msg.getTitle());
        msgForwardTitle.setTextSize(properties.getChatContentFontSize());
        msgForwardTitle.setTextColor(properties.getLeftChatContentFontColor());
        msgForwardContent.setText(String.valueOf(msg.getExtra()));
        msgForwardContent.setTextSize(properties.getTipsMessageFontSize());
        msgForwardContent.setTextColor(properties.getTipsMessageFontColor());
    }

    @Override
    protected void applyChatBubble(MessageInfo msg) {
        super.applyChatBubble(msg);
        if (msg.isSelf()) {
            msgContentFrame.setBackgroundResource(R.drawable.bg_chat_bubble_self_white);
        }
    }
}
