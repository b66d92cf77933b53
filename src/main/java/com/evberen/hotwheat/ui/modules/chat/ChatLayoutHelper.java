/*
 * Adds the app's entries to the chat input's more panel and relays each tap to an
 * OnCustomActionListener, so the screen that owns the layout decides what to open. Group chats get
 * the red packet and name card entries, and one-to-one chats also get a transfer entry. Sending
 * files is disabled for every layout passed in. The listener is read only when an entry is tapped,
 * so it must be set before the user taps, not necessarily before customizeChatLayout runs.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.app.Activity;

import com.evberen.hotwheat.R;
import com.tencent.tim.modules.chat.ChatLayout;
import com.tencent.tim.modules.chat.layout.input.InputLayout;
import com.tencent.tim.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.tim.modules.chat.layout.message.MessageLayout;

public class ChatLayoutHelper {
    protected Activity mActivity;
    public OnCustomActionListener mOnCustomActionListener;

    public ChatLayoutHelper(Activity activity) {
        mActivity = activity;
    }

    public void customizeChatLayout(final ChatLayout layout) {
        MessageLayout messageLayout = layout.getMessageLayout();
        // The group message click listener set here answers true for every message and group type.
        messageLayout.setIGroupMessageClickListener(((messageInfo, groupType) -> true));

        //more action
        InputLayout inputLayout = layout.getInputLayout();
        //隐藏底层文件插件
        inputLayout.disableSendFileAction(true);

        InputMoreActionUnit actionUnit = new InputMoreActionUnit()
                .setIconResId(R.drawable.talk_icon_plus_icon2)
                .setTitleId(R.string.custom_action_redpack)
                .setOnClickListener(v -> {
                    mOnCustomActionListener.onSendPacket();
                });
        inputLayout.addAction(actionUnit);
        InputMoreActionUnit actionUnit2 = new InputMoreActionUnit()
                .setIconResId(R.drawable.talk_icon_plus_icon4)
                .setTitleId(R.string.name_card)
                .setOnClickListener(v -> mOnCustomActionListener.onSendNameCard());
        inputLayout.addAction(actionUnit2);
        if(!layout.isGroup()){
            InputMoreActionUnit actionUnit3 = new InputMoreActionUnit()
                    .setIconResId(R.drawable.talk_icon_plus_icon3)
                    .setTitleId(R.string.custom_action_transfer)
                    .setOnClickListener(v -> mOnCustomActionListener.onTransferCash());
            inputLayout.addAction(actionUnit3);
        }
    }

    public void setOnCustomActionListener(OnCustomActionListener onCustomActionListener) {
        mOnCustomActionListener = onCustomActionListener;
    }

    public interface OnCustomActionListener{
        void onSendPacket();
        void onSendPacketEx();
        void onSendNameCard();
        void onTransferCash();
    }

}
