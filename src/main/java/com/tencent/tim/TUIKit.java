/*
 * Static wrapper around V2TIMManager. init starts the SDK with a listener that fans kick-off and
 * signature-expiry events out to the registered IMEventListeners, and adds a message listener that
 * does the same for each new message. login and logout adapt the SDK's no-value callbacks to value
 * callbacks. Listeners may be added before or after init and are kept in one shared static list.
 */
package com.tencent.tim;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.tim.base.IMEventListener;
import com.tencent.tim.config.CustomFaceConfig;
import com.tencent.tim.config.MessageUIConfigs;
import com.tencent.tim.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat kit's entry: sets up the IM SDK, logs in and out, and hands the SDK's events on to the
 * IMEventListeners.
 */
public final class TUIKit {

    /**
     * Copy-on-write, so a listener can add or remove listeners while an event is being delivered;
     * each loop keeps going over the list as it was when the loop began.
     */
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final V2TIMSDKListener SDK_LISTENER = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onForceOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onUserSigExpired();
            }
        }
    };

    private static final V2TIMAdvancedMsgListener MSG_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener listener : sIMEventListeners) {
                listener.onNewMessage(msg);
            }
        }
    };

    private TUIKit() {
    }

    /**
     * The face config is the app's; the kit's own faces are always there.
     */
    public static void init(Context context, int sdkAppID, CustomFaceConfig configs) {
        // The SDK is started before the message listener is added and before the conversation kit
        // is set up.
        V2TIMManager.getInstance().initSDK(context, sdkAppID, new V2TIMSDKConfig(), SDK_LISTENER);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MSG_LISTENER);
        ConversationManagerKit.getInstance().init();
        MessageUIConfigs.setupProperties();
    }

    public static void unInit() {
        // Reverse of init: the message listener is removed before the SDK is shut down, while the
        // registered IMEventListeners are kept.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(MSG_LISTENER);
        V2TIMManager.getInstance().unInitSDK();
    }

    public static void login(String userId, String userSig, V2TIMValueCallback<Object> callback) {
        V2TIMManager.getInstance().login(userId, userSig, wrap(callback));
    }

    public static void logout(V2TIMValueCallback<Object> callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    public static boolean isIMLogin() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static void addIMEventListener(IMEventListener listener) {
        // Null, and a listener already in the list by equals, are ignored, so each listener gets
        // every event once.
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    public static void removeIMEventListener(IMEventListener listener) {
        sIMEventListeners.remove(listener);
    }

    private static V2TIMCallback wrap(V2TIMValueCallback<Object> callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Success carries no value, so the callback gets null; a null callback is allowed,
                // and then nothing is called.
                if (callback != null) callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        };
    }
}
