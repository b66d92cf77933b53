/*
 * Collects a fixed-length code in a PwdEditText and submits it in one of three modes chosen by the
 * "extra_type_int" extra: 1 verifies a card binding, 2 verifies a recharge, and any other value
 * sets the payment password. customInitialize copies the extras for the mode into fields, and the
 * text listener stores the input only once it is complete. onViewClicked checks that input and
 * dispatches to requestBindCard, requestRecharge or modifyPayPass. Modes 1 and 2 are opened with
 * startForResult and report RESULT_OK on success; the password mode is opened with start.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.PaymentAPI;
import com.evberen.hotwheat.ui.widget.PwdEditText;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.component.network.request.UserParams;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class ModifyPayPassActivity extends BaseActivity {
  /**
   * Opens the payment-password mode (type 0); PasswordViewModel calls this with
   * params.getVerifyCode() as the password and params.getUsername() as the phone.
   */
  public static void start(Context context, String password, String phone) {
    Intent intent = new Intent(context, ModifyPayPassActivity.class)
      .putExtra("extra_type_int", 0)
      .putExtra(EXTRA_PASSWORD, password)
      .putExtra(EXTRA_PHONE, phone);
    context.startActivity(intent);
  }

  /**
   * Type 1 uses request code 514 and every other type 516, so the host can tell the two replies
   * apart; bankCode travels under the literal key read back in customInitialize.
   */
  public static void startForResult(Activity host, int type, String id,String bankCode) {
    Intent intent = new Intent(host, ModifyPayPassActivity.class)
      .putExtra("extra_type_int", type)
      .putExtra(EXTRA_CARD_ID, id)
    .putExtra("bankCode",bankCode);
    int requestCode;
    if (type == 1) {
      requestCode = 514;
    } else {
      requestCode = 516;
    }
    host.startActivityForResult(intent, requestCode);
  }

  public static final String EXTRA_PASSWORD = "extra_password";
  public static final String EXTRA_CARD_ID = "extra_card_id";
  public static final String EXTRA_PHONE = "extra_phone";

  TitleBarLayout mTitleBar;

  TextView mTvSubtitle;

  PwdEditText pwdEt;

  String bankCode;
  private String mModelId;
  private String mPassword;
  private String mPhone;
  private String mInputText;

  private int mType;

  public ModifyPayPassActivity() {
    super(R.layout.activity_modify_paypass);
  }

  @Override
  protected void bindViews() {
    mTitleBar = findViewById(R.id.modify_paypass_titlebar);
    mTvSubtitle = findViewById(R.id.paypass_tv_subtitle);
    pwdEt = findViewById(R.id.pwd_et);
    findViewById(R.id.pay_the_password_btn).setOnClickListener(this::onViewClicked);
  }

  @Override
  protected void customInitialize() {
    mType = getIntent().getIntExtra("extra_type_int", 0);
    // 1: bind card verification, 2: recharge verification, otherwise payment password setting
    if (mType == 1 || mType == 2) {
      mModelId = getIntent().getStringExtra(EXTRA_CARD_ID);
      bankCode =  getIntent().getStringExtra("bankCode");
    } else {
      mPassword = getIntent().getStringExtra(EXTRA_PASSWORD);
      mPhone = getIntent().getStringExtra(EXTRA_PHONE);
    }
    if (mType == 0) {
      mTitleBar.setTitle(R.string.setting_payment_pwd);
      mTvSubtitle.setText(R.string.input_hint_setting_payment_pwd);
    } else {
      mTitleBar.setTitle(R.string.verify_code);
      mTvSubtitle.setText(R.string.input_hint_verify_code_l);
    }

    // Keeps mInputText empty until the input reaches the widget's full length, so a partial code
    // fails the emptiness check in onViewClicked; e.g. if getTextLength() returns 6, five typed
    // characters still produce the hint toast.
    pwdEt.setOnTextChangeListener(text -> {
      if (text.length() == pwdEt.getTextLength()) {
        mInputText = text;
      } else {
        mInputText = "";
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    pwdEt.postDelayed(() -> WidgetsExtKt.openSoftKeyboard(pwdEt), 300);
  }

  public void onViewClicked(View v) {
    if (v.getId() == R.id.pay_the_password_btn) {
      int resId;
      switch (mType) {
        case 1:
        case 2:
          resId = R.string.input_msg_verify_code;
          break;
        default:
          resId = R.string.input_hint_payment_pwd;
          break;
      }
      // Catches both an untouched field (null) and an incomplete one (empty), using the hint
      // picked by mode above.
      if (TextUtils.isEmpty(mInputText)) {
        ToastUtil.toastLongMessage(resId);
        return;
      }

      if (mType == 1) {
        requestBindCard();
      } else if (mType == 2) {
        requestRecharge();
      } else {
        modifyPayPass();
      }
    }
  }

  private void requestBindCard() {
    showLoading();
    PaymentAPI.bindCardVerify(mModelId, mInputText,bankCode, new SimpleCallBack<StringResult>() {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
        hideLoading();
        ToastUtil.toastLongMessage(R.string.msg_network_error);
        // A network error also calls onBackward, without setting RESULT_OK, so the caller gets the
        // default RESULT_CANCELED.
        onBackward();
      }

      @Override
      public void onSuccess(StringResult result) {
        super.onSuccess(result);
        hideLoading();
        ToastUtil.toastLongMessage(result.msg);
        // RESULT_OK is set only for a successful server result, but onBackward runs either way, so
        // the caller must treat any other result as failure.
        if (result.isSuccess()) {
          setResult(RESULT_OK);
        }
        onBackward();
      }
    });
  }

  private void requestRecharge() {
    showLoading();
    PaymentAPI.orderRechargeVerify(mModelId, mInputText, new SimpleCallBack<StringResult>() {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
        hideLoading();
        ToastUtil.toastLongMessage(R.string.msg_network_error);
        onBackward();
      }

      @Override
      public void onSuccess(StringResult result) {
        super.onSuccess(result);
        hideLoading();
        ToastUtil.toastLongMessage(result.msg);
        if (result.isSuccess()) {
          setResult(RESULT_OK);
        }
        onBackward();
      }
    });
  }

  private void modifyPayPass() {
    showLoading();
    // Arguments follow the order PasswordActivity uses for phone, password, confirmation and code:
    // the entered code goes in the confirmation slot and the EXTRA_PASSWORD value in the code
    // slot.
    UserParams params = UserParams.modifyPwd(mPhone, "", mInputText, mPassword);
    UserAPI.modifyPayPass(params, new SimpleCallBack<StringResult>() {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
        hideLoading();
        // Unlike the verification modes, a network error keeps the page open so the user can
        // submit again.
        ToastUtil.toastLongMessage(R.string.msg_network_error);
      }

      @Override
      public void onSuccess(StringResult result) {
        super.onSuccess(result);
        hideLoading();
        ToastUtil.toastLongMessage(result.msg);
        // Only a successful result calls onBackward; a rejected password leaves the page open
        // after the server message is shown.
        if (result.isSuccess()) {
          onBackward();
        }
      }
    });
  }
}
