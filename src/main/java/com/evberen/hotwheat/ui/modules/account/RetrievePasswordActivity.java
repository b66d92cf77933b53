/*
 * Serves three password flows chosen by two int extras: changing the login password with the old
 * one (type 1, state 0), resetting the login password by SMS (type 1, any other state), and
 * verifying an SMS code for the payment password (type 2). customInitialize reads the extras and
 * then updateViews hides or relabels fields for the chosen flow. onViewClicked checks the fields
 * according to the same two values and then calls UserAPI directly or PasswordViewModel. SMS
 * requests go through the view model, which receives the get-code view together with the phone and
 * the captcha text.
 */
package com.evberen.hotwheat.ui.modules.account;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.rxhttp.api.ApiURL;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.mine.PasswordViewModel;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.develop.DebugTools;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.TitleBarLayout;

public class RetrievePasswordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    TitleBarLayout mTitleBar;
    EditText mInputAccount;
    EditText mInputPassword;
    EditText mInputConfirm;
    CheckBox mCbPasswordShown;
    EditText mEtVerify;
    TextView mGetCode;
    TextView mBtnSubmit;
    ImageView user_get_img_code;
    EditText user_et_img_verify;
    RelativeLayout user_img_verify_layout;
    EditText et_password_yuanmima;
    RelativeLayout verify_tv_send_code;

    private static final String EXTRA_TYPE_INT = "extra_type_int";
    private static final String EXTRA_PAYPASS_STATE = "extra_paypass_state";

    /**
     * Defaults to 1 when the extra is absent; updateViews and onViewClicked act only on the values
     * 1 and 2.
     */
    private int mType;

    /**
     * Defaults to 0. With type 1, 0 selects the old-password change and any other value the SMS
     * reset; with type 2, 1 and any other value differ only in the submit button label.
     */
    private int mPassState;

    private PasswordViewModel mViewModel;

    public static void start(Context context, int type, int paypassState) {
        Intent starter = new Intent(context, RetrievePasswordActivity.class);
        starter.putExtra(EXTRA_TYPE_INT, type);
        starter.putExtra(EXTRA_PAYPASS_STATE, paypassState);
        context.startActivity(starter);
    }

    public RetrievePasswordActivity() {
        super(R.layout.activity_retrieve_password);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.retrieve_title_bar);
        mInputAccount = findViewById(R.id.retrieve_et_phone);
        mInputPassword = findViewById(R.id.retrieve_et_password);
        mInputConfirm = findViewById(R.id.retrieve_et_password_confirm);
        mCbPasswordShown = findViewById(R.id.retrieve_cb_password_shown);
        mEtVerify = findViewById(R.id.retrieve_et_verify);
        mGetCode = findViewById(R.id.retrieve_get_code);
        mBtnSubmit = findViewById(R.id.retrieve_btn_submit);
        user_get_img_code = findViewById(R.id.user_get_img_code);
        // The captcha image gets its listener here rather than through bindClick, but its clicks
        // still land in onViewClicked.
        user_get_img_code.setOnClickListener(this::onViewClicked);
        user_et_img_verify = findViewById(R.id.user_et_img_verify);
        user_img_verify_layout = findViewById(R.id.user_img_verify_layout);
        et_password_yuanmima = findViewById(R.id.et_password_yuanmima);
        verify_tv_send_code = findViewById(R.id.verify_tv_send_code);
        // Uses a checked-change listener, so isChecked already holds the new state when
        // onCheckedChanged runs.
        mCbPasswordShown.setOnCheckedChangeListener(this);
        // Only the get-code and submit ids are bound here; the checkbox and the captcha image get
        // their listeners above.
        ActivityExtKt.bindClick(this, this::onViewClicked, R.id.retrieve_get_code, R.id.retrieve_btn_submit);
    }

    @Override
    protected void customInitialize() {

        mType = getIntent().getIntExtra(EXTRA_TYPE_INT, 1);
        mPassState = getIntent().getIntExtra(EXTRA_PAYPASS_STATE, 0);

        // Outside develop mode the checkbox keeps the visibility that the layout gives it.
        if (DebugTools.isDevelopMode()){
            mCbPasswordShown.setVisibility(View.VISIBLE);
        }

        // Must run after mType and mPassState are read, because updateViews branches on both.
        updateViews();

        Glide.with(this).load(ApiURL.getBaseURL() + "/applogin/kaptcha").
                signature(new ObjectKey(System.currentTimeMillis())).into(user_get_img_code);

        mViewModel = ComponentsKt.obtainViewModel(this, PasswordViewModel.class);
    }

    private void updateViews() {
        // type 1: login password, type 2: payment password
        if (mType == 1) {
            // Old-password change: the phone, captcha and send-code rows are hidden and the
            // old-password field is shown.
            if (mPassState == 0){
                mTitleBar.setTitle(R.string.modify_password);

                mInputAccount.setVisibility(View.GONE);
                user_img_verify_layout.setVisibility(View.GONE);
                verify_tv_send_code.setVisibility(View.GONE);
                et_password_yuanmima.setVisibility(View.VISIBLE);
            }else {
                mTitleBar.setTitle(R.string.forget_password);

                mInputAccount.setVisibility(View.VISIBLE);
                user_img_verify_layout.setVisibility(View.VISIBLE);
                et_password_yuanmima.setVisibility(View.GONE);
                verify_tv_send_code.setVisibility(View.VISIBLE);
                mInputAccount.setHint(R.string.input_hint_mobile_number);
                mEtVerify.setHint(R.string.input_hint_verify_code);
                mBtnSubmit.setText(R.string.sure);
                mInputPassword.setHint(R.string.input_hint_new_password);
            }
        } else if (mType == 2) {

            // Both payment states set the same hints and differ only in the submit button text.
            if (mPassState == 1) {
                mInputAccount.setHint(R.string.input_hint_mobile_number);
                mEtVerify.setHint(R.string.input_hint_verify_code);
                mBtnSubmit.setText(R.string.modify_payment_pwd);

            } else {
                mInputAccount.setHint(R.string.input_hint_mobile_number);
                mEtVerify.setHint(R.string.input_hint_verify_code);
                mBtnSubmit.setText(R.string.setting_payment_pwd);

            }
        }

        // When logged in, the stored account fills the field and locks it; this also fills it
        // while it is hidden in the old-password flow, so the account check in onViewClicked can
        // pass there.
        if (AccountManager.instance().isLogin()) {
            mInputAccount.setText(AccountManager.instance().getUserAccount());
            mInputAccount.setEnabled(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == mCbPasswordShown.getId()){
            // Only the new-password field switches type; the confirm field keeps its own input
            // type.
            int inputType = InputType.TYPE_CLASS_TEXT | (isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mInputPassword.setInputType(inputType);
            mInputPassword.setSelection(mInputPassword.length());
        }
    }

    public void onViewClicked(View v) {
        // This runs before the id is looked at, so every click, the captcha reload included, stops
        // with a toast while the account field is empty.
        Editable accountEdit = mInputAccount.getText();
        if (accountEdit == null || accountEdit.length() == 0){
            ToastUtil.toastShortMessage(R.string.input_hint_mobile_number);
            return;
        }

        int id = v.getId();
        if (id == R.id.retrieve_get_code) {
            String eImgCode = user_et_img_verify.getText().toString();
            if (TextUtils.isEmpty(eImgCode)) {
                ToastUtil.toastShortMessage("请输入图形码");
            }
            else {
                // Type 2 requests the payment-password SMS and any other type the login-password
                // one, each with the trimmed account, the get-code view and the captcha text.
                if (mType == 2) {
                    mViewModel.sendPaypassSMS(accountEdit.toString().trim(), mGetCode, eImgCode);
                } else {
                    mViewModel.sendPasswordSMS(accountEdit.toString().trim(), mGetCode, eImgCode);
                }
            }

        } else if (id == R.id.retrieve_btn_submit) {
            Editable mCodeEdit = mEtVerify.getText();
            // Only the SMS flows need the SMS code and the image code, because type 1 with state 0
            // relies on the old password instead. The image code is checked but is not part of the
            // submitted params.
            if(mType == 2 || mPassState != 0){
                String mImgCode = user_et_img_verify.getText().toString();//图形验证码
                if (mCodeEdit == null || mCodeEdit.length() == 0){
                    ToastUtil.toastShortMessage(R.string.input_hint_verify_code);
                    return;
                }
                if (TextUtils.isEmpty(mImgCode)) {
                    ToastUtil.toastShortMessage("请输入图形码");
                    return;
                }
            }

            if (mType == 1) {

                Editable mNewPwdEdit = mInputPassword.getText();
                Editable mConfirmEdit = mInputConfirm.getText();
                Editable et_password_yuanmimaEdit = et_password_yuanmima.getText();
                if (mPassState == 0){
                    if (et_password_yuanmimaEdit == null || et_password_yuanmimaEdit.length() == 0){
                        ToastUtil.toastShortMessage(R.string.input_yuan_mima);
                        return;
                    }
                    if (mNewPwdEdit == null || mNewPwdEdit.length() == 0) {
                        ToastUtil.toastShortMessage(R.string.input_hint_password);
                        return;
                    }

                    if (mConfirmEdit == null || mConfirmEdit.length() == 0) {
                        ToastUtil.toastShortMessage(R.string.input_hint_confirm_password);
                        return;
                    }

                    // Compares the raw field contents, before the trim that is applied when the
                    // values are sent.
                    if (!TextUtils.equals(mNewPwdEdit, mConfirmEdit)) {
                        ToastUtil.toastShortMessage("两次输入的密码不一致");
                        return;
                    }
                    // Uses the logged-in account from AccountManager rather than the field text,
                    // and sends the trimmed old and new passwords.
                    UserAPI.updateLoginPass(AccountManager.instance().getUserAccount(),
                                    et_password_yuanmimaEdit.toString().trim(),
                                    mNewPwdEdit.toString().trim(),
                                    new SimpleCallBack<StringResult>() {
                                        @Override
                                        public void onError(ApiException e) {
                                            super.onError(e);
                                        }

                                        @Override
                                        public void onSuccess(StringResult stringResult) {
                                            // Success here means code 0 rather than isSuccess();
                                            // the server message is toasted in both cases, and the
                                            // screen closes only on 0.
                                            if(stringResult.code == 0){
                                                ToastUtil.toastLongMessage(stringResult.msg);
                                                finish();
                                            }else {
                                                ToastUtil.toastLongMessage(stringResult.msg);
                                            }
                                            super.onSuccess(stringResult);
                                        }
                                    }
                            );
                }else {
                    if (mNewPwdEdit == null || mNewPwdEdit.length() == 0) {
                        ToastUtil.toastShortMessage(R.string.input_hint_password);
                        return;
                    }

                    if (mConfirmEdit == null || mConfirmEdit.length() == 0) {
                        ToastUtil.toastShortMessage(R.string.input_hint_confirm_password);
                        return;
                    }

                    if (!TextUtils.equals(mNewPwdEdit, mConfirmEdit)) {
                        ToastUtil.toastShortMessage("两次输入的密码不一致");
                        return;
                    }
                    // The SMS reset sends the account, the new password, its confirmation and the
                    // SMS code, and the view model handles the outcome.
                    UserParams params = UserParams.modifyPwd(
                            accountEdit.toString().trim(),
                            mNewPwdEdit.toString().trim(),
                            mConfirmEdit.toString().trim(),
                            mCodeEdit.toString().trim()
                    );
                    mViewModel.modifyLoginPwd(params);
                }

            } else if (mType == 2) {
                // The payment flow sends only the account and the SMS code, with empty strings in
                // both password slots, to verifyPaypassCode.
                UserParams params = UserParams.modifyPwd(
                        accountEdit.toString().trim(),
                        "",
                        "",
                        mCodeEdit.toString().trim()
                );
                mViewModel.verifyPaypassCode(params);
            }

        } else if (id == R.id.user_get_img_code) {
            // Uses the same timestamp signature as customInitialize, so each tap fetches a new
            // captcha instead of a cached one.
            Glide.with(this).load(ApiURL.getBaseURL() + "/applogin/kaptcha").
                    signature(new ObjectKey(System.currentTimeMillis())).into(user_get_img_code);
        }
    }
}
