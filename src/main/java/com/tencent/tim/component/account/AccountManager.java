/*
 * Process-wide session holder for the token, the TX code, the account name and the last fetched
 * UserInfo. init() reloads the three strings from PreferenceHelper. onLogin stores new values from
 * a LoginResult, and onLogout clears them together with the saved keys and the Token header. A
 * session counts as logged in only after onLogin has run and while a TX code is present. UserInfo
 * is fetched through UserAPI, either silently by updateUserInfo or with a callback by
 * loadUserInfo.
 */
package com.tencent.tim.component.account;

import android.text.TextUtils;
import android.util.Log;

import com.dalnoza.kommon.tools.PreferenceHelper;
import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.result.LoginResult;

public class AccountManager {
    private static final String TAG = "AccountManager";

    private UserInfo mUserInfo;
    private boolean isLogin;
    private String mUserToken;
    private String mTXCode;
    private String mAccount;

    private AccountManager() {
    }

    /**
     * Holder idiom: INSTANCE is built the first time instance() touches this class, and JVM class
     * initialization guarantees it is built once, even across threads.
     */
    private static final class InstanceHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }

    public static AccountManager instance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 读取本地保存的用户登录 Token、TX Code 和账号
     */
    public void init() {
        // An absent key yields the "" default. init() does not put the token into the EasyHttp
        // common headers; only setUserToken does that.
        mUserToken = (String) PreferenceHelper.get("key_user_token", (Object) "");
        mTXCode = (String) PreferenceHelper.get("key_user_tx_code", (Object) "");
        mAccount = (String) PreferenceHelper.get("key_user_account", (Object) "");
    }

    public void setUserToken(String userToken) {
        mUserToken = userToken;
        PreferenceHelper.set("key_user_token", userToken);
        // 将 Token 设置到公共 Header
        EasyHttp.getInstance().getCommonHeaders().put("Token", userToken);
    }

    public void setUserAccount(String account) {
        mAccount = account;
        PreferenceHelper.set("key_user_account", account);
    }

    public void onLogin(LoginResult result) {
        // A null or empty token or TX code in the result is skipped, so the previous value stays
        // in place instead of being overwritten.
        if (!TextUtils.isEmpty(result.getToken())) {
            setUserToken(result.getToken());
        }
        if (!TextUtils.isEmpty(result.getTXCode())) {
            mTXCode = result.getTXCode();
            PreferenceHelper.set("key_user_tx_code", result.getTXCode());
        }

        // Set even when both values were skipped; isLogin() still requires a TX code.
        isLogin = true;
    }

    public void onLogout() {
        isLogin = false;
        mUserInfo = null;
        mUserToken = null;
        mTXCode = null;

        // With these keys removed, a later init() reads the "" defaults.
        PreferenceHelper.remove("key_user_token");
        PreferenceHelper.remove("key_user_tx_code");
        PreferenceHelper.remove("key_user_account");

        EasyHttp.getInstance().getCommonHeaders().remove("Token");
    }

    public boolean isLogin() {
        // Example: after init() with a saved TX code but before onLogin, the flag is false, so
        // this returns false. After onLogout the TX code is null, so it is false again.
        return isLogin && !TextUtils.isEmpty(mTXCode);
    }

    public String getUserToken() {
        return mUserToken;
    }

    public String getTXCode() {
        return mTXCode;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public String getUserCode() {
        return mUserInfo != null ? mUserInfo.id : null;
    }

    public String getUserAccount() {
        return mAccount;
    }

    public String getNickname() {
        if (mUserInfo != null) {
            if (!TextUtils.isEmpty(mUserInfo.nickname)) {
                return mUserInfo.nickname;
            }

            // Falls back to userCode when nickname is null or empty. Returns null only when no
            // UserInfo has been loaded.
            return mUserInfo.userCode;
        }

        return null;
    }

    public String getAvatarUrl() {
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.avatarUrl)) {
            return mUserInfo.avatarUrl;
        }

        return null;
    }

    /**
     * Returns 0 before any UserInfo has loaded and after logout.
     */
    public double getMoney() {
        if (mUserInfo != null) {
            return mUserInfo.money;
        }

        return 0;
    }

    /**
     * Replaces mUserInfo only on a successful result that carries data. A failure leaves the old
     * value, and nothing is reported.
     */
    public void updateUserInfo() {
        UserAPI.requestUserInfo(new SimpleCallBack<BaseResult<UserInfo>>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                super.onSuccess(result);
                if (result.isSuccess() && result.data != null) {
                    mUserInfo = result.data;
                    Log.e("mUserInfo", mUserInfo.id);
                }
            }
        });
    }

    /**
     * Network errors go to callBack.onError with the exception's code and message. Unsuccessful or
     * empty results also go to onError, with the server's code and msg. Only a good result
     * replaces mUserInfo and reaches onSuccess.
     */
    public void loadUserInfo(IUIKitCallBack<UserInfo> callBack) {
        UserAPI.requestUserInfo(new SimpleCallBack<BaseResult<UserInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                callBack.onError(TAG, e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseResult<UserInfo> result) {
                super.onSuccess(result);
                if (result.isSuccess() && result.data != null) {
                    mUserInfo = result.data;

                    callBack.onSuccess(mUserInfo);
                } else {
                    callBack.onError(TAG, result.code, result.msg);
                }
            }
        });
    }
}
