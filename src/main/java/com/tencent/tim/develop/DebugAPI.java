/*
 * Holds static debug hooks. A process-wide flag is flipped by the debug menu and read through
 * isPresentCustomAsText. A dialog lets the user pick a data type and then posts a user-info
 * request whose reply is parsed as that type. An account switch ends the current session and logs
 * in again with the chosen account's stored token. That switch depends on call order: local
 * logout, then IM logout, and only the IM success callback stores the new token and starts
 * autoLogin.
 */
package com.tencent.tim.develop;

import android.app.Activity;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.request.PostRequest;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.tim.TUIKit;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.dialog.CommonDialog;
import com.tencent.tim.component.dialog.DataTypeViewDelegate;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.develop.account.AccountRepository;
import com.tencent.tim.utils.ToastUtil;

import java.lang.reflect.Type;

/**
 * 开放的调试接口
 */
public class DebugAPI {
    /**
     * Private and changed only by toggleCustomMessage, so it starts false whenever the class loads
     * and is not stored anywhere by this class.
     */
    private static boolean sPresentCustomAsText = false;

    public static boolean isPresentCustomAsText() {
        return sPresentCustomAsText;
    }

    /**
     * 切换自定义消息是否以文本形式展示
     */
    public static void toggleCustomMessage() {
        // Each call inverts the flag, so two calls bring it back. The toast shows the new value.
        sPresentCustomAsText = !sPresentCustomAsText;
        ToastUtil.toastLongMessage("PresentCustomAsText : " + sPresentCustomAsText);
    }

    /**
     * 选择数据类型并发送调试请求
     *
     * @param activity 调试菜单所在页面
     */
    public static void actualDebugAPI(ComponentActivity activity) {
        // The delegate provides both the dialog body and, later, the selected type.
        DataTypeViewDelegate dataTypeViewDelegate = new DataTypeViewDelegate(activity, 0);
        final CommonDialog dialog = new CommonDialog.Builder(activity)
                .setTitle("数据类型")
                .setContentView(dataTypeViewDelegate.getView())
                .setPositiveButton((d, which) -> {
                    Type t = dataTypeViewDelegate.getUnionType();
                    // A null type means nothing was selected. The method returns after the toast,
                    // so no request is sent.
                    if (t == null) {
                        ToastUtil.toastShortMessage("请选择数据类型");
                        return;
                    }
                    sendRequest(t);
                })
                .create();
        dialog.show();
    }

    /**
     * Posts to the user-info path with the access-token and timestamp options on, and asks execute
     * to parse the reply as the given type. What execute returns is not kept.
     */
    private static void sendRequest(Type type) {
        PostRequest request = EasyHttp.post("/appuser/info")
                .accessToken(true)
                .timeStamp(true);
        request.execute(type);
    }

    /**
     * 切换登录账号
     */
    public static void switchAccount(final Activity activity, final String account) {
        // Picking the account already in use does nothing, so no logout happens. TextUtils.equals
        // treats two nulls as equal.
        if (TextUtils.equals(AccountManager.instance().getUserAccount(), account)) {
            return;
        }
        // 清除当前用户信息登陆账户
        MessageEventHelper.onStartLoading();
        AccountManager.instance().onLogout();
        // The target account's token is stored only after the IM logout succeeds, and autoLogin
        // starts only after that token is in place.
        TUIKit.logout(new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                final String token = AccountRepository.getUserToken(account);
                AccountManager.instance().setUserToken(token);
                LoginManagerKit.instance().autoLogin();
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the target account is not logged in. The user is logged out through
                // LoginManagerKit using the given activity.
                KLog.w("code: " + code + ", " + desc);
                LoginManagerKit.instance().logout(activity);
            }
        });
    }
}
