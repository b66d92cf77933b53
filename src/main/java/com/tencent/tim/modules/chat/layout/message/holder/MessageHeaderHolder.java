package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;

import com.tencent.tim.modules.message.MessageInfo;

/**
 * The row above the first message; scrolling up to it loads older messages.
 */
public class MessageHeaderHolder extends MessageBaseHolder {

    public MessageHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutViews(MessageInfo msg, int position) {
    }
}
