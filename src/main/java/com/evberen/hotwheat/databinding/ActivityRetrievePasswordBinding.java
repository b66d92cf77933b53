/*
 * Holds typed references to the views of the activity_retrieve_password layout, so callers can use
 * them without looking each one up by id. Both inflate overloads build the view tree and then hand
 * it to bind. bind finds all thirteen child views, checks that each is present, and passes them
 * with the root to the private constructor. The finished object never changes, and getRoot returns
 * the RelativeLayout at the top of the tree.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * Every public field is final and non-null once an instance exists, because bind throws instead of
 * constructing when any lookup fails.
 */
public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoClearEditText etPasswordYuanmima;

  @NonNull
  public final CustomTextView retrieveBtnSubmit;

  @NonNull
  public final CheckBox retrieveCbPasswordShown;

  @NonNull
  public final AutoClearEditText retrieveEtPassword;

  @NonNull
  public final AutoClearEditText retrieveEtPasswordConfirm;

  @NonNull
  public final AutoClearEditText retrieveEtPhone;

  @NonNull
  public final AutoClearEditText retrieveEtVerify;

  @NonNull
  public final TextView retrieveGetCode;

  @NonNull
  public final TitleBarLayout retrieveTitleBar;

  @NonNull
  public final AutoClearEditText userEtImgVerify;

  @NonNull
  public final ImageView userGetImgCode;

  @NonNull
  public final RelativeLayout userImgVerifyLayout;

  @NonNull
  public final RelativeLayout verifyTvSendCode;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRetrievePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoClearEditText etPasswordYuanmima, @NonNull CustomTextView retrieveBtnSubmit,
      @NonNull CheckBox retrieveCbPasswordShown, @NonNull AutoClearEditText retrieveEtPassword,
      @NonNull AutoClearEditText retrieveEtPasswordConfirm,
      @NonNull AutoClearEditText retrieveEtPhone, @NonNull AutoClearEditText retrieveEtVerify,
      @NonNull TextView retrieveGetCode, @NonNull TitleBarLayout retrieveTitleBar,
      @NonNull AutoClearEditText userEtImgVerify, @NonNull ImageView userGetImgCode,
      @NonNull RelativeLayout userImgVerifyLayout, @NonNull RelativeLayout verifyTvSendCode) {
    this.rootView = rootView;
    this.etPasswordYuanmima = etPasswordYuanmima;
    this.retrieveBtnSubmit = retrieveBtnSubmit;
    this.retrieveCbPasswordShown = retrieveCbPasswordShown;
    this.retrieveEtPassword = retrieveEtPassword;
    this.retrieveEtPasswordConfirm = retrieveEtPasswordConfirm;
    this.retrieveEtPhone = retrieveEtPhone;
    this.retrieveEtVerify = retrieveEtVerify;
    this.retrieveGetCode = retrieveGetCode;
    this.retrieveTitleBar = retrieveTitleBar;
    this.userEtImgVerify = userEtImgVerify;
    this.userGetImgCode = userGetImgCode;
    this.userImgVerifyLayout = userImgVerifyLayout;
    this.verifyTvSendCode = verifyTvSendCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not resolved against any
    // container and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below; passing parent still
    // lets the inflater build layout params for the root from its XML attributes.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that when a break leaves the block it still holds the id of the
    // view that was not found.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path,
    // so only the first missing view in this order is reported.
    missingId: {
      id = R.id.et_password_yuanmima;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // a view with this id exists but has another type.
      AutoClearEditText etPasswordYuanmima = (AutoClearEditText) rootView.findViewById(id);
      if (etPasswordYuanmima == null) {
        break missingId;
      }

      id = R.id.retrieve_btn_submit;
      CustomTextView retrieveBtnSubmit = (CustomTextView) rootView.findViewById(id);
      if (retrieveBtnSubmit == null) {
        break missingId;
      }

      id = R.id.retrieve_cb_password_shown;
      CheckBox retrieveCbPasswordShown = (CheckBox) rootView.findViewById(id);
      if (retrieveCbPasswordShown == null) {
        break missingId;
      }

      id = R.id.retrieve_et_password;
      AutoClearEditText retrieveEtPassword = (AutoClearEditText) rootView.findViewById(id);
      if (retrieveEtPassword == null) {
        break missingId;
      }

      id = R.id.retrieve_et_password_confirm;
      AutoClearEditText retrieveEtPasswordConfirm = (AutoClearEditText) rootView.findViewById(id);
      if (retrieveEtPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.retrieve_et_phone;
      AutoClearEditText retrieveEtPhone = (AutoClearEditText) rootView.findViewById(id);
      if (retrieveEtPhone == null) {
        break missingId;
      }

      id = R.id.retrieve_et_verify;
      AutoClearEditText retrieveEtVerify = (AutoClearEditText) rootView.findViewById(id);
      if (retrieveEtVerify == null) {
        break missingId;
      }

      id = R.id.retrieve_get_code;
      TextView retrieveGetCode = (TextView) rootView.findViewById(id);
      if (retrieveGetCode == null) {
        break missingId;
      }

      id = R.id.retrieve_title_bar;
      TitleBarLayout retrieveTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (retrieveTitleBar == null) {
        break missingId;
      }

      id = R.id.user_et_img_verify;
      AutoClearEditText userEtImgVerify = (AutoClearEditText) rootView.findViewById(id);
      if (userEtImgVerify == null) {
        break missingId;
      }

      id = R.id.user_get_img_code;
      ImageView userGetImgCode = (ImageView) rootView.findViewById(id);
      if (userGetImgCode == null) {
        break missingId;
      }

      id = R.id.user_img_verify_layout;
      RelativeLayout userImgVerifyLayout = (RelativeLayout) rootView.findViewById(id);
      if (userImgVerifyLayout == null) {
        break missingId;
      }

      id = R.id.verify_tv_send_code;
      RelativeLayout verifyTvSendCode = (RelativeLayout) rootView.findViewById(id);
      if (verifyTvSendCode == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException even
      // after all thirteen lookups have succeeded.
      return new ActivityRetrievePasswordBinding((RelativeLayout) rootView, etPasswordYuanmima,
          retrieveBtnSubmit, retrieveCbPasswordShown, retrieveEtPassword,
          retrieveEtPasswordConfirm, retrieveEtPhone, retrieveEtVerify, retrieveGetCode,
          retrieveTitleBar, userEtImgVerify, userGetImgCode, userImgVerifyLayout, verifyTvSendCode);
    }
    // Turns the numeric id held in id into its full resource name, of the form package:id/entry,
    // so the message names the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the missing id's name surfaces a layout/binding mismatch when binding
    // happens, instead of as a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
