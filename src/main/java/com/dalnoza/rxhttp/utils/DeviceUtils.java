/*
 * Reports device identity and build details. getDeviceId prefers the system ANDROID_ID and
 * otherwise falls back to a random identifier kept in private SharedPreferences. The other two
 * methods return Build.MODEL and Build.VERSION.RELEASE.
 */
package com.dalnoza.rxhttp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备信息。
 */
public class DeviceUtils {

    /** ANDROID_ID；取不到时用一个首次生成后保存下来的 UUID，保证同一安装不变 */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        // The fallback id lives in the app's private preferences, so it survives restarts but not
        // clearing app data or reinstalling.
        SharedPreferences sp = context.getSharedPreferences("rxhttp_device", Context.MODE_PRIVATE);
        id = sp.getString("device_id", null);
        if (id == null) {
            // A UUID without dashes is 32 hex characters. apply writes asynchronously but updates
            // the in-memory preferences at once.
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
