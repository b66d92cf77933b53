/*
 * Binds the activity_password layout, whose root is a ConstraintLayout, to typed fields: four
 * AutoClearEditText inputs, several TextViews, a CustomTextView, a CheckBox, an ImageView, a title
 * bar, four plain background Views, a Group and a Barrier. The inflate overloads build the tree
 * and forward its root to bind. bind resolves all nineteen ids in a fixed order and creates the
 * binding only when every one is present, so no field of a returned binding is null, and getRoot
 * returns the root that was bound.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * A binding is fixed to one view tree: the root and the nineteen view fields are final and
 * assigned once in the private constructor.
 */
public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so bind stores whatever view has this id without any cast. The same
   * holds for the other three background fields, so these four lookups can only fail by being
   * null.
   */
  @NonNull
  public final View passwordAccountBg;

  @NonNull
  public final TextView passwordAccountTitle;

  @NonNull
  public final CustomTextView passwordBtnSubmit;

  @NonNull
  public final TextView passwordGetCode;

  @NonNull
  public final TextView passwordImgVerifyTitle;

  @NonNull
  public final View passwordImgcodeBg;

  @NonNull
  public final AutoClearEditText passwordInputNewPass;

  @NonNull
  public final AutoClearEditText passwordInputPhone;

  @NonNull
  public final AutoClearEditText passwordInputVerification;

  @NonNull
  public final AutoClearEditText passwordInputVerificationImg;

  @NonNull
  public final View passwordModifyBg;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility or elevation applies to
   * the views it references, so toggling this one field can show or hide several views at once.
   */
  @NonNull
  public final Group passwordModifyGroup;

  @NonNull
  public final TextView passwordModifyTitle;

  @NonNull
  public final TitleBarLayout passwordTitleBar;

  /**
   * A Barrier is a virtual helper that places itself at the outer edge of the views it references.
   * It has no content, so holding it mainly lets callers read its position or change its settings.
   */
  @NonNull
  public final Barrier passwordTitleBarrier;

  @NonNull
  public final View passwordVerifyBg;

  @NonNull
  public final TextView passwordVerifyTitle;

  @NonNull
  public final CheckBox userCbPasswordShown;

  @NonNull
  public final ImageView userGetImgCode;

  /**
   * Private so that only bind constructs instances, after all nineteen lookups have returned
   * non-null views.
   */
  private ActivityPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View passwordAccountBg, @NonNull TextView passwordAccountTitle,
      @NonNull CustomTextView passwordBtnSubmit, @NonNull TextView passwordGetCode,
      @NonNull TextView passwordImgVerifyTitle, @NonNull View passwordImgcodeBg,
      @NonNull AutoClearEditText passwordInputNewPass,
      @NonNull AutoClearEditText passwordInputPhone,
      @NonNull AutoClearEditText passwordInputVerification,
      @NonNull AutoClearEditText passwordInputVerificationImg, @NonNull View passwordModifyBg,
      @NonNull Group passwordModifyGroup, @NonNull TextView passwordModifyTitle,
      @NonNull TitleBarLayout passwordTitleBar, @NonNull Barrier passwordTitleBarrier,
      @NonNull View passwordVerifyBg, @NonNull TextView passwordVerifyTitle,
      @NonNull CheckBox userCbPasswordShown, @NonNull ImageView userGetImgCode) {
    this.rootView = rootView;
    this.passwordAccountBg = passwordAccountBg;
    this.passwordAccountTitle = passwordAccountTitle;
    this.passwordBtnSubmit = passwordBtnSubmit;
    this.passwordGetCode = passwordGetCode;
    this.passwordImgVerifyTitle = passwordImgVerifyTitle;
    this.passwordImgcodeBg = passwordImgcodeBg;
    this.passwordInputNewPass = passwordInputNewPass;
    this.passwordInputPhone = passwordInputPhone;
    this.passwordInputVerification = passwordInputVerification;
    this.passwordInputVerificationImg = passwordInputVerificationImg;
    this.passwordModifyBg = passwordModifyBg;
    this.passwordModifyGroup = passwordModifyGroup;
    this.passwordModifyTitle = passwordModifyTitle;
    this.passwordTitleBar = passwordTitleBar;
    this.passwordTitleBarrier = passwordTitleBarrier;
    this.passwordVerifyBg = passwordVerifyBg;
    this.passwordVerifyTitle = passwordVerifyTitle;
    this.userCbPasswordShown = userCbPasswordShown;
    this.userGetImgCode = userGetImgCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root for bind, while parent still
    // decides which LayoutParams type the root's layout_ attributes produce.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding happens after attachment, so a missing id throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this block jumps past the return to the throw, with id left at the lookup
    // that came back null.
    missingId: {
      id = R.id.password_account_bg;
      // No cast is needed, so any view type with this id is accepted.
      View passwordAccountBg = rootView.findViewById(id);
      if (passwordAccountBg == null) {
        break missingId;
      }

      id = R.id.password_account_title;
      // Typed lookups like this one throw ClassCastException when the id belongs to a view of
      // another type; that case never reaches the missing-id message.
      TextView passwordAccountTitle = (TextView) rootView.findViewById(id);
      if (passwordAccountTitle == null) {
        break missingId;
      }

      id = R.id.password_btn_submit;
      CustomTextView passwordBtnSubmit = (CustomTextView) rootView.findViewById(id);
      if (passwordBtnSubmit == null) {
        break missingId;
      }

      id = R.id.password_get_code;
      TextView passwordGetCode = (TextView) rootView.findViewById(id);
      if (passwordGetCode == null) {
        break missingId;
      }

      id = R.id.password_img_verify_title;
      TextView passwordImgVerifyTitle = (TextView) rootView.findViewById(id);
      if (passwordImgVerifyTitle == null) {
        break missingId;
      }

      id = R.id.password_imgcode_bg;
      View passwordImgcodeBg = rootView.findViewById(id);
      if (passwordImgcodeBg == null) {
        break missingId;
      }

      id = R.id.password_input_new_pass;
      AutoClearEditText passwordInputNewPass = (AutoClearEditText) rootView.findViewById(id);
      if (passwordInputNewPass == null) {
        break missingId;
      }

      id = R.id.password_input_phone;
      AutoClearEditText passwordInputPhone = (AutoClearEditText) rootView.findViewById(id);
      if (passwordInputPhone == null) {
        break missingId;
      }

      id = R.id.password_input_verification;
      AutoClearEditText passwordInputVerification = (AutoClearEditText) rootView.findViewById(id);
      if (passwordInputVerification == null) {
        break missingId;
      }

      id = R.id.password_input_verification_img;
      AutoClearEditText passwordInputVerificationImg = (AutoClearEditText) rootView.findViewById(id);
      if (passwordInputVerificationImg == null) {
        break missingId;
      }

      id = R.id.password_modify_bg;
      View passwordModifyBg = rootView.findViewById(id);
      if (passwordModifyBg == null) {
        break missingId;
      }

      id = R.id.password_modify_group;
      // A Group is looked up like any other view: it has its own id and sits in the root's
      // hierarchy, so findViewById finds it.
      Group passwordModifyGroup = (Group) rootView.findViewById(id);
      if (passwordModifyGroup == null) {
        break missingId;
      }

      id = R.id.password_modify_title;
      TextView passwordModifyTitle = (TextView) rootView.findViewById(id);
      if (passwordModifyTitle == null) {
        break missingId;
      }

      id = R.id.password_title_bar;
      TitleBarLayout passwordTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (passwordTitleBar == null) {
        break missingId;
      }

      id = R.id.password_title_barrier;
      Barrier passwordTitleBarrier = (Barrier) rootView.findViewById(id);
      if (passwordTitleBarrier == null) {
        break missingId;
      }

      id = R.id.password_verify_bg;
      View passwordVerifyBg = rootView.findViewById(id);
      if (passwordVerifyBg == null) {
        break missingId;
      }

      id = R.id.password_verify_title;
      TextView passwordVerifyTitle = (TextView) rootView.findViewById(id);
      if (passwordVerifyTitle == null) {
        break missingId;
      }

      id = R.id.user_cb_password_shown;
      CheckBox userCbPasswordShown = (CheckBox) rootView.findViewById(id);
      if (userCbPasswordShown == null) {
        break missingId;
      }

      id = R.id.user_get_img_code;
      ImageView userGetImgCode = (ImageView) rootView.findViewById(id);
      if (userGetImgCode == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root cast throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new ActivityPasswordBinding((ConstraintLayout) rootView, passwordAccountBg,
          passwordAccountTitle, passwordBtnSubmit, passwordGetCode, passwordImgVerifyTitle,
          passwordImgcodeBg, passwordInputNewPass, passwordInputPhone, passwordInputVerification,
          passwordInputVerificationImg, passwordModifyBg, passwordModifyGroup, passwordModifyTitle,
          passwordTitleBar, passwordTitleBarrier, passwordVerifyBg, passwordVerifyTitle,
          userCbPasswordShown, userGetImgCode);
    }
    // Maps the failing numeric id back to its package:type/entry name. For example, if only
    // user_get_img_code is missing, all eighteen earlier lookups pass, the nineteenth breaks, and
    // the name ends in :id/user_get_img_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; ids after it are never checked in
    // that call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
