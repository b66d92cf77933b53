/*
 * Renders a money-transfer card showing the amount, note and time from the custom message, without
 * a chat bubble, and passes taps on the card to the item listener.
 */
package com.tencent.tim.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.utils.DateTimeUtil;
import com.tencent.tim.utils.StringUtil;

import java.util.Date;

public class MessageTransferHolder extends MessageContentHolder {
    private ViewGroup mItemLayout;
    private TextView mTvMessage;
    private TextView mTvAmount;
    private TextView mTvTime;

    public MessageTransferHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_transfer;
    }

    @Override
    public void initVariableViews() {
        mItemLayout = itemView.findViewById(R.id.msg_transfer_item_layout);
        mTvAmount = itemView.findViewById(R.id.msg_transfer_tv_amount);
        mTvMessage = itemView.findViewById(R.id.msg_transfer_tv_message);
        mTvTime = itemView.findViewById(R.id.msg_transfer_tv_time);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, final int position) {
        mItemLayout.setClickable(false);

        CustomMessageBean bean = msg.getCustomMessage();
        if (bean != null) {
            // The amount is formatted by StringUtil.transformMoney, and the time treats dateTime
            // as epoch milliseconds for java.util.Date.
            mTvAmount.setText(StringUtil.transformMoney(bean.getMoney()));
            mTvMessage.setText(bean.getContent());
            Date date = new Date(bean.getDateTime());
            mTvTime.setText(DateTimeUtil.getTimeFormatText(date));
            // The tap handler is attached only inside the custom-data branch, alongside the text
            // it refers to.
            mItemLayout.setOnClickListener(v -> onItemClickListener.onMessageOnClick(v, position, msg));
        }


    }
    @Override
    protected void applyChatBubble(MessageInfo msg) {
        // Clears the bubble background and keeps only horizontal padding of mSpace, so the card's
        // own layout forms the visual.
        msgContentFrame.setBackground(null);
        msgContentFrame.setPadding(mSpace,0,mSpace,0);
    }
}
