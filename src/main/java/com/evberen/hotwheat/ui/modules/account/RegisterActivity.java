/*
 * Runs the sign-up screen: the user picks and uploads an avatar, asks for an SMS code after typing
 * a phone number and the image captcha, then submits nickname, phone, SMS code, password and the
 * uploaded avatar URL. Clicks on six views all go through onViewClicked, which checks the fields
 * in a fixed order and toasts the first empty one. The picked image comes back through
 * onActivityResult into uploadAvatar, whose success stores the server URL in mAvatarUrl, and
 * registerApi is not reached until that field is set. The captcha image is loaded from the same
 * server path when the screen starts and on each tap of the image.
 */
package com.evberen.hotwheat.ui.modules.account;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.api.ApiURL;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.component.media.FrescoUtil;
import com.tencent.tim.component.media.MatisseHelper;
import com.tencent.tim.component.network.api.UploadFileAPI;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.component.widgets.SimpleCodeTimer;
import com.tencent.tim.utils.ToastUtil;

import java.io.File;

public class RegisterActivity extends BaseActivity {

    ImageView mAvatar;
    ImageView user_get_img_code;
    EditText mEtPhone;
    EditText mEtVerify;
    EditText user_et_img_verify;
    EditText mEtPassword;
    EditText mEtNickname;
    CheckBox mCbPasswordShown;
    TextView mGetCode;

    /**
     * URL returned by the avatar upload; it stays null until an upload succeeds, and both the
     * submit check and registerApi read it.
     */
    private String mAvatarUrl;

    private static final String INTENT_KEY_CONFIG = "extra_data";

    /**
     * Opens the screen with the given ConfigInfo placed in the intent under INTENT_KEY_CONFIG.
     */
    public static void start(Context context, ConfigInfo configInfo) {
        Intent starter = new Intent(context, RegisterActivity.class);
        starter.putExtra(INTENT_KEY_CONFIG, configInfo);
        context.startActivity(starter);
    }

    public RegisterActivity() {
        super(R.layout.activity_register);
    }

    @Override
    protected void onStatusConfigured(final SystemBarConfig systemBarConfig) {
        systemBarConfig.setMode(0);
    }

    @Override
    protected void onNavigationConfigured(final SystemBarConfig systemBarConfig) {
        systemBarConfig.setMode(0);
        systemBarConfig.setLight(false);
    }

    @Override protected void bindViews() {
        mAvatar = findViewById(R.id.register_select_avatar);
        user_get_img_code = findViewById(R.id.user_get_img_code);
        mEtPhone = findViewById(R.id.register_et_phone);
        mEtVerify = findViewById(R.id.register_et_verify);
        mEtPassword = findViewById(R.id.register_et_password);
        user_et_img_verify = findViewById(R.id.user_et_img_verify);
        mEtNickname = findViewById(R.id.register_et_nickname);
        mCbPasswordShown = findViewById(R.id.register_cb_password_shown);
        mGetCode = findViewById(R.id.register_get_code);
        // Routes the six listed view ids to onViewClicked; a clickable view added to the layout
        // must also be listed here to react.
        ActivityExtKt.bindClick(this, this::onViewClicked,
                R.id.register_cb_password_shown,
                R.id.register_get_code,
                R.id.register_select_avatar,
                R.id.tv_user_agreements,
                R.id.register_btn_submit,
                R.id.user_get_img_code
        );
    }

    @Override
    protected void customInitialize() {
        // A new ObjectKey built from the current time gives each load its own Glide cache key, so
        // a fresh captcha is requested instead of a cached image being shown.
        Glide.with(this).load(ApiURL.getBaseURL() + "/applogin/kaptcha").
                signature(new ObjectKey(System.currentTimeMillis())).into(user_get_img_code);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.register_cb_password_shown) {
            // Checked shows the password as plain text and unchecked masks it; both keep
            // TYPE_CLASS_TEXT as the base class.
            int inputType = InputType.TYPE_CLASS_TEXT | (mCbPasswordShown.isChecked() ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mEtPassword.setInputType(inputType);
            // Moves the cursor back to the end of the text after the input type has been replaced.
            mEtPassword.setSelection(mEtPassword.length());
        } else if (id == R.id.register_select_avatar) {
            // The request code 594 must match the one onActivityResult tests, or the picked image
            // is ignored.
            MatisseHelper.selectImage(this, 1, 594);
        } else if (id == R.id.register_get_code) {
            // The SMS request needs both the phone and the typed captcha; only emptiness is
            // checked here, not format.
            if (TextUtils.isEmpty(mEtPhone.getText())) {
                ToastUtil.toastShortMessage(R.string.input_msg_mobile_number);
            }else if(TextUtils.isEmpty(user_et_img_verify.getText())){
                ToastUtil.toastShortMessage("请输入图形码");
            }else {
                getRegisterSMS();
            }
        } else if (id == R.id.register_btn_submit) {
            // Fields are checked in this order and only the first empty one is reported: with the
            // nickname filled and every other field empty, only the phone message appears.
            if (TextUtils.isEmpty(mEtNickname.getText())) {
                ToastUtil.toastShortMessage(R.string.input_hint_nickname);
            }else if (TextUtils.isEmpty(mEtPhone.getText())) {
                ToastUtil.toastShortMessage(R.string.input_msg_mobile_number);
            }else if(TextUtils.isEmpty(user_et_img_verify.getText())){
                ToastUtil.toastShortMessage("请输入图形码");
            }else if (TextUtils.isEmpty(mEtVerify.getText())) {
                ToastUtil.toastShortMessage(R.string.input_hint_verify_code);
            }else if (TextUtils.isEmpty(mEtPassword.getText())) {
                ToastUtil.toastShortMessage(R.string.input_hint_password);
            }else if (TextUtils.isEmpty(mAvatarUrl)) {
                ToastUtil.toastShortMessage("请上传头像");
            }
            else {
                registerApi();
            }
        } else if (id == R.id.user_get_img_code) {
            // Reload the captcha image, bypassing the cache
            Glide.with(this).load(ApiURL.getBaseURL() + "/applogin/kaptcha").
                    signature(new ObjectKey(System.currentTimeMillis())).into(user_get_img_code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.d(TAG,"===="+"onActivityResult"+"==data:"+data+"==");
        // Results other than RESULT_OK, such as a cancelled picker, and any other request code are
        // ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == 594) {
                if (data == null)
                    return;
                String pictureFile = MatisseHelper.obtainSelectedPath(data);
                uploadAvatar(pictureFile);
            }
        }
    }

    private void uploadAvatar(final String path) {
        // 上传到服务器
        HttpParams params = new HttpParams();
        final File file = new File(path);

        String originFileName = UploadFileAPI.encodeFileName(file);
        // The file is sent under the form field image, with an encoded file name and the shared
        // upload progress callback.
        params.put("image", file, originFileName, UploadFileAPI.progressCallBack);
        // The loading dialog opened here is closed in both the error and the success callback.
        showLoading(R.string.msg_upload_pic_waiting);
        UploadFileAPI.uploadMultipleImage(params, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.upload_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                // Only a successful result updates the preview and mAvatarUrl, so a URL from an
                // earlier successful upload stays in place otherwise; the server message is
                // toasted either way.
                if (result.isSuccess()) {
                    // The preview is drawn from the local file path rather than from the returned
                    // URL.
                    mAvatar.setImageURI(FrescoUtil.getFileUri(path));
                    mAvatarUrl = result.data;
                }

                ToastUtil.toastLongMessage(result.msg);
            }
        });
    }

    private void registerApi() {
        showLoading(R.string.register_waiting);
        // All values are read from the fields at the moment of submission, together with the
        // stored avatar URL.
        final UserParams userParams = UserParams.register(mEtPhone.getText().toString(), mEtPassword.getText().toString(), mEtVerify.getText().toString(), mEtNickname.getText().toString(), mAvatarUrl);
        UserAPI.register(userParams, new SimpleCallBack<StringResult>() {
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
                ToastUtil.toastShortMessage(result.msg);
                // The screen closes only on a successful result; otherwise the entered data stays
                // for another try.
                if (result.isSuccess()) {
                    finish();
                }
            }
        });
    }

    private void getRegisterSMS(){
        showLoading("获取中");
        String phone = mEtPhone.getText().toString();
        String eImgCode = user_et_img_verify.getText().toString();
        UserAPI.registerSMS(phone, eImgCode, new SimpleCallBack<StringResult>() {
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
                // The countdown on the get-code button starts on any response that reaches
                // onSuccess, whatever result.isSuccess() says, but not in onError.
                SimpleCodeTimer.setTimer(mGetCode);
            }
        });
    }
}
