/*
 * Decides whether an incoming instant message should produce a notification. ignoreNotification
 * filters typing and ignorable dialing signals carried in custom element data. shouldNotify
 * rejects empty, own and "xinadmin" senders before deferring to the conversation manager.
 */
package com.tencent.tim.utils;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.tim.modules.conversation.ConversationManagerKit;
import com.tencent.tim.modules.message.MessageInfoUtil;

public class TUIKitUtils {
    public static boolean ignoreNotification(V2TIMMessage msg) {
        if (msg == null) {
            return false;
        }
        V2TIMCustomElem elem = msg.getCustomElem();
        if (elem == null) {
            return false;
        }
        // Messages without custom data are never ignored here.
        byte[] data = elem.getData();
        if (data == null) {
            return false;
        }
        // 正在输入或可忽略的在线拨号消息
        return MessageInfoUtil.isTyping(data) || MessageInfoUtil.isOnlineIgnoredDialing(data);
    }

    /**
     * 消息是否应该发送通知
     */
    public static boolean shouldNotify(V2TIMMessage message) {
        String sender = message.getSender();

        // 空发件人
        if (TextUtils.isEmpty(sender)) {
            return false;
        }

        // 自己的消息
        if (V2TIMManager.getInstance().getLoginUser().equals(sender)) {
            return false;
        }

        // 系统消息
        if ("xinadmin".equalsIgnoreCase(sender)) {
            return false;
        }

        // Only after every sender check passes does the conversation-level setting decide.
        return ConversationManagerKit.getInstance().allowedToNotify(message);
    }
}
