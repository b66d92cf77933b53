/*
 * Runs the SMS-code login screen, reusing the account layout with the password and forgot-password
 * sections hidden. A captcha image is loaded from the server when the screen opens and again on
 * each tap of the image. Requesting an SMS code needs the phone number and the captcha text, and a
 * successful request starts a countdown on the get-code button. Submitting checks the phone
 * number, captcha and code, then hands login parameters to LoginManagerKit, including the location
 * that start stored in static fields.
 */
package com.evberen.hotwheat.ui.modules.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dalnoza.kommon.app.Kommon;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.util.AppConfigUtil;
import com.dalnoza.rxhttp.api.ApiURL;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.utils.DeviceUtils;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.component.account.LoginManagerKit;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.component.widgets.SimpleCodeTimer;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class LoginVerifyActivity extends BaseActivity {


    TitleBarLayout mTitleBar;
    EditText mInputAccount;
    ViewGroup mPasswordLayout;
    ViewGroup mVerifyLayout;
    ViewGroup mForgetLayout;
    EditText mEtVerify;
    TextView mGetCode;
    TextView mBtnSubmit;
    TextView mVerifyLogin;
    EditText user_et_img_verify;
    ImageView user_get_img_code;
    //经度
    static  String lon="";
    //纬度
    static  String lat="";
    //城市
    static String city="";

    public LoginVerifyActivity() {
        super(R.layout.activity_account);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.account_title_bar);
        mInputAccount = findViewById(R.id.user_et_account);
        mPasswordLayout = findViewById(R.id.user_password_layout);
        mVerifyLayout = findViewById(R.id.user_verify_layout);
        mForgetLayout = findViewById(R.id.user_forget_pwd_layout);
        mEtVerify = findViewById(R.id.user_et_verify);
        mGetCode = findViewById(R.id.user_get_code);
        mBtnSubmit = findViewById(R.id.user_btn_submit);
        mVerifyLogin = findViewById(R.id.user_verify_login);
        user_get_img_code=findViewById(R.id.user_get_img_code);
        // The get-code button, the submit button and the captcha image all go to onViewClicked,
        // which dispatches on the view id.
        mGetCode.setOnClickListener(this::onViewClicked);
        mBtnSubmit.setOnClickListener(this::onViewClicked);
        user_get_img_code.setOnClickListener(this::onViewClicked);
        user_et_img_verify=findViewById(R.id.user_et_img_verify);
    }

    @Override
    protected void customInitialize() {
        // Only the verification-code section stays visible, and the submit button and title switch
        // to verification-login wording.
        mPasswordLayout.setVisibility(View.GONE);
        mVerifyLayout.setVisibility(View.VISIBLE);
        mVerifyLogin.setVisibility(View.GONE);
        mForgetLayout.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.login_on_verify);
        mBtnSubmit.setText(R.string.login_on_verify);
        // The ObjectKey signature is the current time, so every load has a new cache key and Glide
        // fetches a fresh captcha instead of reusing a cached image.
        Glide.with(this)
                .load(ApiURL.getBaseURL()+"/applogin/kaptcha")
                .signature(new ObjectKey(System.currentTimeMillis()))
                .into(user_get_img_code);

    }

    /**
     * An empty argument keeps the earlier static value. For example, start with city "A" followed
     * by start with city "" still leaves city "A".
     */
    public static void start(Context context,String mcity,  String mlon,String mlat) {
        if (!TextUtils.isEmpty(mcity)) {
            city=mcity;
        }
        if (!TextUtils.isEmpty(mlon)) {
            lon=mlon;
        }
        if (!TextUtils.isEmpty(mlat)) {
            lat=mlat;
        }
        Log.i("#######定位传参成功====","城市："+city+"  经度："+lon+" 纬度："+lat);
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        context.startActivity(intent);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.user_get_code) {
            String phone = mInputAccount.getText().toString();
            String eImgCode= user_et_img_verify.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.toastShortMessage(R.string.input_msg_mobile_number);
                return;
            }
            // A captcha must be entered before an SMS code is requested, and it is sent with the
            // phone number.
            if (TextUtils.isEmpty(eImgCode)) {
                ToastUtil.toastShortMessage("请输入图形码");
                return;
            }
            loginSMSRequest(phone, eImgCode);
        }
        else if (view.getId() == R.id.user_btn_submit) {
            ActivityExtKt.closeSoftKeyboard(this);
            String userName = mInputAccount.getText().toString();
            String eImgCode=user_et_img_verify.getText().toString();
            String vcode = mEtVerify.getText().toString();
            // The checks run in order: phone, then captcha, then SMS code. The first empty field
            // shows its toast and stops the submit.
            if (TextUtils.isEmpty(userName)) {
                ToastUtil.toastShortMessage(R.string.input_msg_mobile_number);
                return;
            }
            if (TextUtils.isEmpty(eImgCode)) {
                ToastUtil.toastShortMessage("请输入图形码");
                return;
            }
            if (TextUtils.isEmpty(vcode)) {
                ToastUtil.toastShortMessage(R.string.input_hint_verify_code);
                return;
            }
            loginRequest(userName, vcode);
        }
        else if(view.getId() == R.id.user_get_img_code){
            // Tapping the image reloads the captcha, and the time-based signature again bypasses
            // the cache.
            Glide.with(this)
                    .load(ApiURL.getBaseURL()+"/applogin/kaptcha")
                    .signature(new ObjectKey(System.currentTimeMillis()))
                    .into(user_get_img_code);
        }
    }


    /**
     * A network error shows a generic network message. Otherwise the server's message is always
     * shown, and the countdown starts only when the result reports success, so the button stays
     * usable after a rejected request.
     */
    private void loginSMSRequest(String phone,String eImgCode) {
        showLoading("获取中");
        UserAPI.loginSMS(phone,eImgCode, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    SimpleCodeTimer.setTimer(mGetCode);
                }
            }
        });
    }

    /**
     * No callback is passed to verifyLogin, so the loading view shown here is not hidden by this
     * class. The location comes from the static fields set in start.
     */
    private void loginRequest(String username, String code) {
        ActivityExtKt.closeSoftKeyboard(this);
        showLoading(getString(R.string.login_waiting));
        String deviceId = DeviceUtils.getDeviceId(this);
        String loginVersion = Kommon.getAppLabel() + " " + AppConfigUtil.getAppVersionName(this);
        String model = DeviceUtils.getSystemModel();
        String version = DeviceUtils.getSystemVersion();
        UserParams params = UserParams.loginSMS(username, code,deviceId, loginVersion,model,version,city,lon,lat);
        LoginManagerKit.instance().verifyLogin(params);
    }
}
