/*
 * Shows an exclusive red-packet message by reusing the packet holder's layout, views and state
 * handling, then replacing the label and adding a line that names the receiver.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.modules.message.MessageInfo;

public class MessageExclusivePacketHolder extends MessagePacketHolder {

    private TextView mTvReceiver;

    public MessageExclusivePacketHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void initVariableViews() {
        super.initVariableViews();
        mTvReceiver = itemView.findViewById(R.id.msg_packet_tv_receiver);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        super.layoutVariableViews(msg, position);
        // This runs after the superclass bind, which sets the label from the payment kind, so the
        // exclusive text replaces that label.
        mTvLabel.setText(R.string.msg_red_pack_exclusive);
        CustomMessageBean bean = msg.getCustomMessage();
        if (bean != null) {
            String text = itemView.getResources().getString(R.string.red_pack_receiver, bean.getReceiverName());
            mTvReceiver.setText(text);
        }
    }
}
