/*
 * Shows a pop-up for a red packet chat message and lets the user claim it. The constructor picks
 * the exclusive or normal layout by whether the custom message type is "8", and initialize fills
 * in the sender, title and either the open button or the timed-out views. Tapping open dismisses
 * the pop-up and calls receiveRedPack, which picks one of three claim requests by group and
 * exclusivity. A successful claim sets the message's custom int to 1 and reports true to the
 * listener given through setOnCloseListener.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.dalnoza.kommon.util.JsonUtil;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.data.remote.CustomAPI;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.component.dialog.OnCloseListener;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.utils.ToastUtil;

public class RedPacketDialog extends Dialog {

    /**
     * Supplies the packet ids, sender data and status; its custom int is read in initialize and
     * set to 1 after a successful claim.
     */
    private final MessageInfo mMessageInfo;
    private OnCloseListener<Boolean> mOnCloseListener;

    public RedPacketDialog(Context context, MessageInfo messageInfo) {
        super(context, R.style.MyDialog);
        mMessageInfo = messageInfo;

        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CustomMessageBean customBean = messageInfo.getCustomMessage();
        // Comparing through the literal stays null-safe when the message type is null.
        boolean isExclusive = "8".equals(customBean.getMsgType());// 专属红包
        setContentView(isExclusive ? R.layout.popup_exclusive_pack : R.layout.popup_receive_pack);
        initialize(customBean, isExclusive);
    }

    private void initialize(CustomMessageBean bean, boolean isExclusive) {
        SimpleDraweeView senderAvatar = findViewById(R.id.pack_sender_avatar);
        TextView tvSender = findViewById(R.id.pack_tv_sender);
        TextView tvTitle = findViewById(R.id.pack_tv_title);
        ImageView ivOpen = findViewById(R.id.pack_iv_open);

        Group infoGroup = findViewById(R.id.pack_info_group);
        Group outGroup = findViewById(R.id.pack_time_out_group);

        senderAvatar.setImageURI(bean.getAvatarUrl());
        // The exclusive layout shows the bare nickname plus a receiver line, and only that branch
        // looks up the receiver view; the normal layout formats the sender string instead.
        if (isExclusive) {
            tvSender.setText(bean.getNickname());
            TextView tvReceiver = findViewById(R.id.pack_tv_receiver);
            String receiver = getContext().getString(R.string.red_pack_receiver, bean.getReceiverName());
            tvReceiver.setText(receiver);
        } else {
            String sender = getContext().getString(R.string.red_pack_sender, bean.getNickname());
            tvSender.setText(sender);
        }
        tvTitle.setText(bean.getName());
        // status 2 shows the time-out view
        if (mMessageInfo.getCustomInt() == 2) {
            infoGroup.setVisibility(View.GONE);
            outGroup.setVisibility(View.VISIBLE);
        } else {
            infoGroup.setVisibility(View.VISIBLE);
            outGroup.setVisibility(View.GONE);

            // The open listener is attached only when the packet is not timed out. The pop-up is
            // dismissed before the request, and progress is then shown through MessageEventHelper.
            ivOpen.setOnClickListener(view -> {
                dismiss();
                receiveRedPack();
            });
        }
        // Uses cancel rather than dismiss, so any cancel listener set on the dialog also fires.
        findViewById(R.id.pack_iv_close).setOnClickListener(v -> cancel());
    }

    /**
     * Returns the dialog so calls can be chained. The listener must be set before the user taps
     * open, or a successful claim goes unreported.
     */
    public RedPacketDialog setOnCloseListener(OnCloseListener<Boolean> listener) {
        mOnCloseListener = listener;
        return this;
    }

    private void receiveRedPack() {
        // Every loading start here is matched by onStopLoading in both callbacks.
        MessageEventHelper.onStartLoading();
        SimpleCallBack<StringResult> callBack = new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                MessageEventHelper.onStopLoading();
                ToastUtil.toastLongMessage(R.string.red_pack_msg_receive_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);

                MessageEventHelper.onStopLoading();
                // The server message is shown whether or not the claim succeeded; the status
                // change and the listener call happen only on success.
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    mMessageInfo.setCustomInt(1);
                    if (mOnCloseListener != null) {
                        mOnCloseListener.onClose(true, false);
                    }
                }
            }
        };

        CustomMessageBean customBean = mMessageInfo.getCustomMessage();
        // A group exclusive packet is claimed with the group id parsed from the message extra, and
        // another group packet with its receiver id. A packet in a one-to-one chat needs only the
        // packet id.
        if (mMessageInfo.isGroup()) { // 群
            if ("8".equals(customBean.getMsgType())) { // 专属红包
                // The extra must be a JSON string describing a LocalMemberInfo for group exclusive
                // messages; the cast and parse depend on that.
                LocalMemberInfo member = JsonUtil.fromJson((String) mMessageInfo.getExtra(), LocalMemberInfo.class);
                CustomAPI.receiveExclusivePacket(customBean.getId(), member.groupId, callBack);
            } else {
                CustomAPI.receiveGroupPacket(customBean.getId(), customBean.getReceiverId(), callBack);
            }
        } else {
            CustomAPI.receivePacket(customBean.getId(), callBack);
        }
    }
}
