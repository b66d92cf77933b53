package com.dalnoza.push.third;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dalnoza.push.Platforms;
import com.huawei.hms.push.HmsMessageService;

/**
 * Receives HMS callbacks. Only the token callback has any effect.
 */
public class HUAWEIHmsMessageService extends HmsMessageService {
    private static final String TAG = "HUAWEIHmsMessageService";

    @Override
    public void onNewToken(String token) {
        //当收到设备的新token时触发
        Log.i(TAG, "huawei onNewToken");
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token, Platforms.HUAWEI);
    }

    /**
     * Sets the app's badge on the Huawei launcher; 0 clears it. Other launchers lack the provider, so it is
     * only logged.
     */
    public static void updateBadge(Context context, int num) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", component.getClassName());
        extra.putInt("badgenumber", num);
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            Log.w(TAG, "updateBadge failed", e);
        }
    }
}
