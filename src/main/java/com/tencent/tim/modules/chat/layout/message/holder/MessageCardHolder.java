/*
 * Shows a contact card message as an avatar and a nickname taken from the message's custom
 * payload. Taps on the card go to the item click listener, and cards the user sent get a white
 * bubble.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;
import com.tencent.tim.modules.message.MessageInfo;

public class MessageCardHolder extends MessageContentHolder {
    private View mItemLayout;
    private SimpleDraweeView mAvatar;
    private TextView mTvName;

    public MessageCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_card;
    }

    @Override
    public void initVariableViews() {

        mItemLayout = itemView.findViewById(R.id.msg_card_item_layout);
        mAvatar = itemView.findViewById(R.id.msg_card_avatar);
        mTvName = itemView.findViewById(R.id.msg_card_tv_name);

    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {

        // The avatar is loaded from the URI held in the custom payload, and the nickname text
        // comes from the same payload.
        mAvatar.setImageURI(msg.getCustomMessage().getCardAvatar());
        mTvName.setText(msg.getCustomMessage().getCardNickname());
        //设置点击事件
        mItemLayout.setOnClickListener(v -> {
            // Passes the bound position and message so the listener knows which card was tapped.
            onItemClickListener.onMessageOnClick(v,position,msg);
        });

    }

    @Override
    protected void applyChatBubble(MessageInfo msg) {
        super.applyChatBubble(msg);
        // The base bubble is applied first; only messages the user sent then have it replaced with
        // the white background.
        if (msg.isSelf()) {
            msgContentFrame.setBackgroundResource(R.drawable.bg_chat_bubble_self_white);
        }
    }
}
