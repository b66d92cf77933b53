/*
 * Owns all notification output: two Android channels (one for messages, one for calls), the
 * notifications posted on them, and the ring and vibration played when no notification is posted.
 * It is a lazily created singleton whose constructor takes the system NotificationManager and
 * Vibrator from the application context. On Android O and later the channels decide sound and
 * vibration, so createNotificationChannel has to run before any method that reads a channel.
 * Shared state is mRingtone, the last call tone, which onCancel stops, and mHandler, which holds
 * the pre-O call timeout that notifyMessage and cancelTimeout clear.
 */
package com.dalnoza.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.dalnoza.kommon.util.KLog;
import com.dalnoza.push.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.CallModel;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.component.scheme.SchemeMap;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.utils.ImageUtil;
import com.tencent.tim.utils.SystemUtil;

/**
 * 通知管理类
 *
 */
public class NotifyManager {

    private final NotificationManager mManager;
    private final Vibrator mVibrator;

    /**
     * mCommonAttributes goes with message sounds and mCallAttributes with call sounds; each is
     * used for its channel's sound and for direct playback and vibration.
     */
    private final AudioAttributes mCommonAttributes;
    private final AudioAttributes mCallAttributes;

    private Ringtone mRingtone;

    /**
     * Main-looper handler; the only work posted to it is the pre-O call timeout in notifyAVCall.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Channel ids come from string resources and also serve as the notification tag, so each tag
     * and id pair below names exactly one slot.
     */
    private final String NOTIF_CHANNEL_ID_COMMON = TXApplication.getAppContext().getString(R.string.default_notif_channel_id);
    private final String NOTIF_CHANNEL_ID_CALL = TXApplication.getAppContext().getString(R.string.trtc_notif_channel_id);

    private static final String TAG = "NotifyManager";
    /**
     * Fixed ids mean a new message notification replaces the previous one, and at most one call
     * notification exists at a time.
     */
    private static final int NOTIFICATION_ID_COMMON = 0x1000;
    private static final int NOTIFICATION_ID_CALL = 0x1001;
    /**
     * 30 * 1000 ms is 30 s, after which an unanswered call notification is timed out.
     */
    private static final int DIALING_DURATION = 30 * 1000;

    /**
     * Vibrator patterns alternate off and on durations in ms. Messages wait 100, buzz 200, pause
     * 200 and buzz 200. The call pattern buzzes 1000 and pauses 1000 twice, and
     * playSoundAndVibrate repeats it from index 0.
     */
    private static final long[] VIBRATION_PATTERN_MESSAGE = {100, 200, 200, 200};
    private static final long[] VIBRATION_PATTERN_CALL = {0, 1000, 1000, 1000, 1000};

    /**
     * The holder class defers construction until the first getInstance call, and the JVM's class
     * initialization makes it happen once.
     */
    private static class InstanceHolder {
        private static final NotifyManager INSTANCE = new NotifyManager();
    }

    /**
     * Creates both channels; Android keeps the user's settings on a channel that already exists,
     * so repeat calls do not reset its sound or vibration.
     */
    public void createNotificationChannel(Context context) {
        if (mManager == null) {
            KLog.e("get NotificationManager failed");
            return;
        }
        createNotificationChannel(context, false);
        createNotificationChannel(context, true);
    }

    public static NotifyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private NotifyManager() {
        Context context = TXApplication.getAppContext();
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mCommonAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST) // 铃声类型
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mCallAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
    }

    private void createNotificationChannel(Context context, boolean isCall) {
        if (mManager == null) {
            return;
        }
        // Below O there are no channels; sound and vibration are then set on each notification in
        // checkSoundAndVibrate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = isCall ? NOTIF_CHANNEL_ID_CALL : NOTIF_CHANNEL_ID_COMMON;
            int nameId = isCall ? R.string.trtc_notif_channel : R.string.default_notif_channel;
            int descId = isCall ? R.string.trtc_notif_channel_desc : R.string.default_notif_channel_desc;
            NotificationChannel channel = new NotificationChannel(id, context.getString(nameId),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(context.getString(descId));
            channel.enableLights(true);
            channel.setLightColor(0xFFFF00FF);
            Uri sound;
            AudioAttributes attributes;
            // The call channel rings with the default ringtone and the long pattern; the message
            // channel uses the default notification sound and the short pattern.
            if (isCall) {
                channel.setVibrationPattern(VIBRATION_PATTERN_CALL);
                sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                attributes = mCallAttributes;
            } else {
                channel.setVibrationPattern(VIBRATION_PATTERN_MESSAGE);
                sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                attributes = mCommonAttributes;
            }
            channel.setSound(sound, attributes);
            mManager.createNotificationChannel(channel);
        }
    }

    public void notifyMessage(V2TIMMessage msg, NotifyData notifyData) {
        if (mManager == null) {
            return;
        }
        // Drops a pending pre-O call timeout, so a message arriving during a ring also prevents
        // the later timed-out repost.
        mHandler.removeCallbacksAndMessages(null);
        Context context = TXApplication.getAppContext();
        Bitmap largeIcon = ImageUtil.vectorToBitmap(context, R.drawable.vd_icon_notification);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(notifyData.desc);
        // A non-empty group id routes the tap to the group chat; otherwise the peer user id is
        // used.
        boolean isGroup = !TextUtils.isEmpty(msg.getGroupID());
        String id = isGroup ? msg.getGroupID() : msg.getUserID();
        ChatInfo info = new ChatInfo(id, isGroup);
        info.setChatName(notifyData.title);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(SchemeMap.getScheme("chat"))
                .putExtra("extra_chat_info", info).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent
        // whose extras are replaced by the newest chat; the call intent differs by its scheme, so
        // it stays separate.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIF_CHANNEL_ID_COMMON)
                .setLargeIcon(largeIcon) // 设置大图标
                .setSmallIcon(R.drawable.vd_icon_notification)
                .setStyle(style)
                .setContentTitle(notifyData.title) // 设置通知标题
                .setContentText(notifyData.desc) // 设置通知内容
                .setDefaults(NotificationCompat.DEFAULT_ALL) // 设置通知的闪灯、声音、默认震动
                .setContentIntent(contentIntent) // 设置PendingIntent
                .setAutoCancel(true)
                .setTicker(context.getString(R.string.default_notif_chat_message)) // 设置状态栏提示
                .setWhen(System.currentTimeMillis());
        // Must run before build() because it edits the builder's sound, vibration and defaults.
        checkSoundAndVibrate(builder);
        Notification notification = builder.build();
        // Posting a message removes any visible call notification.
        mManager.cancel(NOTIF_CHANNEL_ID_CALL, NOTIFICATION_ID_CALL);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        mManager.notify(NOTIF_CHANNEL_ID_COMMON, NOTIFICATION_ID_COMMON, notification);
    }

    private void checkSoundAndVibrate(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        // Only reached below O, where both flags come from the stored preferences.
        boolean isSoundOn = NotifyConfig.isSoundOn();
        boolean isVibrateOn = NotifyConfig.isVibrateOn();
        if (isSoundOn && isVibrateOn) {
            return;
        }

        // 声音和震动都关闭时保留此初始值
        int defaults = 8;
        // Example: sound off and vibration on gives DEFAULT_VIBRATE | DEFAULT_LIGHTS; sound on and
        // vibration off gives DEFAULT_SOUND | DEFAULT_LIGHTS; both off gives 8 | DEFAULT_LIGHTS.
        if (!isSoundOn) {
            builder.setSound(null);
            if (isVibrateOn) {
                defaults = NotificationCompat.DEFAULT_VIBRATE;
            }
        }
        if (!isVibrateOn) {
            builder.setVibrate(null);
            if (isSoundOn) {
                defaults = NotificationCompat.DEFAULT_SOUND;
            }
        }
        defaults |= NotificationCompat.DEFAULT_LIGHTS;
        builder.setDefaults(defaults);
    }

    public void notifyAVCall(CallModel model, NotifyData notifyData) {
        if (mManager == null) {
            return;
        }
        Context context = TXApplication.getAppContext();
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle().bigText(notifyData.desc);
        Intent intent = new Intent(Intent.ACTION_VIEW).setData(SchemeMap.getScheme("call"))
                .putExtra("extra_chat_info", model).setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bitmap largeIcon = ImageUtil.vectorToBitmap(context, R.drawable.vd_icon_notification);
        // setTimeoutAfter removes the notification after DIALING_DURATION on O and later;
        // NotificationCompat ignores it on older versions, which the handler below covers.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIF_CHANNEL_ID_CALL)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.vd_icon_notification)
                .setStyle(style)
                .setContentTitle(notifyData.title)
                .setContentText(notifyData.desc)
                .setTimeoutAfter(DIALING_DURATION)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentIntent(contentIntent)
                .setTicker(context.getString(R.string.default_notif_chat_message)) // 设置状态栏提示
                .setWhen(System.currentTimeMillis());
        checkSoundAndVibrate(builder);
        Notification notification = builder.build();
        // FLAG_INSISTENT repeats the sound until the notification is cancelled or the notification
        // shade is opened.
        notification.flags |= Notification.FLAG_INSISTENT;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below O, after 30 s the call notification is cancelled and reposted with the
            // replacement text, built from the same builder and so without FLAG_INSISTENT.
            mHandler.postDelayed(() -> {
                mManager.cancel(NOTIF_CHANNEL_ID_CALL, NOTIFICATION_ID_CALL);
                builder.setContentText("通话失去响应");
                Notification lastNotification = builder.build();
                mManager.notify(NOTIF_CHANNEL_ID_CALL, NOTIFICATION_ID_CALL, lastNotification);
            }, DIALING_DURATION);
        }
        mManager.notify(NOTIF_CHANNEL_ID_CALL, NOTIFICATION_ID_CALL, notification);
    }

    /**
     * Removes every pending runnable on mHandler, which here can only be the pre-O call timeout.
     */
    public void cancelTimeout() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public NotificationChannel getNotificationChannel(boolean isCall) {
        String id = isCall ? NOTIF_CHANNEL_ID_CALL : NOTIF_CHANNEL_ID_COMMON;
        // Returns the system's copy of the channel, including user changes; it is null until the
        // channel has been created.
        return mManager.getNotificationChannel(id);
    }

    public void jumpToSetting(Context context, boolean isCall) {
        NotificationChannel channel = getNotificationChannel(isCall);
        SystemUtil.startNotificationSetting(context, channel.getId());
    }

    /**
     * Synchronized because a call replaces mRingtone, the call's tone that onCancel stops. A
     * message's tone plays once on its own and leaves a looping call tone held.
     */
    public synchronized void playSoundAndVibrate(boolean isCall) {
        AudioAttributes attributes = isCall ? mCallAttributes : mCommonAttributes;
        Uri ringtoneUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the tone is whatever the channel now holds; older versions always use
            // the default notification sound, even for calls.
            ringtoneUri = getNotificationChannel(isCall).getSound();
        } else {
            ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(TXApplication.getAppContext(), ringtoneUri);
        // Assigned before the play check, so mRingtone refers to the newest call tone even when it
        // does not start.
        if (isCall) mRingtone = ringtone;
        if (ringtone != null && !ringtone.isPlaying() && NotifyConfig.isSoundOn()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Looping exists only from P; on earlier versions a call tone plays once.
                ringtone.setLooping(isCall);
            }
            ringtone.setAudioAttributes(attributes);
            ringtone.play();
        }
        if (mVibrator != null && mVibrator.hasVibrator()) {
            long[] pattern = isCall ? VIBRATION_PATTERN_CALL : VIBRATION_PATTERN_MESSAGE;
            if (NotifyConfig.isVibrateOn()) {
                // Repeat index 0 loops the call pattern until onCancel cancels the vibrator; -1
                // plays the message pattern once.
                mVibrator.vibrate(pattern, isCall ? 0 : -1, attributes);
            }
        }
    }

    public void onCancel() {
        KLog.w(TAG, "onCancel");
        // Only the held call tone is stopped, but vibration is cancelled whatever started it, and
        // then both the message and call notifications are removed.
        if (mRingtone != null && mRingtone.isPlaying()) {
            mRingtone.stop();
        }
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.cancel();
        }
        mManager.cancel(NOTIF_CHANNEL_ID_COMMON, NOTIFICATION_ID_COMMON);
        mManager.cancel(NOTIF_CHANNEL_ID_CALL, NOTIFICATION_ID_CALL);
    }
}
