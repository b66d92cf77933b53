/*
 * Binds the login form layout and exposes fourteen typed child views: account, password and two
 * verification inputs, the containers around them, the code and image-code controls, a
 * password-visibility checkbox, a forgotten-password link and its container, the submit button and
 * a verification-login label. inflate inflates the resource and optionally attaches it, then calls
 * bind, which can also be used on a tree inflated elsewhere. bind checks each child in declaration
 * order and returns a binding only when all fourteen are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;

public final class LayoutLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView userBtnSubmit;

  @NonNull
  public final CheckBox userCbPasswordShown;

  @NonNull
  public final AutoClearEditText userEtAccount;

  @NonNull
  public final AutoClearEditText userEtImgVerify;

  @NonNull
  public final AutoClearEditText userEtPassword;

  @NonNull
  public final AutoClearEditText userEtVerify;

  @NonNull
  public final TextView userForgetPwd;

  @NonNull
  public final FrameLayout userForgetPwdLayout;

  @NonNull
  public final TextView userGetCode;

  @NonNull
  public final ImageView userGetImgCode;

  /**
   * Each container field is a separate view from the input it holds; both are required and looked
   * up independently, so a layout that drops either one fails binding.
   */
  @NonNull
  public final RelativeLayout userImgVerifyLayout;

  @NonNull
  public final RelativeLayout userPasswordLayout;

  @NonNull
  public final RelativeLayout userVerifyLayout;

  @NonNull
  public final TextView userVerifyLogin;

  private LayoutLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView userBtnSubmit, @NonNull CheckBox userCbPasswordShown,
      @NonNull AutoClearEditText userEtAccount, @NonNull AutoClearEditText userEtImgVerify,
      @NonNull AutoClearEditText userEtPassword, @NonNull AutoClearEditText userEtVerify,
      @NonNull TextView userForgetPwd, @NonNull FrameLayout userForgetPwdLayout,
      @NonNull TextView userGetCode, @NonNull ImageView userGetImgCode,
      @NonNull RelativeLayout userImgVerifyLayout, @NonNull RelativeLayout userPasswordLayout,
      @NonNull RelativeLayout userVerifyLayout, @NonNull TextView userVerifyLogin) {
    this.rootView = rootView;
    this.userBtnSubmit = userBtnSubmit;
    this.userCbPasswordShown = userCbPasswordShown;
    this.userEtAccount = userEtAccount;
    this.userEtImgVerify = userEtImgVerify;
    this.userEtPassword = userEtPassword;
    this.userEtVerify = userEtVerify;
    this.userForgetPwd = userForgetPwd;
    this.userForgetPwdLayout = userForgetPwdLayout;
    this.userGetCode = userGetCode;
    this.userGetImgCode = userGetImgCode;
    this.userImgVerifyLayout = userImgVerifyLayout;
    this.userPasswordLayout = userPasswordLayout;
    this.userVerifyLayout = userVerifyLayout;
    this.userVerifyLogin = userVerifyLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the form's own root rather than the
    // parent, so the cast in bind applies to the right view. The parent still provides layout
    // parameters, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup and read only after a break, so it always identifies
    // the lookup that returned null.
    int id;
    missingId: {
      // Lookups go in the fixed order below, and the first failure stops the rest. If both
      // user_et_verify and user_get_code are missing, only user_et_verify is reported because it
      // is checked first.
      id = R.id.user_btn_submit;
      CustomTextView userBtnSubmit = rootView.findViewById(id);
      if (userBtnSubmit == null) {
        break missingId;
      }

      id = R.id.user_cb_password_shown;
      CheckBox userCbPasswordShown = rootView.findViewById(id);
      if (userCbPasswordShown == null) {
        break missingId;
      }

      id = R.id.user_et_account;
      AutoClearEditText userEtAccount = rootView.findViewById(id);
      if (userEtAccount == null) {
        break missingId;
      }

      id = R.id.user_et_img_verify;
      AutoClearEditText userEtImgVerify = rootView.findViewById(id);
      if (userEtImgVerify == null) {
        break missingId;
      }

      id = R.id.user_et_password;
      AutoClearEditText userEtPassword = rootView.findViewById(id);
      if (userEtPassword == null) {
        break missingId;
      }

      id = R.id.user_et_verify;
      AutoClearEditText userEtVerify = rootView.findViewById(id);
      if (userEtVerify == null) {
        break missingId;
      }

      id = R.id.user_forget_pwd;
      TextView userForgetPwd = rootView.findViewById(id);
      if (userForgetPwd == null) {
        break missingId;
      }

      id = R.id.user_forget_pwd_layout;
      FrameLayout userForgetPwdLayout = rootView.findViewById(id);
      if (userForgetPwdLayout == null) {
        break missingId;
      }

      id = R.id.user_get_code;
      TextView userGetCode = rootView.findViewById(id);
      if (userGetCode == null) {
        break missingId;
      }

      id = R.id.user_get_img_code;
      ImageView userGetImgCode = rootView.findViewById(id);
      if (userGetImgCode == null) {
        break missingId;
      }

      id = R.id.user_img_verify_layout;
      RelativeLayout userImgVerifyLayout = rootView.findViewById(id);
      if (userImgVerifyLayout == null) {
        break missingId;
      }

      id = R.id.user_password_layout;
      RelativeLayout userPasswordLayout = rootView.findViewById(id);
      if (userPasswordLayout == null) {
        break missingId;
      }

      id = R.id.user_verify_layout;
      RelativeLayout userVerifyLayout = rootView.findViewById(id);
      if (userVerifyLayout == null) {
        break missingId;
      }

      id = R.id.user_verify_login;
      TextView userVerifyLogin = rootView.findViewById(id);
      if (userVerifyLogin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fourteen lookups succeed, so a wrong root
      // type shows up as ClassCastException, never as the missing-ID message.
      return new LayoutLoginBinding((LinearLayout) rootView, userBtnSubmit, userCbPasswordShown,
          userEtAccount, userEtImgVerify, userEtPassword, userEtVerify, userForgetPwd,
          userForgetPwdLayout, userGetCode, userGetImgCode, userImgVerifyLayout,
          userPasswordLayout, userVerifyLayout, userVerifyLogin);
    }
    // Example: if the first thirteen lookups succeed and user_verify_login is absent, id holds
    // R.id.user_verify_login and the message is the fixed prefix followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
