/*
 * Gives registration screen code typed, non-null references to every required view in its layout,
 * with a RelativeLayout root. The inflate overloads inflate the layout and route through bind,
 * which can also bind a tree inflated elsewhere. bind resolves fourteen child views in a fixed
 * order. At the first ID it cannot find, it reports that ID's resource name in a
 * NullPointerException. Otherwise it hands all fourteen views and the root to the private
 * constructor, and getRoot later returns that root.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * There are no setters and every field is final. If views are later removed from the tree, these
 * references still point to the detached objects.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The outer RelativeLayout. bind casts its argument to this type, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView loginTopBg;

  @NonNull
  public final CustomTextView registerBtnSubmit;

  @NonNull
  public final CheckBox registerCbPasswordShown;

  @NonNull
  public final AutoClearEditText registerEtNickname;

  @NonNull
  public final AutoClearEditText registerEtPassword;

  @NonNull
  public final AutoClearEditText registerEtPhone;

  @NonNull
  public final AutoClearEditText registerEtVerify;

  @NonNull
  public final TextView registerGetCode;

  @NonNull
  public final SimpleDraweeView registerSelectAvatar;

  @NonNull
  public final TitleBarLayout registerTitleBar;

  @NonNull
  public final AutoClearEditText userEtImgVerify;

  @NonNull
  public final ImageView userGetImgCode;

  /**
   * A RelativeLayout inside the root, distinct from rootView, found by its own ID like the other
   * children.
   */
  @NonNull
  public final RelativeLayout userImgVerifyLayout;

  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ImageView loginTopBg, @NonNull CustomTextView registerBtnSubmit,
      @NonNull CheckBox registerCbPasswordShown, @NonNull AutoClearEditText registerEtNickname,
      @NonNull AutoClearEditText registerEtPassword, @NonNull AutoClearEditText registerEtPhone,
      @NonNull AutoClearEditText registerEtVerify, @NonNull TextView registerGetCode,
      @NonNull SimpleDraweeView registerSelectAvatar, @NonNull TitleBarLayout registerTitleBar,
      @NonNull AutoClearEditText userEtImgVerify, @NonNull ImageView userGetImgCode,
      @NonNull RelativeLayout userImgVerifyLayout) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.loginTopBg = loginTopBg;
    this.registerBtnSubmit = registerBtnSubmit;
    this.registerCbPasswordShown = registerCbPasswordShown;
    this.registerEtNickname = registerEtNickname;
    this.registerEtPassword = registerEtPassword;
    this.registerEtPhone = registerEtPhone;
    this.registerEtVerify = registerEtVerify;
    this.registerGetCode = registerGetCode;
    this.registerSelectAvatar = registerSelectAvatar;
    this.registerTitleBar = registerTitleBar;
    this.userEtImgVerify = userEtImgVerify;
    this.userGetImgCode = userGetImgCode;
    this.userImgVerifyLayout = userImgVerifyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while a non-null parent still shapes the root's
    // layout params. The layout's own root is what gets returned and bound.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // True needs a non-null parent, or addView throws NullPointerException. Attaching happens
    // before bind, so a missing view still leaves the root added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out past the return, and id then holds the ID of that view.
    missingId: {
      // Order decides only which missing view is reported. If both the logo and the submit button
      // are absent, the error names iv_logo.
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.login_top_bg;
      ImageView loginTopBg = rootView.findViewById(id);
      if (loginTopBg == null) {
        break missingId;
      }

      id = R.id.register_btn_submit;
      CustomTextView registerBtnSubmit = rootView.findViewById(id);
      if (registerBtnSubmit == null) {
        break missingId;
      }

      id = R.id.register_cb_password_shown;
      CheckBox registerCbPasswordShown = rootView.findViewById(id);
      if (registerCbPasswordShown == null) {
        break missingId;
      }

      id = R.id.register_et_nickname;
      AutoClearEditText registerEtNickname = rootView.findViewById(id);
      if (registerEtNickname == null) {
        break missingId;
      }

      id = R.id.register_et_password;
      AutoClearEditText registerEtPassword = rootView.findViewById(id);
      if (registerEtPassword == null) {
        break missingId;
      }

      id = R.id.register_et_phone;
      AutoClearEditText registerEtPhone = rootView.findViewById(id);
      if (registerEtPhone == null) {
        break missingId;
      }

      id = R.id.register_et_verify;
      AutoClearEditText registerEtVerify = rootView.findViewById(id);
      if (registerEtVerify == null) {
        break missingId;
      }

      id = R.id.register_get_code;
      TextView registerGetCode = rootView.findViewById(id);
      if (registerGetCode == null) {
        break missingId;
      }

      id = R.id.register_select_avatar;
      SimpleDraweeView registerSelectAvatar = rootView.findViewById(id);
      if (registerSelectAvatar == null) {
        break missingId;
      }

      id = R.id.register_title_bar;
      TitleBarLayout registerTitleBar = rootView.findViewById(id);
      if (registerTitleBar == null) {
        break missingId;
      }

      id = R.id.user_et_img_verify;
      AutoClearEditText userEtImgVerify = rootView.findViewById(id);
      if (userEtImgVerify == null) {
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

      // All fourteen lookups succeeded. The root cast matches the type of the field and the return
      // type of getRoot.
      return new ActivityRegisterBinding((RelativeLayout) rootView, ivLogo, loginTopBg,
          registerBtnSubmit, registerCbPasswordShown, registerEtNickname, registerEtPassword,
          registerEtPhone, registerEtVerify, registerGetCode, registerSelectAvatar,
          registerTitleBar, userEtImgVerify, userGetImgCode, userImgVerifyLayout);
    }
    // Reached only via break. getResourceName yields a package:type/entry string, for example
    // ending in id/register_get_code when that TextView is absent, and concat appends it to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
