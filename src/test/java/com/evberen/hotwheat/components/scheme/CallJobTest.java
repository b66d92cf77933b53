package com.evberen.hotwheat.components.scheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.os.Vibrator;
import android.widget.TextView;

import com.evberen.hotwheat.Host;
import com.evberen.hotwheat.JobTest;
import com.tencent.liteav.trtcaudiocalldemo.ui.TRTCAudioCallActivity;
import com.tencent.tim.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import backend.Accounts;
import backend.ImPush;
import backend.Logins;
import backend.User;

/**
 * C16 from the start: a call in the background is notified with the caller, and the notification opens the call
 * screen showing them; the hang-up clears it; in front the phone rings instead.
 */
// a sandbox of its own: NotifyManager keeps the first Application of a sandbox, and every test gets a new one
@Config(instrumentedPackages = "com.dalnoza.notification")
public class CallJobTest extends JobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void callNotificationOpensTheCallScreenWithTheCaller() {
        User carl = Accounts.user("13900001731", "pass123");
        User mia = Accounts.user("13900001732", "pass123");
        Host.start(Logins.token(mia));
        inForeground(false);

        ImPush.call(carl, mia, 1, 1);
        Host.idleUntil("the call notification", () -> calls().size() == 1);
        Notification call = calls().get(0);
        assertEquals("u1731", call.extras.getString(Notification.EXTRA_TITLE));

        // the system resolves the notification's link to the app's scheme page
        Intent tap = shadowOf(call.contentIntent).getSavedIntent();
        ActivityInfo page = app.getPackageManager().resolveActivity(tap, 0).activityInfo;
        Activity scheme = Host.open(new Intent(tap).setClassName(page.packageName, page.name));
        Intent next = Host.nextActivity(scheme);
        assertEquals(TRTCAudioCallActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Host.open(next);
        assertEquals("u1731", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());

        // the caller hangs up: the call notification goes
        ImPush.call(carl, mia, 2, 1);
        Host.idleUntil("the call notification cleared", () -> calls().isEmpty());

        // in front the phone rings and no call notification is posted
        inForeground(true);
        ImPush.call(carl, mia, 1, 1);
        Host.idleUntil("the ringing", () -> shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        assertTrue(calls().isEmpty());
    }

    private List<Notification> calls() {
        String channel = app.getString(com.dalnoza.push.R.string.trtc_notif_channel_id);
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        all.removeIf(n -> !channel.equals(n.getChannelId()));
        return all;
    }

    private void inForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }
}
