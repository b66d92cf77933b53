/*
 * Sets up the app's process-wide libraries in two phases. onCreate brings up the debug flag,
 * Kommon, the account, the HTTP client and ARouter right away, while the remaining SDKs (activity
 * tracking, IM, the X5 web kernel, Bugly, push, map, Fresco, ZIM) wait until a caller invokes
 * initAll. The static sApplication gives the rest of the app its context. resetBaseURL keeps the
 * HTTP base URL in step with KRuntime's environment, both at startup and on each environment
 * change. onTerminate releases the IM, account, Kommon and activity-tracking state.
 */
package com.evberen.hotwheat.components.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.dalnoza.kommon.app.KRuntime;
import com.dalnoza.kommon.app.Kommon;
import com.dalnoza.kommon.tools.PreferenceHelper;
import com.dalnoza.kommon.util.AppConfigUtil;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.notification.NotifyManager;
import com.dalnoza.push.PushSDK;
import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.api.ApiURL;
import com.dalnoza.rxhttp.cache.converter.SerializableDiskConverter;
import com.dalnoza.rxhttp.config.BaseConstants;
import com.dalnoza.rxhttp.model.HttpHeaders;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.utils.DeviceUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.evberen.hotwheat.components.thirdparty.AMapHelper;
import com.evberen.hotwheat.components.txkit.ConfigHelper;
import com.evberen.hotwheat.ui.modules.common.DefaultViewFactory;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tim.TUIKit;
import com.tencent.tim.base.ActivityStackManager;
import com.tencent.tim.base.IMEventListener;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.account.AccountObserver;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.account.MyAccountListener;
import com.tencent.tim.develop.DebugTools;
import com.tencent.tim.utils.SystemUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Application基类
 */
public class BaseApplication extends TXApplication {
    /**
     * Assigned in onCreate, so getAppContext throws NullPointerException if it is called before
     * the application has been created.
     */
    public static BaseApplication sApplication;

    /**
     * The log tag passed to Kommon and to EasyHttp's debug logging.
     */
    private String TAG = "hwapp";

    private ActivityStackManager.ActivityLifecycleHelper mLifecycleHelper;
    private IMEventListener mIMEventListener;

    /**
     * 30 << 20 = 30 × 1,048,576 = 31,457,280 bytes (30 MiB), used as both the bitmap cache limit
     * and the eviction-queue limit in getConfigureCaches.
     */
    private static final int MAX_MEM = 30 << 20;

    public static Context getAppContext() {
        return sApplication.getApplicationContext();
    }

    /**
     * Order matters here. setUpApp sets the debug flag, and initKommon then reads it. initAccount
     * must run before initHttp, because initHttp reads the user token from AccountManager. HTTP and
     * ARouter are set up before consent: the consent dialog's links open the agreement page.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        setUpApp();
        initKommon();
        initAccount();
        initHttp();
        initARouter();
    }

    /**
     * Kept out of onCreate, so none of these SDKs start until a caller invokes this method. A
     * second call would register another lifecycle helper and overwrite mLifecycleHelper, and
     * onTerminate would then unregister only the latest one.
     */
    public void initAll() {
        initLifecycle();
        initTIM();
        initX5Web();
        initBugly();
        initPush();

        AMapHelper.getInstance().initClient(this);

        // 引入Fresco 组件内存限制
        Fresco.initialize(this, getConfigureCaches(this));
        // 引入ZIM实例
        ZIMFacade.install(this);
        // The device's meta info, which the real-name check sends with the name and ID number
        PreferenceHelper.set(BaseConstants.SHIMING_CONTENT, ZIMFacade.getMetaInfos(this));
    }

    private void setUpApp() {
        if (TextUtils.isEmpty(TAG)) {
            final String idSuffix = AppConfigUtil.getMetaData(this, "APP_ID_SUFFIX", "");
            TAG = AppConfigUtil.getAppShortName(this, idSuffix);
        }

        // A missing APP_IS_DEBUG meta-data entry yields false, so a build without the key runs
        // with debug tools off.
        final boolean isDebug = AppConfigUtil.getMetaData(
                this, "APP_IS_DEBUG", Boolean.valueOf(false));
        DebugTools.setDebug(isDebug);

        sViewHolderFactory = DefaultViewFactory.INSTANCE;
    }

    private void initKommon() {
        Kommon.INSTANCE.init(this, DebugTools.isDebug(), TAG);
    }

    /**
     * AccountManager is initialized first so that initHttp can read the stored token. A single
     * MyAccountListener instance is kept in a field, which lets logout remove the same object that
     * login added.
     */
    private void initAccount() {
        AccountManager.instance().init();
        mIMEventListener = new MyAccountListener();

        LoginManagerKit.instance().registerAccountObserver(new AccountObserver() {
            @Override
            public void onLogin(boolean success) {
                // After a failed login the IM listener stays unregistered.
                if (success) {
                    TUIKit.addIMEventListener(mIMEventListener);
                }
            }

            @Override
            public void onLogout() {
                // The listener is removed on every logout, even if no successful login ever added
                // it.
                TUIKit.removeIMEventListener(mIMEventListener);
            }
        });
    }

    /**
     * Builds the common headers once. The token is read only at this moment, so the Token header
     * reflects the token stored when this runs, and an empty or null token omits the header rather
     * than sending an empty value. The timeouts are 10 × 1000 = 10,000 ms each, and the disk cache
     * is capped at 50 × 1024 × 1024 = 52,428,800 bytes.
     */
    public void initHttp() {
        EasyHttp.init(this);

        // Add Headers
        HttpHeaders headers = new HttpHeaders();
        // The device id is sent on every request as the PhoneCode header.
        final String phoneCode = DeviceUtils.getDeviceId(this);
        headers.put("PhoneCode", phoneCode);

        String tokenString = AccountManager.instance().getUserToken();
        if (!TextUtils.isEmpty(tokenString)) {
            headers.put("Token", tokenString);
        }

        // 设置参数
        EasyHttp.getInstance()
                .debug(TAG, KLog.getLogEnable())
                .setEncrypt(true, true)
                .setReadTimeOut(10 * 1000)
                .setWriteTimeOut(10 * 1000)
                .setConnectTimeout(10 * 1000)
                .setRetryCount(3)
                .setRetryDelay(500)
                .setRetryIncreaseDelay(500)
                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(50 * 1024 * 1024)
                .setCacheVersion(1)
                .setCertificates()
                .addCommonHeaders(headers)
                .addCommonParams(new HttpParams());

        EasyHttp.getInstance()
                .addToBlockingList("/apppeizhi/info")
                .addToBlockingList("/appuser/getPushUserList")
                .addToBlockingList("/appdongtai/getPushUserDongTai");

        // Runs on each environment change. A forced re-login happens only when the new
        // environment's base URL differs from the URL currently in use.
        KRuntime.INSTANCE.setOnEnvironmentChangeListener((packageName, env) -> {
            String oldURL = ApiURL.getBaseURL();
            KLog.w("env = " + env + ", oldURL = " + oldURL);
            // In develop mode, HTTP debug logging is switched on again under TAG after the
            // environment switch.
            if (DebugTools.isDevelopMode()) {
                EasyHttp.getInstance().debug(TAG);
            }

            // Example: when switching to an environment whose base URL equals oldURL, the method
            // returns here, so the client is not reconfigured and no login is forced.
            if (TextUtils.equals(oldURL, KRuntime.getEnv().getBaseUrl())) {
                return;
            }

            // The URL is updated before the login flag is set, so requests made after the forced
            // login go to the new environment.
            resetBaseURL();
            // 切换环境后强制登录
            LoginManagerKit.instance().setNeedLogin(true);
        });

        // 设置环境以及URL
        resetBaseURL();
    }

    /**
     * 更新URL
     */
    private void resetBaseURL() {
        // refreshENVApi recomputes ApiURL's base URL for the current environment. EasyHttp and
        // KRuntime are then both updated to that URL, unless EasyHttp already holds it.
        ApiURL.refreshENVApi();
        final String url = ApiURL.getBaseURL();

        // If the URL is unchanged, both the setBaseUrl call and the KRuntime update are skipped.
        if (TextUtils.equals(EasyHttp.getBaseUrl(), url)) {
            return;
        }
        EasyHttp.getInstance().setBaseUrl(url);
        KRuntime.INSTANCE.setBaseURL(url);
    }

    /**
     * ARouter's logging and debug mode are enabled only when the debug flag from setUpApp is on.
     */
    private void initARouter() {
        if (DebugTools.isDebug()) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        // ARouter finds its generated route groups by scanning dex files, which this build has none of: load the app's
        // group and ARouter's own (its interceptor and autowired services) before init, as its Gradle plugin would.
        try {
            LogisticsCenter.addRouteGroupDynamic("app", new ARouter$$Group$$app());
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (ReflectiveOperationException e) {
            // A failure to load the route groups surfaces as an unchecked exception during
            // onCreate, which stops startup instead of letting the app run without routes.
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }

    /**
     * The helper is kept in a field so that onTerminate can unregister the same callbacks object.
     */
    private void initLifecycle() {
        mLifecycleHelper = new ActivityStackManager.ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(mLifecycleHelper);
    }

    /**
     * The TBS settings map is passed before initX5Environment so that it is in place when the
     * kernel loads.
     */
    private void initX5Web() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean success) {
                // x5内核初始化完成的回调，为true表示x5内核加载成功
                KLog.i("initX5Environment succeeded: " + success);
            }

            @Override
            public void onCoreInitFinished() {
                KLog.i("");
            }
        };
        QbSdk.initX5Environment(this, cb);

    }

    /**
     * A missing TIM_APP_ID meta-data entry yields 0, and that 0 is passed to TUIKit.init
     * unchanged.
     */
    private void initTIM() {
        final int appID = AppConfigUtil.getMetaData(this, "TIM_APP_ID", Integer.valueOf(0));
        TUIKit.init(this, appID, new ConfigHelper().getConfigs());
    }

    /**
     * The development-device flag is set even when no app id is configured. Without BUGLY_APPID
     * the method returns before initCrashReport, so crash reporting stays off.
     */
    private void initBugly() {
        CrashReport.setIsDevelopmentDevice(this, DebugTools.isDevelopMode());
        final String appID = AppConfigUtil.getMetaData(this, "BUGLY_APPID", "");
        if (TextUtils.isEmpty(appID)) {
            return;
        }

        // The package name and the current process name decide which process uploads reports: the
        // main process, whose name equals the package name, or any process whose name cannot be
        // read (null).
        Context context = getApplicationContext();
        // 获取当前包名
        final String packageName = context.getPackageName();
        // 获取当前进程名
        final String processName = SystemUtil.getProcessName(android.os.Process.myPid());

        // The crash callback attaches the X5 web kernel's crash message under the key x5crashInfo,
        // plus a fixed extra-data byte array.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {

            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                String x5CrashInfo = WebView.getCrashExtraMessage(context);
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            @Override
            public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                                                                        String errorMessage, String errorStack) {
                try {
                    return "Extra data.".getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    return null;
                }
            }
        });

        // 设置是否为上报进程
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        // 初始化Bugly
        CrashReport.initCrashReport(context, appID, DebugTools.isDebug(), strategy);
    }

    private void initPush() {
        PushSDK.init(this);
    }

    /**
     * Android calls onTerminate only in emulated process environments, never on production
     * devices, so this cleanup does not run there.
     */
    @Override
    public void onTerminate() {
        NotifyManager.getInstance().onCancel();
        TUIKit.unInit();
        LoginManagerKit.instance().unregisterAccountObserver(null);
        Kommon.INSTANCE.unInit(this);

        ActivityStackManager.getInstance().clear();
        unregisterActivityLifecycleCallbacks(mLifecycleHelper);

        super.onTerminate();
    }

    /**
     * 配置Fresco内存限制
     */
    private ImagePipelineConfig getConfigureCaches(Context context) {
        // The cache is limited by bytes only: 30 MiB cached and 30 MiB awaiting eviction. The
        // image counts and the per-image size are left at Integer.MAX_VALUE, which sets no
        // practical limit on them.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEM,                        // 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,              // 内存缓存中图片的最大数量。
                MAX_MEM,                        // 内存缓存中准备清除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,              // 内存缓存中准备清除的图片的最大数量。
                Integer.MAX_VALUE               // 内存缓存中单个图片的最大大小。
        );
        // 设置ImagePipelineConfig参数
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context);
        // The supplier returns the same params object on every call, so the limits stay fixed for
        // the life of the process.
        builder.setBitmapMemoryCacheParamsSupplier(
                () -> bitmapCacheParams
        );
        // 创建ImagePipelineConfig
        return builder.build();
    }
}
