/*
 * Shows bottom-anchored verification popups, both built from the dialog_verification layout, for
 * two flows. The allopatry flow fills the phone field from the current account and locks it. On
 * submit it hands the typed code to the caller's listener. The new-device flow runs from
 * startVerify on whatever activity is on top of ActivityStackManager. It shows a refreshable
 * captcha image and requests an SMS with the username and image code. On submit it stores the SMS
 * code in UserParams and calls verifyFirstLogin, passing the result to LoginManagerKit. Each
 * network helper calls showLoading on the activity before its request, and every error path hides
 * it and toasts a network-error message.
 */
package com.tencent.tim.component.account;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.rxhttp.api.ApiURL;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.base.ActivityStackManager;
import com.tencent.tim.base.TXBaseActivity;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.dialog.DimPopupWindow;
import com.tencent.tim.component.dialog.OnCloseListener;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.component.network.result.LoginResult;
import com.tencent.tim.component.widgets.SimpleCodeTimer;
import com.tencent.tim.utils.ToastUtil;

public class LoginVerifyUtil {
    public static final int CODE_LOGIN_VERIFY = 1009;
    public static final int CODE_ALLOPATRY_VERIFY = 1008;

    /**
     * Builds the allopatry popup and shows it at the bottom of the activity's content view. If
     * there is no content view, the window is built but never shown, so the listener is never
     * called.
     */
    public static void allopatryVerify(TXBaseActivity activity, OnCloseListener<String> listener) {
        PopupWindow popupWindow = buildAllopatryWindow(activity,listener);
        ViewGroup view = ActivityExtKt.getContentView(activity);
        if (view != null)
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Public so a caller can get the window without showing it; the listener receives the typed
     * code with false as its second argument.
     */
    public static PopupWindow buildAllopatryWindow(TXBaseActivity activity, OnCloseListener<String> listener){
        ViewGroup parent = ActivityExtKt.getDecorView(activity);
        View inflate = ContextExtKt.inflate(activity, R.layout.dialog_verification, parent);
        DimPopupWindow window = new DimPopupWindow(inflate, activity);
        // Focusable plus INPUT_METHOD_NEEDED lets the EditTexts raise the soft keyboard, and
        // ADJUST_RESIZE resizes the window so the bottom-anchored fields stay above it.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.anim_menu_bottombar);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.verify_title);
        EditText etPhone = (EditText) inflate.findViewById(R.id.verify_et_phone);
        final EditText etCode = (EditText) inflate.findViewById(R.id.verify_et_code);
        TextView tvSendCode = (TextView) inflate.findViewById(R.id.verify_tv_send_code);
        tvSendCode.setVisibility(View.GONE);
        tvTitle.setText(R.string.allopatry_verify);
        // The phone field is filled from the current account and locked, so this must run while
        // AccountManager holds user info.
        UserInfo userInfo = AccountManager.instance().getUserInfo();
        etPhone.setText(userInfo.userPhone);
        etPhone.setEnabled(false);

        tvSendCode.setOnClickListener(v1 -> {
            requestAllopatryCode(activity,tvSendCode);
        });
        inflate.findViewById(R.id.verify_tv_submit).setOnClickListener(v -> {
            // An empty code only shows a hint; the popup stays open and the listener is not
            // called.
            if (TextUtils.isEmpty(etCode.getText())) {
                ToastUtil.toastShortMessage(R.string.input_hint_verify_code);
                return;
            }
            String code = etCode.getText().toString();
            // The listener runs before dismiss, while the window is still showing.
            listener.onClose(code,false);
            window.dismiss();
        });
        return window;
    }
   /**
    * Shows loading and requests an allopatry SMS, and both callbacks hide loading. On success the
    * server's msg is toasted either way, and only isSuccess starts the countdown on the send
    * button using the retry_in_format text.
    */
   private static void requestAllopatryCode(TXBaseActivity activity,TextView textView){
        activity.showLoading();
        UserAPI.allopatrySMS(new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                activity.hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                activity.hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    SimpleCodeTimer.setTimer(textView,R.string.retry_in_format);
                }
            }
        });
    }


    /**
     * Takes the top activity from ActivityStackManager because callers pass only params. It does
     * nothing unless that activity is a TXBaseActivity that is not finishing.
     */
    public static void startVerify(UserParams params) {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (activity instanceof TXBaseActivity && !activity.isFinishing()) {
            PopupWindow popupWindow = buildPopupWindow((TXBaseActivity) activity, params);
            ViewGroup view = ActivityExtKt.getContentView(activity);
            if (view != null)
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public static PopupWindow buildPopupWindow(TXBaseActivity activity, UserParams params){
        ViewGroup parent = ActivityExtKt.getDecorView(activity);
        View inflate = ContextExtKt.inflate(activity, R.layout.dialog_verification, parent);
        DimPopupWindow window = new DimPopupWindow(inflate, activity);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.anim_menu_bottombar);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.verify_title);
        EditText etPhone = (EditText) inflate.findViewById(R.id.verify_et_phone);
        final EditText  verify_et_yanzheng_code = (EditText) inflate.findViewById(R.id.verify_et_yanzheng_code);
        final EditText etCode = (EditText) inflate.findViewById(R.id.verify_et_code);
        ImageView user_get_img_code = (ImageView) inflate.findViewById(R.id.user_get_img_code);
        // The current-time ObjectKey gives Glide a new cache key on every load, so a fresh captcha
        // image is fetched instead of a cached one.
        Glide.with(activity)
                .load(ApiURL.getBaseURL() + "/applogin/kaptcha")
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(user_get_img_code);
        // Tapping the image reloads it the same way, giving the user a new captcha.
        user_get_img_code.setOnClickListener(v -> {
            Glide.with(activity)
                    .load(ApiURL.getBaseURL() + "/applogin/kaptcha")
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .into(user_get_img_code);
        });
        TextView tvSendCode = (TextView) inflate.findViewById(R.id.verify_tv_send_code);
        tvTitle.setText(R.string.new_device_verify);
        // The username is only displayed here; both requests use params.getUsername(), not this
        // field's text.
        etPhone.setText(params.getUsername());

        // The SMS request sends the username with the text in etCode as the image code. If etCode
        // is empty, a toast is shown and no request is made.
        tvSendCode.setOnClickListener(v -> {
            SimpleCodeTimer.setTimer(tvSendCode,R.string.retry_in_format);
            if(TextUtils.isEmpty(etCode.getText())){
                ToastUtil.toastShortMessage("请输入图形码");
                return;
            }
            requestVerifyCode(activity, params.getUsername(), etCode.getText().toString());
        });
        // The SMS code comes from verify_et_yanzheng_code. It is stored in params and the window
        // is dismissed before the login request, so after a failed request a new popup needs
        // another startVerify.
        inflate.findViewById(R.id.verify_tv_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(verify_et_yanzheng_code.getText())) {
                ToastUtil.toastShortMessage(R.string.input_hint_verify_code);
                return;
            }
            String code = verify_et_yanzheng_code.getText().toString();
            params.setVerifyCode(code);
            window.dismiss();
            requestVerifyLogin(activity, params);
        });
        return window;
    }

    /**
     * Sends params, which now carry the verify code, to verifyFirstLogin. On error it hides
     * loading and toasts; on success the result and params go to LoginManagerKit.onLogin.
     */
    private static void requestVerifyLogin(TXBaseActivity activity, UserParams params) {
        activity.showLoading();
        UserAPI.verifyFirstLogin(params, new SimpleCallBack<BaseResult<LoginResult>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                activity.hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(BaseResult<LoginResult> result) {
                super.onSuccess(result);
                LoginManagerKit.instance().onLogin(result, params);
            }
        });
    }

    /**
     * Requests the first-login SMS with the username and image code, then toasts the server's msg
     * whatever its status.
     */
    private static void requestVerifyCode(TXBaseActivity activity, String username,String textcode) {
        activity.showLoading();
        UserAPI.firstLoginSMS(username,textcode, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                activity.hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                activity.hideLoading();
                ToastUtil.toastShortMessage(result.msg);
            }
        });
    }
}
