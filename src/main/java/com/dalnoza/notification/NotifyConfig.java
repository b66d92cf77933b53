/*
 * Reports whether notification sound and vibration are enabled, and stores the user's choice for
 * each. From Android O the answer is read from the message channel, which must already have been
 * created by NotifyManager.createNotificationChannel. The stored preferences are read only on
 * older versions. Both preferences default to true.
 */
package com.dalnoza.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.dalnoza.kommon.tools.PreferenceHelper;

/**
 * 提示音和震动管理类
 *
 */
public class NotifyConfig {
    public static final String KEY_NOTIFY_SOUND_ON = "key_notify_sound_on";
    public static final String KEY_NOTIFY_VIBRATE_ON = "key_notify_vibrate_on";

    public static boolean isSoundOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotifyManager.getInstance().getNotificationChannel(false);
            // Sound counts as on only when the channel's importance is above LOW and it has a
            // sound URI; the vibrate check uses the same importance rule with shouldVibrate.
            return channel.getImportance() > NotificationManager.IMPORTANCE_LOW && channel.getSound() != null;
        }
        return PreferenceHelper.get(KEY_NOTIFY_SOUND_ON, true);
    }

    public static void toggleSoundState(boolean isOn) {
        PreferenceHelper.set(KEY_NOTIFY_SOUND_ON, isOn);
    }

    public static boolean isVibrateOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotifyManager.getInstance().getNotificationChannel(false);
            return channel.getImportance() > NotificationManager.IMPORTANCE_LOW && channel.shouldVibrate();
        }
        return PreferenceHelper.get(KEY_NOTIFY_VIBRATE_ON, true);
    }

    public static void toggleVibrateState(boolean isOn) {
        PreferenceHelper.set(KEY_NOTIFY_VIBRATE_ON, isOn);
    }

}
