/*
 * A single shared manager that takes a vendor push token, saves it in preferences under the
 * current platform's key, and passes it with that platform's numeric id to the IM SDK offline push
 * configuration. Reading and removing the token use the same key lookup, so all three operations
 * depend on Platform's current field rather than on any stored platform value.
 */
package com.dalnoza.push.third;

import android.text.TextUtils;
import android.util.Log;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.dalnoza.push.Platform;
import com.dalnoza.push.Platforms;
import com.dalnoza.push.PushConstants;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";

    /**
     * The holder class creates the instance lazily, and JVM class initialization makes that
     * creation thread-safe.
     */
    private static class ThirdPushTokenHolder {
        private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();
    }

    public static ThirdPushTokenMgr getInstance(){
        return ThirdPushTokenHolder.INSTANCE;
    }

    private ThirdPushTokenMgr() {
    }

    /***
     * 第三方通道的token设置给IMSDK，用来进行第三方厂商推送接入
     *
     * @param token 第三方厂商返回的token
     * @param platform 推送平台，见 {@link Platforms}
     */
    public void setThirdPushToken(String token, @Platforms int platform) {
        if (TextUtils.isEmpty(token)) {
            Log.i(TAG, "setPushTokenToTIM third token is empty");
            return;
        }

        // The token is saved before the platform switch, so a token with an unknown platform code
        // is still stored locally but never sent to the IM SDK.
        savePushToken(token);

        V2TIMOfflinePushConfig config;
        // The platform argument picks the TPNS id, while the saved key comes from Platform's
        // field; the two can differ if a caller passes a different code.
        switch (platform) {
            case Platforms.HUAWEI: // 华为
                config = new V2TIMOfflinePushConfig(PushConstants.TPNS_HUAWEI_PUSH_ID, token);
                break;
            case Platforms.GOOGLE:  //Google
                config = new V2TIMOfflinePushConfig(PushConstants.TPNS_GCM_PUSH_ID, token);
                break;
            case Platforms.MEIZU: // 魅族
                config = new V2TIMOfflinePushConfig(PushConstants.TPNS_MEIZU_PUSH_ID, token);
                break;
            case Platforms.OPPO: // OPPO
                config = new V2TIMOfflinePushConfig(PushConstants.TPNS_OPPO_PUSH_ID, token);
                break;
            case Platforms.VIVO: //vivo
                config = new V2TIMOfflinePushConfig(PushConstants.TPNS_VIVO_PUSH_ID, token);
                break;
            case Platforms.XIAOMI: // 小米
                config = new V2TIMOfflinePushConfig(PushConstants.TPNS_MI_PUSH_ID, token);
                break;
            default:
                return;
        }

        // The result is only logged.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "setOfflinePushToken err code = " + code);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "setOfflinePushToken success");
            }
        });
    }

    private void savePushToken(String token) {
        String pl = Platform.getPlatformName();
        Log.i(TAG, String.format("savePushToken, Platform: %s", pl));
        String key = Platform.getPushSPKey();
        // A null key, from a field of 0 or an unlisted code, skips the write.
        if (key == null) {
            return;
        }

        PreferenceHelper.set(key, token);
    }

    /**
     * Returns null when no platform is set or no token is saved under its key.
     */
    public String getPushToken(){
        String key = Platform.getPushSPKey();
        if (key == null) {
            return null;
        }
        return PreferenceHelper.get(key, null);
    }

    public void removeThirdPushToken(){
        String key = Platform.getPushSPKey();
        // With no platform set there is no key, so nothing is removed.
        if (key == null) {
            return;
        }
        PreferenceHelper.remove(key);
    }
}
