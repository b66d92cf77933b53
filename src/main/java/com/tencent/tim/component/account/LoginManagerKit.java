/*
 * Singleton that drives the app's login flow. login, verifyLogin and autoLogin each send one
 * request, guarded by isLogining, and all three end in onLogin. onLogin stores the session in
 * AccountManager, logs into TUIKit with the returned TX code and user sig, and then calls
 * onNextStep. onNextStep tells the registered AccountObservers the outcome, then opens the main or
 * login screen, or logs out. Separately, setNeedLogin feeds a LiveBoolean that activities watch
 * through addLifecycleOwner.
 */
package com.tencent.tim.component.account;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dalnoza.kommon.app.lifecycle.LiveBoolean;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.tim.R;
import com.tencent.tim.TUIKit;
import com.tencent.tim.base.ActivityStackManager;
import com.tencent.tim.base.TXApplication;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.component.network.result.LoginResult;
import com.tencent.tim.component.router.RouteDistributor;
import com.tencent.tim.develop.account.AccountRepository;
import com.tencent.tim.utils.ToastUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LoginManagerKit {
    /**
     * Values for mNextFlag and onNextStep: 0 does nothing, 1 opens the main screen, 2 opens login,
     * and 3 logs out and then opens login.
     */
    public static final int NEXT_WAITING = 0;
    public static final int NEXT_TO_MAIN = 1;
    public static final int NEXT_TO_LOGIN = 2;
    public static final int NEXT_RELOGIN = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NextFlag {
    }

    private final LiveBoolean mNeedLogin = new LiveBoolean();
    private int mNextFlag = NEXT_WAITING;
    /**
     * volatile, so a value written on a callback thread is seen by the check on another thread. It
     * is cleared on each failure path and when TUIKit answers; while it is true, further login
     * calls return at once.
     */
    private volatile boolean isLogining = false;

    private final List<AccountObserver> mObservers = new ArrayList<>();

    private static class InstanceHolder {
        private static final LoginManagerKit INSTANCE = new LoginManagerKit();
    }

    public static LoginManagerKit instance() {
        return InstanceHolder.INSTANCE;
    }

    private LoginManagerKit() {
    }

    public void setNeedLogin(boolean flag) {
        mNeedLogin.set(flag);
    }

    /**
     * The observer sets the flag back to false first, so a later setNeedLogin(true) is a fresh
     * change. With a live session it logs out; otherwise it opens login through onNextStep, which
     * also calls every observer's onLogin(false).
     */
    public void addLifecycleOwner(ComponentActivity owner) {
        mNeedLogin.observe(owner, flag -> {
            if (flag) {
                mNeedLogin.set(false);

                if (AccountManager.instance().isLogin()) {
                    logout(owner);
                } else {
                    onNextStep(NEXT_TO_LOGIN);
                }
            }
        });
    }

    public void removeLifecycleOwner(ComponentActivity owner) {
        mNeedLogin.removeObservers(owner);
    }

    public void setNextFlag(int nextFlag) {
        mNextFlag = nextFlag;
    }

    public void registerAccountObserver(AccountObserver observer) {
        // Null and duplicates are ignored, so an observer registered twice is still called once.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void unregisterAccountObserver(AccountObserver observer) {
        // Passing null clears every observer instead of removing just one.
        if (observer != null) {
            mObservers.remove(observer);
        } else {
            mObservers.clear();
        }
    }

    /**
     * Only a network error is handled here. Any server reply, successful or not, goes to onLogin
     * together with params, so the username can be saved and code 1009 can start verification.
     */
    public void login(final UserParams params) {
        // 防止重复登录请求
        if (isLogining) {
            return;
        }

        isLogining = true;
        UserAPI.login(params, new SimpleCallBack<BaseResult<LoginResult>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                isLogining = false;

                MessageEventHelper.onStopLoading();

                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(BaseResult<LoginResult> result) {
                super.onSuccess(result);

                onLogin(result, params);
            }
        });
    }

    /**
     * Same flow as login, sent through UserAPI.verifyLogin. Because params is passed on, a 1009
     * reply here would start verification again.
     */
    public void verifyLogin(final UserParams params) {
        // 防止重复登录请求
        if (isLogining) {
            return;
        }

        isLogining = true;
        UserAPI.verifyLogin(params, new SimpleCallBack<BaseResult<LoginResult>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                isLogining = false;

                MessageEventHelper.onStopLoading();

                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(BaseResult<LoginResult> result) {
                super.onSuccess(result);

                onLogin(result, params);
            }
        });
    }

    /**
     * Passes null params, so any failure leads to NEXT_RELOGIN instead of only stopping the
     * loading, and no account name is saved.
     */
    public void autoLogin() {
        // 防止重复登录请求
        if (isLogining) {
            return;
        }

        isLogining = true;
        UserAPI.getUserSig(new SimpleCallBack<BaseResult<LoginResult>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                onLogin(null, null);
            }

            @Override
            public void onSuccess(BaseResult<LoginResult> result) {
                super.onSuccess(result);
                onLogin(result, null);
            }
        });
    }

    void onLogin(BaseResult<LoginResult> result, UserParams params) {
        // Failure covers three cases: no reply (network error), an unsuccessful code, or missing
        // data.
        if (result == null || !result.isSuccess() || result.data == null) {
            isLogining = false;

            if (result != null) {
                // The server message is shown even when the verification branch below follows.
                ToastUtil.toastLongMessage(result.msg);

                // 验证登录
                if (result.code == 1009 && params != null) {
                    // 停止登录动画
                    MessageEventHelper.onStopLoading();
                    // 启动验证登录流程
                    LoginVerifyUtil.startVerify(params);
                    return;
                }
            } else {
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            // Example: autoLogin receives code 1009 with null params, so the toast shows and
            // control falls through to NEXT_RELOGIN. A manual login that fails with another code
            // only stops the loading indicator on the current screen.
            if (params == null) {
                onNextStep(NEXT_RELOGIN);
            } else {
                MessageEventHelper.onStopLoading();
            }
            return;
        }

        // 账号密码登录
        if (params != null) {
            // Only the manual flows save the username; autoLogin keeps whatever account is already
            // stored.
            AccountManager.instance().setUserAccount(params.getUsername());
        }
        // Stores the token and TX code before the TUIKit login, so the Token header is already set
        // when updateUserInfo runs on success.
        AccountManager.instance().onLogin(result.data);

        // 获取 User Sig Code
        String userSig = result.data.getUserSig();
        // isLogining stays true until TUIKit answers, so no second login can start during the IM
        // login.
        TUIKit.login(result.data.getTXCode(), userSig, new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                isLogining = false;

                // 加载最新的用户数据
                AccountManager.instance().updateUserInfo();

                // 保存账号信息到数据库
                AccountRepository.saveAccountToLocal(params, result.data);

                // 跳转到主页面
                onNextStep(NEXT_TO_MAIN);
            }

            @Override
            public void onError(int code, String desc) {
                // Auto login ends in logout through NEXT_RELOGIN, which clears the session stored
                // above. A manual login only stops the loading indicator.
                isLogining = false;
                if (params == null) {
                    onNextStep(NEXT_RELOGIN);
                } else {
                    MessageEventHelper.onStopLoading();
                }
            }
        });
    }

    /**
     * Observers are told first, with success true only for NEXT_TO_MAIN. Navigation then starts
     * from the top activity, or from the application context when there is none. Observers may
     * unregister inside onLogin(), as the splash does: a copy of the list is iterated.
     */
    private void onNextStep(@NextFlag int nextFlag) {
        mNextFlag = nextFlag;

        // Loading stops for every outcome, including NEXT_WAITING.
        MessageEventHelper.onStopLoading();

        boolean success = (NEXT_TO_MAIN == nextFlag);
        if (mObservers.size() > 0) {
            for (AccountObserver observer : new ArrayList<>(mObservers)) {
                observer.onLogin(success);
            }
        }

        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        final Context context = (activity != null) ? activity : TXApplication.getAppContext();

        switch (mNextFlag) {
            case NEXT_WAITING:
                // Do nothing
                break;
            case NEXT_TO_MAIN:
                RouteDistributor.navigateToMain(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // The current activity is finished only when it is not already the
                        // destination, so navigating from main to main does not close the screen
                        // that was just opened.
                        Class<?> clazz = postcard.getDestination();
                        // 当前环境是 Activity，并且不是要跳转到的 Activity
                        if ((context instanceof Activity) && !clazz.isAssignableFrom(context.getClass())) {
                            ((Activity) context).finish();
                        }
                    }
                });
                break;
            case NEXT_TO_LOGIN:
                RouteDistributor.navigateToLogin(context, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Same rule as the main branch, applied to the login destination.
                        Class<?> clazz = postcard.getDestination();
                        // 当前环境是 Activity，并且不是要跳转到的 Activity
                        if ((context instanceof Activity) && !clazz.isAssignableFrom(context.getClass())) {
                            ((Activity) context).finish();
                        }
                    }
                });
                break;
            case NEXT_RELOGIN:
                // 退出登录，跳转到登录界面
                logout(context);
                break;
            default:
                break;
        }
    }

    /**
     * Observers run first, while account data still exists. Then the local session is cleared,
     * TUIKit is logged out, login is opened and all activities are finished. A copy of the observers is
     * iterated here too.
     */
    public void logout(Context context) {
        if (mObservers.size() > 0) {
            for (AccountObserver observer : new ArrayList<>(mObservers)) {
                observer.onLogout();
            }
        }
        // 清理账号信息
        AccountManager.instance().onLogout();
        // 退出 TUIKit, 清理账号信息
        TUIKit.logout(null);
        // 跳转到登录界面
        RouteDistributor.navigateToLogin(context);
        // 关闭所有 Activity
        ActivityStackManager.getInstance().finishAllActivities();
    }

}
