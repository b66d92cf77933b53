// Stands in for Xiaomi's MiPushClient (com.xiaomi.mipush, not served). A device service: registering gives the
// app a reg id that the MiPush service would hand to the app's receiver; the project declares none, and no push
// is ever delivered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    private static String sRegId;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (sRegId == null) {
            sRegId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized void unregisterPush(Context context) {
        sRegId = null;
    }
}
