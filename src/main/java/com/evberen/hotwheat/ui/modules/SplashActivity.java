/*
 * Runs the startup gate: it shows a non-cancelable agreements dialog until the user accepts, then
 * initialises the application and loads server configs before choosing the next screen. Progress
 * is kept as bits in mStepFlag, set by prepareToJump, by the login observer callback and by the
 * delayed handler message, and onNextStep checks the combined bits after each one. Because the
 * bits are ORed together, the order in which the steps arrive does not matter. NavigationHandler
 * holds the activity weakly, and onDestroy clears it and unregisters the observer so that late
 * callbacks cannot navigate.
 */
package com.evberen.hotwheat.ui.modules;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.components.base.BaseApplication;
import com.evberen.hotwheat.ui.modules.account.PrivacyPolicyUtil;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.account.AccountObserver;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.dialog.CommonDialog;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.utils.FileUtil;

import java.lang.ref.WeakReference;

/**
 * 闪屏启动页，决定是否需要登录
 */
public class SplashActivity extends BaseActivity implements AccountObserver {
    /**
     * The only message what that NavigationHandler acts on; it marks the end of the no-token wait.
     */
    public static final int MSG_WHAT_DELAY = 0;
    /**
     * Each STEP is a distinct bit, so FLAG_TO_LOGIN is 3 (waiting plus permission) and
     * FLAG_TO_MAIN is 6 (permission plus login).
     */
    public static final int STEP_WAITING = 1;
    public static final int STEP_PERMISSION = 1 << 1;
    public static final int STEP_LOGIN = 1 << 2;
    public static final int FLAG_TO_LOGIN = STEP_WAITING | STEP_PERMISSION;
    public static final int FLAG_TO_MAIN = STEP_PERMISSION | STEP_LOGIN;
    /**
     * Starts at 0 and only gains bits, so a step that is reported twice has no extra effect.
     */
    private int mStepFlag = 0;
    private NavigationHandler mHandler;
    private ImageView mSplashBg;
    private ConfigInfo mConfigInfo;
    private CommonDialog mDialog;

    public SplashActivity() {
        super(R.layout.activity_splash);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(getResources().getBoolean(R.bool.splash_is_light_bg));
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(getResources().getBoolean(R.bool.splash_is_light_bg));
    }

    @Override
    protected void preprocess() {
        Window window = getWindow();
        window.setBackgroundDrawable(null);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // checkAgreements posts on this handler, so it must exist before customInitialize runs.
        mHandler = new NavigationHandler(this);
    }

    @Override
    protected void customInitialize() {
        mSplashBg = findViewById(R.id.splash_background);
        checkAgreements();
    }

    private void loadAppConfigs() {
        AppConfigManager.getInstance().loadServerConfigs(new IUIKitCallBack<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo data) {
                SplashActivity.this.mConfigInfo = data;
                boolean accepted = PreferenceHelper.get("key_agreements_accepted", false);
                if (accepted)
                    prepareToJump();
                else
                    checkAgreements();
            }

            @Override
            public void onError(String module, int code, String desc) {
                // A failed config load still moves on, with mConfigInfo left null, so login
                // receives a null "extra_data".
                prepareToJump();
            }
        });

        // A null callback means the service list is requested but not waited for.
        AppConfigManager.getInstance().loadServiceList(null);
    }

    private void checkAgreements() {
        boolean accepted = PreferenceHelper.get("key_agreements_accepted", false);
        if (accepted) {
            // initAll runs only after acceptance, either here or in the accept button below.
            BaseApplication.sApplication.initAll();
            // The splash stays up for 3000 ms before configs load; the runnable sits on mHandler,
            // so mHandler.clear() drops it if the activity is destroyed first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAppConfigs();
                }
            }, 3000);
        } else {
            // On first launch this runs before any config load, so initAgreements gets a null
            // mConfigInfo for its links.
            mDialog = new CommonDialog.Builder(this)
                    .setMessage(initAgreements())
                    .setPositiveButton(R.string.accept, (dialog, which) -> {
                        PreferenceHelper.set("key_agreements_accepted", true);
                        // 初始化app
                        BaseApplication.sApplication.initAll();
                        loadAppConfigs();
                    }).setNegativeButton(getString(R.string.refuse_for_now), (dialog, which) -> finish())
                    .create();
            TextView textView = mDialog.getMessage();
            textView.setGravity(Gravity.START);
            textView.setHighlightColor(Color.TRANSPARENT);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Neither back nor an outside touch dismisses the dialog; the user must accept or
            // refuse, and refusing finishes the activity.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    private void prepareToJump() { // 检查是否需要登录
        String token = AccountManager.instance().getUserToken();
        if (TextUtils.isEmpty(token)) {
            // No token: after 1000 ms the handler adds STEP_WAITING, which with STEP_PERMISSION
            // gives 3 and leads to login.
            mHandler.sendEmptyMessageDelayed(MSG_WHAT_DELAY, 1000);
        } else {
            // With a token, the result comes back through onLogin instead of the timer.
            LoginManagerKit.instance().registerAccountObserver(this);
            LoginManagerKit.instance().autoLogin();
        }

        // Set on both paths; if autoLogin reports first, STEP_LOGIN (4) waits alone until this
        // makes 6 and opens the main page.
        onNextStep(STEP_PERMISSION);
    }

    private CharSequence initAgreements() {
        String agreement = getString(R.string.user_agreement);
        String privacy = getString(R.string.privacy_policy);
        String content = getString(R.string.msg_app_use_content, agreement, privacy);
        return PrivacyPolicyUtil.addTextLink(this, content, mConfigInfo);
    }

    private void onNextStep(int flag) {
        mStepFlag |= flag;
        // The path is initialised once, on the permission step only.
        if (flag == STEP_PERMISSION) FileUtil.initPath();
        // Main is tested first, so any set containing both the permission and login bits goes to
        // main even if waiting is also set.
        if ((mStepFlag & FLAG_TO_MAIN) == FLAG_TO_MAIN) {
            startMainPage();
        } else if ((mStepFlag & FLAG_TO_LOGIN) == FLAG_TO_LOGIN) {
            Bundle extra = new Bundle();
            extra.putParcelable("extra_data", mConfigInfo);
            startLogin(extra);
        }
    }

    @Override
    public void onLogin(boolean success) {
        LoginManagerKit.instance().setNextFlag(0);
        // Unregistering here means one login result is handled only once.
        LoginManagerKit.instance().unregisterAccountObserver(this);
        // 登录成功进入主页，失败则跳转到登录页进行主动登录
        onNextStep(success ? STEP_LOGIN : STEP_WAITING);
    }

    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.cancel();
        // Releases the splash image before the view goes away.
        mSplashBg.setImageResource(0);
        LoginManagerKit.instance().unregisterAccountObserver(this);
        // Drops the pending delays (the splash's and the login wait) so they can't navigate after destruction.
        mHandler.clear();
        super.onDestroy();
    }

    static class NavigationHandler extends android.os.Handler {
        /**
         * A weak reference, so delayed messages do not keep a destroyed activity alive.
         */
        final WeakReference<SplashActivity> mReference;

        public NavigationHandler(SplashActivity activity) {
            // Bound to the main looper so handleMessage, and therefore navigation, runs on the UI
            // thread.
            super(Looper.getMainLooper());
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = mReference.get();
            if (activity == null || activity.isFinishing())
                return;
            if (msg.what == MSG_WHAT_DELAY)
                activity.onNextStep(STEP_WAITING);
        }

        void clear() {
            mReference.clear();
            // A null token removes every pending message and posted runnable, including the 3000
            // ms config load.
            removeCallbacksAndMessages(null);
        }
    }
}
