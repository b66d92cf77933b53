/*
 * A Firebase messaging service whose only effect beyond logging is forwarding a refreshed FCM
 * token to ThirdPushTokenMgr as GOOGLE; received, deleted, sent and failed messages are only
 * logged.
 */
package com.dalnoza.push.third;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dalnoza.push.Platforms;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GoogleFCMMsgService extends FirebaseMessagingService {
    private static final String TAG = "GoogleFCMMsgService";

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        //当收到设备的新token时触发，即卸载重装应用或清除应用数据时会出现这个回调
        Log.i(TAG, "google fcm onNewToken");
        // The IM config uses GOOGLE, but savePushToken takes its key from Platform's current
        // field, so while that field is 0 the token is sent without being saved locally.
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token, Platforms.GOOGLE);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.i(TAG, "onMessageReceived, " + remoteMessage);
    }

    @Override
    public void onDeletedMessages() {
        Log.w(TAG, "onDeletedMessages, ");
    }

    @Override
    public void onMessageSent(@NonNull String s) {
        //上游消息、不用处理
        Log.i(TAG, "onMessageSent, " + s);
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
        //上游消息、不用处理
        Log.w(TAG, "onSendError, "+ s, e);

    }
}
