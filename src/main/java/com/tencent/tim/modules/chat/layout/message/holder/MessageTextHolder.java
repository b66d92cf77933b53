/*
 * Shows a text message's body, using the font size and side-dependent colour from the chat
 * properties when they are set.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.modules.message.MessageInfo;

/**
 * A text message (emoji are part of its text).
 */
public class MessageTextHolder extends MessageContentHolder {
    private TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = itemView.findViewById(R.id.message_item_tv_msg_body);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // The body is the extra's toString; a null extra shows an empty row.
        msgBodyText.setText(msg.getExtra() == null ? "" : msg.getExtra().toString());
        // Zero means no size is configured, and the layout's own size stays.
        if (properties.getChatContentFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContentFontSize());
        }
        // Own messages take the right-hand colour and others the left-hand one; zero leaves the
        // layout's colour.
        int color = msg.isSelf() ? properties.getRightChatContentFontColor() : properties.getLeftChatContentFontColor();
        if (color != 0) {
            msgBodyText.setTextColor(color);
        }
    }
}
