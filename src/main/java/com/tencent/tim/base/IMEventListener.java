package com.tencent.tim.base;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * IM events handed on by TUIKit to the app; override the ones needed.
 */
public abstract class IMEventListener {

    /**
     * 被踢下线
     */
    public void onForceOffline() {
    }

    /**
     * 用户 userSig 过期
     */
    public void onUserSigExpired() {
    }

    /**
     * 收到新消息
     */
    public void onNewMessage(V2TIMMessage msg) {
    }
}
