// Stands in for Meizu's push PushManager (com.meizu.cloud.pushsdk, not served). A device service: it keeps the
// registered app ids; no push is ever delivered.
package com.meizu.cloud.pushsdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static final Set<String> REGISTERED = new HashSet<>();

    public static synchronized void register(Context context, String appId, String appKey) {
        REGISTERED.add(appId);
    }

    public static synchronized void unRegister(Context context, String appId, String appKey) {
        REGISTERED.remove(appId);
    }
}
