/*
 * Binds the views of the activity_login layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each of fifteen child views by id in a fixed order and hands them, with the
 * root, to the private constructor. The object keeps no other state, and getRoot returns the top
 * ConstraintLayout to show as screen content. If any of the fifteen ids is absent, bind throws
 * instead of returning a partly filled object.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.dalnoza.widgets.CustomTextView;
import com.dalnoza.widgets.FakeNavigationBar;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed ConstraintLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeNavigationBar fakeNavigationBar;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout loginBottomLayout;

  @NonNull
  public final LinearLayout loginLlContent;

  @NonNull
  public final TitleBarLayout loginTitleBar;

  @NonNull
  public final ImageView loginTopBg;

  @NonNull
  public final CustomTextView tvUserAgreements;

  @NonNull
  public final CustomTextView userBtnSubmit;

  @NonNull
  public final CheckBox userCbPasswordShown;

  @NonNull
  public final AutoClearEditText userEtAccount;

  @NonNull
  public final AutoClearEditText userEtPassword;

  @NonNull
  public final TextView userForgetPwd;

  @NonNull
  public final TextView userGoRegister;

  @NonNull
  public final LinearLayout userPasswordLayout;

  @NonNull
  public final TextView userVerifyLogin;

  /**
   * Private so that bind is the only way to build an instance, which means every field has passed
   * a null check before it is stored.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeNavigationBar fakeNavigationBar, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout loginBottomLayout, @NonNull LinearLayout loginLlContent,
      @NonNull TitleBarLayout loginTitleBar, @NonNull ImageView loginTopBg,
      @NonNull CustomTextView tvUserAgreements, @NonNull CustomTextView userBtnSubmit,
      @NonNull CheckBox userCbPasswordShown, @NonNull AutoClearEditText userEtAccount,
      @NonNull AutoClearEditText userEtPassword, @NonNull TextView userForgetPwd,
      @NonNull TextView userGoRegister, @NonNull LinearLayout userPasswordLayout,
      @NonNull TextView userVerifyLogin) {
    this.rootView = rootView;
    this.fakeNavigationBar = fakeNavigationBar;
    this.ivLogo = ivLogo;
    this.loginBottomLayout = loginBottomLayout;
    this.loginLlContent = loginLlContent;
    this.loginTitleBar = loginTitleBar;
    this.loginTopBg = loginTopBg;
    this.tvUserAgreements = tvUserAgreements;
    this.userBtnSubmit = userBtnSubmit;
    this.userCbPasswordShown = userCbPasswordShown;
    this.userEtAccount = userEtAccount;
    this.userEtPassword = userEtPassword;
    this.userForgetPwd = userForgetPwd;
    this.userGoRegister = userGoRegister;
    this.userPasswordLayout = userPasswordLayout;
    this.userVerifyLogin = userVerifyLogin;
  }

  /**
   * Returns the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params declared on the root in XML are not applied and the
   * view is left detached.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent, while a non-null parent still supplies matching LayoutParams; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of an inflated activity_login tree: findViewById searches it and its
   * descendants, and the final cast requires a ConstraintLayout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the order written, so the reported id is the earliest missing one; with
      // fake_navigation_bar found but iv_logo and user_et_password both absent, the message names
      // only iv_logo, since its check runs second and exits the block.
      id = R.id.fake_navigation_bar;
      FakeNavigationBar fakeNavigationBar = rootView.findViewById(id);
      if (fakeNavigationBar == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_bottom_layout;
      ConstraintLayout loginBottomLayout = rootView.findViewById(id);
      if (loginBottomLayout == null) {
        break missingId;
      }

      id = R.id.login_ll_content;
      LinearLayout loginLlContent = rootView.findViewById(id);
      if (loginLlContent == null) {
        break missingId;
      }

      id = R.id.login_title_bar;
      TitleBarLayout loginTitleBar = rootView.findViewById(id);
      if (loginTitleBar == null) {
        break missingId;
      }

      id = R.id.login_top_bg;
      ImageView loginTopBg = rootView.findViewById(id);
      if (loginTopBg == null) {
        break missingId;
      }

      id = R.id.tv_user_agreements;
      CustomTextView tvUserAgreements = rootView.findViewById(id);
      if (tvUserAgreements == null) {
        break missingId;
      }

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

      id = R.id.user_et_password;
      AutoClearEditText userEtPassword = rootView.findViewById(id);
      if (userEtPassword == null) {
        break missingId;
      }

      id = R.id.user_forget_pwd;
      TextView userForgetPwd = rootView.findViewById(id);
      if (userForgetPwd == null) {
        break missingId;
      }

      id = R.id.user_go_register;
      TextView userGoRegister = rootView.findViewById(id);
      if (userGoRegister == null) {
        break missingId;
      }

      id = R.id.user_password_layout;
      LinearLayout userPasswordLayout = rootView.findViewById(id);
      if (userPasswordLayout == null) {
        break missingId;
      }

      id = R.id.user_verify_login;
      TextView userVerifyLogin = rootView.findViewById(id);
      if (userVerifyLogin == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views; a root of another class
      // throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, fakeNavigationBar, ivLogo,
          loginBottomLayout, loginLlContent, loginTitleBar, loginTopBg, tvUserAgreements,
          userBtnSubmit, userCbPasswordShown, userEtAccount, userEtPassword, userForgetPwd,
          userGoRegister, userPasswordLayout, userVerifyLogin);
    }
    // The id left by the block becomes its full resource name, in package:type/entry form, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
