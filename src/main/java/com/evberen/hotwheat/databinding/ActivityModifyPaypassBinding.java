/*
 * Binds the LinearLayout root of the activity_modify_paypass layout and four child views to final
 * fields. inflate builds the tree and hands its root to bind. bind finds the four views by id in
 * order and throws, naming the first that is absent; the constructor just stores them.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.widget.PwdEditText;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityModifyPaypassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout modifyPaypassTitlebar;

  @NonNull
  public final CustomTextView payThePasswordBtn;

  @NonNull
  public final TextView paypassTvSubtitle;

  @NonNull
  public final PwdEditText pwdEt;

  /**
   * Only bind calls this, after all four lookups succeed, so no field is null.
   */
  private ActivityModifyPaypassBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout modifyPaypassTitlebar, @NonNull CustomTextView payThePasswordBtn,
      @NonNull TextView paypassTvSubtitle, @NonNull PwdEditText pwdEt) {
    this.rootView = rootView;
    this.modifyPaypassTitlebar = modifyPaypassTitlebar;
    this.payThePasswordBtn = payThePasswordBtn;
    this.paypassTvSubtitle = paypassTvSubtitle;
    this.pwdEt = pwdEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPaypassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPaypassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the new root; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_paypass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all four ids; with the title bar found and both
   * pay_the_password_btn and pwd_et missing, the message names pay_the_password_btn because it is
   * checked earlier.
   */
  @NonNull
  public static ActivityModifyPaypassBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.modify_paypass_titlebar;
      TitleBarLayout modifyPaypassTitlebar = rootView.findViewById(id);
      if (modifyPaypassTitlebar == null) {
        break missingId;
      }

      id = R.id.pay_the_password_btn;
      CustomTextView payThePasswordBtn = rootView.findViewById(id);
      if (payThePasswordBtn == null) {
        break missingId;
      }

      id = R.id.paypass_tv_subtitle;
      TextView paypassTvSubtitle = rootView.findViewById(id);
      if (paypassTvSubtitle == null) {
        break missingId;
      }

      id = R.id.pwd_et;
      // The view under pwd_et must be a PwdEditText, or the assignment throws ClassCastException.
      PwdEditText pwdEt = rootView.findViewById(id);
      if (pwdEt == null) {
        break missingId;
      }

      return new ActivityModifyPaypassBinding((LinearLayout) rootView, modifyPaypassTitlebar,
          payThePasswordBtn, paypassTvSubtitle, pwdEt);
    }
    // The message is built from the full resource name of the id the block stopped at.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
