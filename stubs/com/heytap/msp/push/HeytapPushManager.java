// Stands in for HeyTap (OPPO) push's HeytapPushManager (com.heytap.msp.push, not served). A device service:
// once initialised it registers the app and hands the register id to the callback; no push is ever delivered.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static boolean sInitialized;
    private static ICallBackResultService sCallback;

    public static void init(Context context, boolean debug) {
        sInitialized = true;
    }

    public static boolean isSupportPush() {
        return sInitialized;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        sCallback = callback;
        callback.onRegister(0, UUID.randomUUID().toString().replace("-", ""));
    }

    public static void unRegister() {
        if (sCallback != null) {
            sCallback.onUnRegister(0);
            sCallback = null;
        }
    }
}
