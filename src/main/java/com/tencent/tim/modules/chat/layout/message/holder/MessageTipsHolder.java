/*
 * Shows a tip across the whole row. It overrides layoutViews rather than layoutVariableViews, so
 * the base class's time line runs first. Then the tips bubble, font size and colour from the chat
 * properties are applied when set, and the text is set from the message's extra.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.modules.message.MessageInfo;

/**
 * A tip across the whole row (a system tip in the chat).
 */
public class MessageTipsHolder extends MessageEmptyHolder {
    private TextView mChatTipsTv;

    public MessageTipsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_tips;
    }

    @Override
    public void initVariableViews() {
        mChatTipsTv = itemView.findViewById(R.id.chat_tips_tv);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
        // Must run first: it styles and shows or hides the time line above the tip.
        super.layoutViews(msg, position);
        if (properties.getTipsMessageBubble() != null) {
            // newDrawable gives each row its own drawable from the shared constant state, so rows
            // do not share one instance.
            mChatTipsTv.setBackground(properties.getTipsMessageBubble().getConstantState().newDrawable());
        }
        // Zero means unset for both size and colour; the layout's values then stay.
        if (properties.getTipsMessageFontSize() != 0) {
            mChatTipsTv.setTextSize(properties.getTipsMessageFontSize());
        }
        if (properties.getTipsMessageFontColor() != 0) {
            mChatTipsTv.setTextColor(properties.getTipsMessageFontColor());
        }
        // A null extra shows an empty tip.
        mChatTipsTv.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
    }
}
