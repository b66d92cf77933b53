/*
 * Turns an incoming IM message into either a status-bar notification or, while the app is in the
 * foreground, just a sound and vibration, handing all output to the NotifyManager singleton.
 * onNewMessage first filters the message, then builds title and text through getNotifyData.
 * getNotifyData prefers the offline-push fields carried by the message and falls back to locally
 * derived ones through generateContentText. A null at any of these stages means nothing is shown.
 * Call signalling is detected with CallModel: a call start gets call treatment, and any other call
 * message first clears the call ring and notifications before the ordinary message path runs.
 */
package com.dalnoza.notification;

import android.text.TextUtils;

import com.dalnoza.kommon.app.Kommon;
import com.dalnoza.push.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.liteav.model.CallModel;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.modules.message.CustomMessageHelper;
import com.tencent.tim.modules.message.MessageInfo;
import com.tencent.tim.modules.message.MessageInfoUtil;
import com.tencent.tim.utils.SystemUtil;
import com.tencent.tim.utils.TUIKitUtils;

/**
 * 消息通知管理类
 *
 */
public class MessageNotifyUtil {
    /**
     * 收到新的消息
     */
    public static void onNewMessage(V2TIMMessage message) {
        if (TUIKitUtils.ignoreNotification(message)) {
            return;
        }

        if (!TUIKitUtils.shouldNotify(message)) {
            return;
        }

        // Built before the call check, so a message whose text cannot be derived is dropped even
        // if it carries call signalling.
        NotifyData template = getNotifyData(message);
        if (template == null) {
            return;
        }
        boolean isForeground = SystemUtil.isAppInForeground(TXApplication.getAppContext());
        CallModel model = CallModel.convert2VideoCallData(message);
        // action 1: 发起呼叫
        if (model != null && model.action == 1) {
            if (isForeground) {
                // 发出振动和声音就行，由通话页面负责发通知
                NotifyManager.getInstance().playSoundAndVibrate(true);
            } else {
                NotifyManager.getInstance().notifyAVCall(model, template);
            }
        } else {
            if (model != null) {
                // 收到挂断消息，消除通知
                NotifyManager.getInstance().onCancel();
            }
            // Every other message gets a single tone and the short vibration in the foreground, or
            // a notification that replaces the previous message notification in the background.
            if (isForeground) {
                NotifyManager.getInstance().playSoundAndVibrate(false);
            } else {
                NotifyManager.getInstance().notifyMessage(message, template);
            }
        }
    }

    private static NotifyData getNotifyData(V2TIMMessage message) {
        MessageInfo info = MessageInfoUtil.createMessageInfo(message);
        if (info == null) {
            return null;
        }

        String title = null;
        String desc = null;
        V2TIMOfflinePushInfo offlinePushInfo = message.getOfflinePushInfo();
        if (offlinePushInfo != null) {
            title = offlinePushInfo.getTitle();
            desc = offlinePushInfo.getDesc();
        }
        // 默认情况走本地
        if (TextUtils.isEmpty(title)) {
            String sendName = info.getAliasOrName();
            if (TextUtils.isEmpty(sendName)) {
                // The title falls back from the offline-push title to the sender's alias or name,
                // then to the app label.
                sendName = String.valueOf(Kommon.getAppLabel());
            }
            title = sendName;
        }
        if (TextUtils.isEmpty(desc)) {
            String content = generateContentText(info);
            // A null content text drops the whole notification; for example, an empty offline desc
            // plus a custom message of custom type 130 yields no notification.
            if (content == null) {
                return null;
            }
            desc = content;
        }

        return new NotifyData(title, desc);
    }

    private static String generateContentText(MessageInfo info) {
        // 根据消息类型展示不同的提示语
        String content;
        // Only the listed type codes and the custom case can produce text; any other type returns
        // null and so suppresses the notification.
        switch (info.getMsgType()) {
            case 0x00:
            case 0x20:
            case 0x30:
            case 0x40:
            case 0x50:
            case 0x60:
            case 0x70:
                // The extra's toString() is shown as it is; the default chat string is used only
                // when extra is null.
                if (info.getExtra() != null) {
                    content = info.getExtra().toString();
                } else {
                    content = TXApplication.getAppContext().getString(R.string.default_notif_chat_message);
                }
                break;
            case 0x80:
                int customMsgType = info.getCustomMsgType();
                // Custom type 130 and custom messages without a payload both give null.
                if (130 == customMsgType) {
                    content = null;
                } else if (info.getCustomMessage() != null) {
                    content = CustomMessageHelper.getCustomMessageTitle(info.getCustomMessage());
                } else {
                    content = null;
                }
                break;
            default:
                content = null;
                break;
        }
        return content;
    }

}
