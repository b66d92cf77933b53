/*
 * Ties IM push handling to the login lifecycle: init or initOnline creates the notification
 * channel and registers an account observer with the IM login manager. On a successful login the
 * observer adds an IM listener that passes each new message to the local notifier. Only after init
 * does it also detect the device vendor, register with that vendor's push service and record the
 * platform. Huawei and FCM tokens go straight to ThirdPushTokenMgr. On logout, uninit unregisters
 * from the stored platform and removes the saved token before the listener is detached.
 */
package com.dalnoza.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalnoza.kommon.util.DeviceUtil;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.notification.MessageNotifyUtil;
import com.dalnoza.notification.NotifyManager;
import com.dalnoza.push.third.OPPOPushImpl;
import com.dalnoza.push.third.ThirdPushTokenMgr;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.meizu.cloud.pushsdk.PushManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.tim.TUIKit;
import com.tencent.tim.base.ActivityStackManager;
import com.tencent.tim.base.IMEventListener;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.component.account.AccountObserver;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.utils.ThreadHelper;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushSDK {
    /**
     * Set to true only by init; it decides whether login and logout also register and unregister
     * vendor push.
     */
    private static boolean sOfflineEnabled = false;

    /**
     * One shared instance, so the listener added on login is the same object removed on logout.
     */
    private static final IMEventListener LISTENER = new IMEventListener() {
        @Override
        public void onNewMessage(V2TIMMessage msg) {
            MessageNotifyUtil.onNewMessage(msg);
        }
    };

    //监听登录状态，登录成功做离线推送初始化，退出登录做返初始化
    private static final AccountObserver ACCOUNT_OBSERVER = new AccountObserver() {
        @Override
        public void onLogin(boolean success) {
            // A failed login registers nothing, but a later logout still removes the listener and
            // runs uninit when offline push is on.
            if (!success) {
                return;
            }

            TUIKit.addIMEventListener(LISTENER);

            //登录成功后进行离线推送注册，tpns_id 与注册离线推送好的tpns_id对应
            if (sOfflineEnabled) {
                initByPlatform(TXApplication.getAppContext());
            }
        }

        @Override
        public void onLogout() {
            //退出登录后、取消推送注册
            if (sOfflineEnabled) {
                uninit();
            }
            TUIKit.removeIMEventListener(LISTENER);
        }
    };

    /**
     * Variant without vendor registration: new messages are only shown through the IM listener
     * added at login.
     */
    public static void initOnline(Context appContext) {
        NotifyManager.getInstance().createNotificationChannel(appContext);
        LoginManagerKit.instance().registerAccountObserver(ACCOUNT_OBSERVER);
    }

    public static void init(Context appContext) {
        NotifyManager.getInstance().createNotificationChannel(appContext);
        // The flag must be true before the observer sees a login, or that login skips vendor
        // registration.
        sOfflineEnabled = true;
        LoginManagerKit.instance().registerAccountObserver(ACCOUNT_OBSERVER);
    }

    /**
     * Checks run in a fixed order and the first match wins, so MIUI is tested before Huawei, and
     * Google services are tried only when none of the five vendor checks matched. For example, a
     * Huawei device that is not MIUI records HUAWEI (2). With no match the method returns before
     * setValue and leaves the stored platform unchanged.
     */
    private static void initByPlatform(Context ctx) {
        @Platforms
        int val;
        if (DeviceUtil.isMIUI()) {
            val = Platforms.XIAOMI;
            initXiaomiPush(ctx);
        } else if (DeviceUtil.isHuawei()) {
            val = Platforms.HUAWEI;
            initHuaweiPush();
        } else if (DeviceUtil.isOppo()) {
            val = Platforms.OPPO;
            initOppoPush(ctx);
        } else if (DeviceUtil.isVivo()) {
            val = Platforms.VIVO;
            initVivoPush(ctx);
        } else if (DeviceUtil.isMeizu()) {
            val = Platforms.MEIZU;
            initMeizuPush(ctx);
        } else if (isGoogleServiceSupport(ctx)) {
            val = Platforms.GOOGLE;
            initFCM();
        } else {
            return;
        }
        // Runs after the vendor call has started, while Huawei and FCM tokens are still fetched
        // asynchronously; those later callbacks find the platform already set when savePushToken
        // picks its key.
        Platform.setValue(val);
        KLog.i("Platform = " + Platform.getPlatformName());
    }

    private static void initXiaomiPush(Context ctx){
        // Registers only when this code runs in the app's main process.
        if (shouldInit(ctx)) {
            MiPushClient.registerPush(ctx, PushConstants.MI_PUSH_APP_ID, PushConstants.MI_PUSH_APP_KEY);
        }
    }

    /**
     * True only when a running process has this pid and a process name equal to the package name;
     * a null ActivityManager or no match gives false.
     */
    private static boolean shouldInit(Context ctx) {
        ActivityManager am = ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE));
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = ctx.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Current activity from the IM kit's activity stack, or null when there is none or it is
     * finishing.
     */
    private static Activity obtainActivity() {
        Activity cur = ActivityStackManager.getInstance().getCurrentActivity();
        if (cur == null || cur.isFinishing()) {
            return null;
        }
        return cur;
    }


    /**
     * Needs a live activity as context; without one, nothing is registered for this login.
     */
    private static void initHuaweiPush() {
        Activity cur = obtainActivity();
        if (cur == null || cur.isFinishing()) {
            return;
        }

        // getToken is called on the ThreadHelper executor rather than the caller's thread; an
        // empty token is ignored and an ApiException is only printed.
        ThreadHelper.INST.execute(() -> {
            String appId = AGConnectServicesConfig.fromContext(cur).getString("client/app_id");
            try {
                String token = HmsInstanceId.getInstance(cur).getToken(appId, PushConstants.HUAWEI_TOKEN_SCOPE);
                if (!TextUtils.isEmpty(token)) {
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(token, Platforms.HUAWEI);
                }
            } catch (ApiException e) {
                e.printStackTrace();
            }
        });
    }

    private static void initOppoPush(Context ctx){
        // init must come before isSupportPush; when push is unsupported nothing is registered, yet
        // the platform is still recorded as OPPO.
        HeytapPushManager.init(ctx, false);
        boolean isSupport = HeytapPushManager.isSupportPush();

        if (!isSupport) {
            return;
        }

        // The token comes back through the OPPOPushImpl callback, not through this call.
        HeytapPushManager.register(ctx, PushConstants.OPPO_PUSH_APPKEY, PushConstants.OPPO_PUSH_APPSECRET, new OPPOPushImpl());
    }

    private static void initVivoPush(Context ctx){
        // initialize must run before turnOnPush; the callback only logs the returned state.
        PushClient.getInstance(ctx).initialize();
        PushClient.getInstance(ctx).turnOnPush(state -> KLog.i("turnOn state = " + state));
    }

    private static void initMeizuPush(Context ctx) {
        //魅族
        PushManager.register(ctx, PushConstants.MEIZU_PUSH_APPID, PushConstants.MEIZU_PUSH_APPKEY);
    }

    //是否支持Google服务
    public static boolean isGoogleServiceSupport(Context context){
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int isConnectionFailureResolvable = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS, including states the user could resolve, counts as
        // unsupported.
        return (isConnectionFailureResolvable == ConnectionResult.SUCCESS);
    }

    private static void initFCM(){
        //google fcm token
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("Google FCM", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    String token = task.getResult();
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(token, Platforms.GOOGLE);
                    Log.i("Google FCM", "init, Token received");
                });
    }

    /**
     * Unlike registration, deleteToken runs on the calling thread.
     */
    private static void uninitHuaweiPush(){
        Activity cur = obtainActivity();
        if (cur == null) {
            return;
        }

        String appId = AGConnectServicesConfig.fromContext(cur).getString("client/app_id");
        try {
            HmsInstanceId.getInstance(cur).deleteToken(appId, PushConstants.HUAWEI_TOKEN_SCOPE);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses getValue, so the persisted platform is found even after a restart; vivo and Google have
     * no unregister step. Exceptions from the vendor calls are logged, and the saved token is
     * removed afterwards in either case.
     */
    public static void uninit() {
        Context ctx = TXApplication.getAppContext();

        int platform = Platform.getValue();
        try {
            switch (platform) {
                case Platforms.HUAWEI:
                    uninitHuaweiPush();
                    break;
                case Platforms.OPPO:
                    HeytapPushManager.unRegister();
                    break;
                case Platforms.MEIZU:
                    PushManager.unRegister(ctx, PushConstants.MEIZU_PUSH_APPID, PushConstants.MEIZU_PUSH_APPKEY);
                    break;
                case Platforms.VIVO: //no action
                    break;
                case Platforms.XIAOMI:
                    MiPushClient.unregisterPush(ctx);
                    break;
                case Platforms.GOOGLE: //no action
                    break;
            }
        } catch (Exception e) {
            KLog.w("Platform : "+ Platform.getPlatformName(), e);
        }
        ThirdPushTokenMgr.getInstance().removeThirdPushToken();
    }
}
