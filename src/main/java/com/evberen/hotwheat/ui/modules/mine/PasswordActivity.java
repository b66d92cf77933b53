/*
 * Resets the login password (type 1) or verifies the phone before setting or changing the payment
 * password (type 2), with an image captcha and an SMS code required in both. updateViews shapes
 * one shared layout per type. onViewClicked validates the fields and hands requests to
 * PasswordViewModel, whose observers decide whether the page steps back or moves on to
 * ModifyPayPassActivity. The captcha image is loaded at start and reloaded whenever it is tapped.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.rxhttp.api.ApiURL;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.develop.DebugTools;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 如果是忘记登录密码，需要输入密码，如果是忘记支付密码，不需要输入密码
 */
public class PasswordActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
  /**
   * Always uses request code 519; paypassState 1 selects the modify titles for type 2, and any
   * other value selects the setting titles.
   */
  public static void startForResult(Activity host, int type, int paypassState) {
    Intent intent = new Intent(host, PasswordActivity.class)
        .putExtra("extra_type_int", type)
        .putExtra(EXTRA_PAYPASS_STATE, paypassState);
    host.startActivityForResult(intent, 519);
  }

  private static final String EXTRA_PAYPASS_STATE = "extra_paypass_state";
  TitleBarLayout mTitleBar;

  EditText mInputAccount;

  EditText mInputVerify;

  EditText mInputPassword;

  /**
   * Captcha text field, checked both before sending an SMS and before submitting.
   */
  EditText password_input_verification_img;

  EditText mInputConfirm;

  TextView mGetCode;

  CheckBox mCbPasswordShown;

  Group mPasswordGroup;

  TextView mBtnSubmit;

  ImageView user_get_img_code;

  private int mType;
  private int mPaypassState;
  private PasswordViewModel mViewModel;

  public PasswordActivity() {
    super(R.layout.activity_password);
  }

  @Override
  protected void bindViews() {
    mTitleBar = findViewById(R.id.password_title_bar);
    mInputAccount = findViewById(R.id.password_input_phone);
    mInputVerify = findViewById(R.id.password_input_verification);
    mInputPassword = findViewById(R.id.password_input_new_pass);
    password_input_verification_img = findViewById(R.id.password_input_verification_img);
    // The page has a single new-password field, so it is its own confirmation.
    mInputConfirm = findViewById(R.id.password_input_new_pass);
    mGetCode = findViewById(R.id.password_get_code);
    mCbPasswordShown = findViewById(R.id.user_cb_password_shown);
    mPasswordGroup = findViewById(R.id.password_modify_group);
    mBtnSubmit = findViewById(R.id.password_btn_submit);
    user_get_img_code = findViewById(R.id.user_get_img_code);
    ActivityExtKt.bindClick(this, this::onViewClicked,
        R.id.password_get_code,
        R.id.user_get_img_code,
        R.id.password_btn_submit);
    mCbPasswordShown.setOnCheckedChangeListener(this);
  }

  @Override
  protected void customInitialize() {
    // 1: login password, 2: payment password
    mType = getIntent().getIntExtra("extra_type_int", 1);
    mPaypassState = getIntent().getIntExtra(EXTRA_PAYPASS_STATE, 0);

    // Development mode shows the password checkbox pre-checked; updateViews, which runs next,
    // hides it again for type 2.
    if (DebugTools.isDevelopMode()) {
      mCbPasswordShown.setVisibility(View.VISIBLE);
      mCbPasswordShown.setChecked(true);
    }

    updateViews();
    mViewModel = ComponentsKt.obtainViewModel(this, PasswordViewModel.class);
    // A fresh ObjectKey built from the current time gives each load a new Glide cache key, so the
    // captcha is fetched from the server instead of reused.
    Glide.with(this).load(ApiURL.getBaseURL() +"/applogin/kaptcha").signature(new ObjectKey(System.currentTimeMillis())).into(user_get_img_code);

  }

  private void updateViews() {
    if (mType == 1) {
      mTitleBar.setTitle(R.string.modify_login_pwd);
      mInputAccount.setHint(R.string.input_hint_mobile_number);
      mInputVerify.setHint(R.string.input_hint_verify_code);
      mBtnSubmit.setText(R.string.sure);
      mInputPassword.setHint(R.string.input_hint_new_password);
    } else if (mType == 2) {
      // The payment flow asks only for phone, captcha and SMS code; the new payment password is
      // entered later in ModifyPayPassActivity.
      mPasswordGroup.setVisibility(View.GONE);
      mCbPasswordShown.setVisibility(View.GONE);
      if (mPaypassState == 1) {
        mTitleBar.setTitle(R.string.modify_payment_pwd);
        mInputAccount.setHint(R.string.input_hint_mobile_number);
        mInputVerify.setHint(R.string.input_hint_verify_code);
        mBtnSubmit.setText(R.string.modify_payment_pwd);
      } else {
        mTitleBar.setTitle(R.string.setting_payment_pwd);
        mInputAccount.setHint(R.string.input_hint_mobile_number);
        mInputVerify.setHint(R.string.input_hint_verify_code);
        mBtnSubmit.setText(R.string.setting_payment_pwd);
      }
    }

    String account = AccountManager.instance().getUserAccount();
    // A known account fills in and locks the phone field; without one the user types it.
    if (!TextUtils.isEmpty(account)) {
      mInputAccount.setText(account);
      mInputAccount.setEnabled(false);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    int id = buttonView.getId();
    if (id == mCbPasswordShown.getId()) {
      // Password variations must be OR-ed with TYPE_CLASS_TEXT; switching between VISIBLE_PASSWORD
      // and PASSWORD shows or masks the text.
      int type = (isChecked ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
          : InputType.TYPE_TEXT_VARIATION_PASSWORD) | InputType.TYPE_CLASS_TEXT;
      mInputPassword.setInputType(type);
      // Changing the input type can move the cursor, so it is put back at the end of the text.
      mInputPassword.setSelection(mInputPassword.length());
    }
  }

  public void onViewClicked(View v) {
    String account = AccountManager.instance().getUserAccount();
    int id = v.getId();
    if (id == R.id.password_get_code) {
      Editable phone = mInputAccount.getText();
      String eImgCode = password_input_verification_img.getText().toString();
      // The captcha is checked before the phone, so an empty captcha is reported first even when
      // the phone is also blank.
      if (TextUtils.isEmpty(eImgCode)) {
        ToastUtil.toastShortMessage("请输入图形码");
        return;
      }
      if (phone == null || phone.length() == 0) {
        ToastUtil.toastShortMessage(R.string.input_hint_mobile_number);
        return;
      }
      if (mType  == 2) {
        // Payment and login flows use different SMS endpoints; both pass mGetCode so the view
        // model can start its countdown on success.
        mViewModel.sendPaypassSMS(phone.toString().trim(), mGetCode,eImgCode);
      } else {
        mViewModel.sendPasswordSMS(phone.toString().trim(), mGetCode,eImgCode);
      }
    } else if (id == R.id.password_btn_submit) {
      Editable phone = mInputAccount.getText();

      if (phone == null || phone.length() == 0) {
        ToastUtil.toastShortMessage(R.string.input_hint_mobile_number);
        return;
      }

      // Submit repeats the captcha check, although only the phone, password fields and SMS code go
      // into UserParams.
      String eImgCode = password_input_verification_img.getText().toString();
      if (TextUtils.isEmpty(eImgCode)) {
        ToastUtil.toastShortMessage("请输入图形码");
        return;
      }


      Editable code = mInputVerify.getText();
      if (code == null || code.length() == 0) {
        ToastUtil.toastShortMessage(R.string.input_hint_verify_code);
        return;
      }

      if (mType == 1) {
        Editable pwd = mInputPassword.getText();
        Editable confirm = mInputConfirm.getText();
        if (pwd == null || pwd.length() == 0) {
          ToastUtil.toastShortMessage(R.string.input_hint_password);
        } else if (confirm == null || confirm.length() == 0) {
          ToastUtil.toastShortMessage(R.string.input_hint_confirm_password);
        } else {
          // Arguments are phone, new password, confirmation and SMS code, all trimmed.
          UserParams params = UserParams.modifyPwd(phone.toString().trim(),
              pwd.toString().trim(),
              confirm.toString().trim(),
              code.toString().trim());
          mViewModel.modifyLoginPwd(params);
        }
      } else if (mType == 2) {
        // Both password slots are empty here; only phone and SMS code are sent, and on success the
        // view model opens ModifyPayPassActivity.
        UserParams params = UserParams.modifyPwd(phone.toString().trim(),
            "",
            "",
            code.toString().trim());
        mViewModel.verifyPaypassCode(params);
      }
    }else if(id == R.id.user_get_img_code){
      // Tapping the captcha image reloads it with a new signature, which shows the user a new
      // code.
      Glide.with(this).load(ApiURL.getBaseURL() +"/applogin/kaptcha").signature(new ObjectKey(System.currentTimeMillis())).into(user_get_img_code);
    }
  }
}
