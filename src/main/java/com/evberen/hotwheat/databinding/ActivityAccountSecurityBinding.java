/*
 * Binds the activity_account_security layout: a title bar plus five LineControllerView rows. The
 * two inflate overloads inflate the layout without attaching it, optionally add it to a parent,
 * and pass the root to bind. bind looks up all six ids in order and builds the instance only when
 * each is found, so every public field is non-null once an instance exists. The binding holds
 * references only and adds no listeners or state of its own.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 账户安全
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout accountSecurityTitlebar;

  @NonNull
  public final LineControllerView securityForgetPassword;

  @NonNull
  public final LineControllerView securityLockState;

  @NonNull
  public final LineControllerView securityModifyPassword;

  @NonNull
  public final LineControllerView securityPayPass;

  @NonNull
  public final LineControllerView securitySettingLock;

  /**
   * Only reachable from bind. The argument order must match the order bind passes them, since five
   * parameters share the LineControllerView type and a swap would still compile.
   */
  private ActivityAccountSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout accountSecurityTitlebar,
      @NonNull LineControllerView securityForgetPassword,
      @NonNull LineControllerView securityLockState,
      @NonNull LineControllerView securityModifyPassword,
      @NonNull LineControllerView securityPayPass,
      @NonNull LineControllerView securitySettingLock) {
    this.rootView = rootView;
    this.accountSecurityTitlebar = accountSecurityTitlebar;
    this.securityForgetPassword = securityForgetPassword;
    this.securityLockState = securityLockState;
    this.securityModifyPassword = securityModifyPassword;
    this.securityPayPass = securityPayPass;
    this.securitySettingLock = securitySettingLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached, and the root is built without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // When true, parent must be non-null; the view is added with the layout params the inflater
    // created from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path; falling out of
    // the block without a break cannot happen, because its last statement returns.
    missingId: {
      id = R.id.account_security_titlebar;
      TitleBarLayout accountSecurityTitlebar = rootView.findViewById(id);
      if (accountSecurityTitlebar == null) {
        break missingId;
      }

      id = R.id.security_forget_password;
      LineControllerView securityForgetPassword = rootView.findViewById(id);
      if (securityForgetPassword == null) {
        break missingId;
      }

      id = R.id.security_lock_state;
      LineControllerView securityLockState = rootView.findViewById(id);
      if (securityLockState == null) {
        break missingId;
      }

      id = R.id.security_modify_password;
      LineControllerView securityModifyPassword = rootView.findViewById(id);
      if (securityModifyPassword == null) {
        break missingId;
      }

      id = R.id.security_pay_pass;
      LineControllerView securityPayPass = rootView.findViewById(id);
      if (securityPayPass == null) {
        break missingId;
      }

      id = R.id.security_setting_lock;
      LineControllerView securitySettingLock = rootView.findViewById(id);
      if (securitySettingLock == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, accountSecurityTitlebar,
          securityForgetPassword, securityLockState, securityModifyPassword, securityPayPass,
          securitySettingLock);
    }
    // getResourceName returns the "package:type/entry" form, e.g.
    // "com.evberen.hotwheat:id/security_pay_pass" if that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
