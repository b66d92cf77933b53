/*
 * Logs SDK callback errors with their module name, then reacts to selected codes: ERROR_NOT_LOGIN
 * (6014) starts LoginManagerKit's autoLogin, and any other code is only logged. One lazily created
 * instance is reached through instance(), which V2TIMValueCallback.onError calls on each error.
 */
package com.tencent.tim.component.error;

import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.utils.TUIKitLog;

import java.util.Locale;

public class ErrorHandler {

    private static class InstanceHolder {
        private static final ErrorHandler INSTANCE = new ErrorHandler();
    }

    private ErrorHandler() {
    }

    static ErrorHandler instance() {
        return InstanceHolder.INSTANCE;
    }

    private static final String TAG = "ErrorHandler";

    void handleError(String module, int errCode, String errMsg) {
        String formatter = "handleError, module:[%s] errCode = %d, errMsg: %s";
        String log = String.format(Locale.ENGLISH, formatter, module, errCode, errMsg);
        TUIKitLog.w(TAG, log);

        switch (errCode) {
            case ErrorCode.ERROR_NOT_LOGIN:
                LoginManagerKit.instance().autoLogin();
                break;
            default:
                break;
        }
    }
}
