/*
 * Entry activity with a non-touchable window. Once the user is logged in, it reads an incoming
 * intent and opens a chat, an incoming-call screen or the main screen, then finishes. Routing
 * happens in startScheme, which is called from onResume, from onNewIntent and from the onLogin
 * callback. When the user is not logged in, checkLogin either sends them to login or starts auto
 * login with this activity registered as the observer, and onLogin later re-enters startScheme.
 * mSchemeFlag records that routing already ran, so a late login callback does not route a second
 * time.
 */
package com.evberen.hotwheat.components.scheme;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.dalnoza.OfflineMessageDispatcher;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.push.Platform;
import com.dalnoza.push.third.HUAWEIHmsMessageService;
import com.evberen.hotwheat.ui.modules.MainActivity;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.trtcaudiocalldemo.ui.TRTCAudioCallActivity;
import com.tencent.liteav.trtcvideocalldemo.ui.TRTCVideoCallActivity;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.account.AccountObserver;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.component.scheme.SchemeMap;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.modules.chat.base.OfflineMessageBean;

import java.util.List;

/**
 * 打开跳转页面
 */
public class SchemeActivity extends FragmentActivity implements AccountObserver {
    /**
     * Set to true once startScheme passes the login check; onLogin returns early while it is true,
     * and onNewIntent clears it so the new intent can be routed.
     */
    private boolean mSchemeFlag = false;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, because startScheme reads getIntent() and would
        // otherwise see the URI and extras of the intent that first created the activity.
        setIntent(intent);
        KLog.i(intent.toString());
        mSchemeFlag = false;
        startScheme();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window takes no touch input, since the activity only forwards to another screen and
        // then finishes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // 提前初始化腾讯云通信相关的 SDK
        initTRTCCallingData();
    }

    /**
     * Returns the current login state. When it is false, the method has already started either
     * login navigation (no token) or auto login (token present), and the caller must stop; routing
     * then resumes from onLogin.
     */
    private boolean checkLogin() {
        boolean isLogin = AccountManager.instance().isLogin();
        if (!isLogin) {
            String token = AccountManager.instance().getUserToken();
            if (TextUtils.isEmpty(token)) {
                // 没有token 直接跳转登录
                RouteDistributor.navigateToLogin(this);
            }else{
                // 监听登录结果
                LoginManagerKit.instance().registerAccountObserver(this);
                // 有token 直接自动登录
                LoginManagerKit.instance().autoLogin();
            }
        }
        return isLogin;
    }

    @Override
    public void onLogin(boolean success) {
        // A callback that arrives after routing has already run is ignored.
        if (mSchemeFlag){
            return;
        }
        // 设置登录后的下一个跳转
        LoginManagerKit.instance().setNextFlag(0);
        // 解绑登录成功回调
        LoginManagerKit.instance().unregisterAccountObserver(this);
        // The success argument is not consulted here; startScheme checks the login state again
        // itself.
        startScheme();
    }

    /**
     * 提前初始化腾讯云通信相关的 SDK 数据
     */
    private void initTRTCCallingData() {
        ITRTCAVCall sInstance = TRTCAVCallImpl.sharedInstance(this);
        sInstance.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a fresh launch, this is where routing first runs, after onCreate has initialised the
        // calling SDK.
        startScheme();
    }

    /**
     * 跳转页面
     */
    private void startScheme() {
        if (!checkLogin()){
            return;
        }
        // The flag is set before any navigation, so an onLogin arriving while this runs or
        // afterwards returns early.
        mSchemeFlag = true;

        // 华为推送平台
        if (Platform.getValue() == 2) {
            // 清空未读的消息
            int badgeNum = 0; // 传0表示清除未读消息显示数
            HUAWEIHmsMessageService.updateBadge(this, badgeNum);
        }

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Only a URI whose scheme and host both match SchemeMap goes through the path switch. Any
        // other intent, including one with no data at all, is handed to offline push message
        // parsing.
        if (uri != null
                && SchemeMap.getScheme().equals(uri.getScheme())
                && SchemeMap.getHost().equals(uri.getHost())
        ) {

            String path = (uri.getPath() != null) ? uri.getPath() : "";
            // Strips one leading slash, so "/chat" becomes "chat". Because of the length check,
            // "/a" stays "/a", and it and an empty path both fall to the default branch.
            if (path.length() > 2 && path.charAt(0) == '/') {
                path = path.substring(1);
            }
            Bundle bundle = intent.getExtras();

            switch (path) {
                case "chat": {
                    // If the bundle or the ChatInfo is missing, nothing is launched, but the
                    // activity still finishes.
                    if (bundle != null) {
                        ChatInfo chatInfo = (ChatInfo) bundle.getSerializable("extra_chat_info");
                        if (chatInfo != null) {
                            ChatActivity.start(this, chatInfo);
                        }
                    }
                    break;
                }
                case "call": {
                    if (bundle != null) {
                        CallModel model = (CallModel) getIntent().getSerializableExtra("extra_chat_info");
                        if (model != null) {
                            // Removing the extra means a later startScheme on this same intent,
                            // such as from another onResume, does not handle the invite twice.
                            getIntent().removeExtra("extra_chat_info");
                            processInvite(model.sender, model.invitedList, model.callType);
                        }
                    }
                    break;
                }
                // "main" and every unrecognised path open MainActivity.
                case "main":
                default:
                    MainActivity.start(this);
                    break;
            }

        } else {
            // 处理离线推送消息
            OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(intent);
            OfflineMessageDispatcher.redirect(this, bean);
        }

        // Reached on every path that passes the login check, even when nothing was launched.
        // processInvite's callbacks may start their screen after this call.
        finish();
    }

    /**
     * Looks up the sender's profile. With no invited list, callType 2 starts a video call, 1
     * starts an audio call, and any other value starts nothing. With an invited list, it also
     * fetches those users' profiles, and any callType other than 2 is treated as audio. Each
     * failure is only logged.
     */
    private void processInvite(final String sender, final List<String> userIdList, final int callType) {
        ProfileManager.getInstance().getUserInfoByUserId(sender, new ProfileManager.GetUserInfoCallback() {
            @Override
            public void onSuccess(final UserModel model) {
                if (userIdList == null || userIdList.size() == 0) {
                    // 2 视频通话，1 语音通话
                    if (callType == 2) {
                        TRTCVideoCallActivity.startBeingCall(SchemeActivity.this, model, null);
                    } else if (callType == 1) {
                        TRTCAudioCallActivity.startBeingCall(SchemeActivity.this, model, null);
                    }
                } else {
                    ProfileManager.getInstance().getUserInfoBatch(userIdList, new ProfileManager.GetUserInfoBatchCallback() {
                        @Override
                        public void onSuccess(final List<UserModel> userModelList) {
                            if (callType == 2) {
                                TRTCVideoCallActivity.startBeingCall(SchemeActivity.this, model, userModelList);
                            } else {
                                TRTCAudioCallActivity.startBeingCall(SchemeActivity.this, model, userModelList);
                            }
                        }

                        @Override
                        public void onFailed(int code, String desc) {
                            KLog.e(KLog.getCallerStackLogTag(4), "failed:" + code + ", desc:" + desc);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int code, String desc) {
                KLog.e(KLog.getCallerStackLogTag(4), "failed:" + code + ", desc:" + desc);
            }
        });


    }

    /**
     * 页面被销毁
     */
    @Override
    protected void onDestroy() {
        // Unregisters here as well, in case auto login never reported back before the activity was
        // destroyed.
        LoginManagerKit.instance().unregisterAccountObserver(this);
        super.onDestroy();
    }
}
