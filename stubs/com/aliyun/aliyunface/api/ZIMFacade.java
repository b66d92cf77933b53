// Stands in for Aliyun real-person verification's ZIMFacade (com.aliyun.aliyunface, not served). The
// verification service can't be reached here, so a verification never passes: it always answers "cancelled".
package com.aliyun.aliyunface.api;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class ZIMFacade {
    /** Any code but 1000 (passed): the user left without being verified. */
    static final int CODE_CANCELLED = 1003;

    public static void install(Context context) {
    }

    /** The device's description that the app's server sends on when it asks for a certifyId. */
    public static String getMetaInfos(Context context) {
        try {
            return new JSONObject()
                    .put("deviceType", "android")
                    .put("deviceModel", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("appName", context.getPackageName())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void verify(String certifyId, boolean useMsgBox, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = CODE_CANCELLED;
        callback.response(response);
    }
}
