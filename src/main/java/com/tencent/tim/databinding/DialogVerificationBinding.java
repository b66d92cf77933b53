/*
 * Wraps the dialog_verification layout: a LinearLayout root holding one ImageView, three EditText
 * fields and three CustomTextView labels, each kept in a final public field. inflate creates the
 * tree from the layout resource and calls bind. bind finds the seven children by id, stops and
 * throws at the first one that is absent, and otherwise builds the instance through the private
 * constructor. The binding only stores references, so the caller reads text or sets listeners on
 * the fields.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.tencent.tim.R;

public final class DialogVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView userGetImgCode;

  @NonNull
  public final EditText verifyEtCode;

  @NonNull
  public final EditText verifyEtPhone;

  @NonNull
  public final EditText verifyEtYanzhengCode;

  @NonNull
  public final CustomTextView verifyTitle;

  @NonNull
  public final CustomTextView verifyTvSendCode;

  @NonNull
  public final CustomTextView verifyTvSubmit;

  private DialogVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView userGetImgCode, @NonNull EditText verifyEtCode,
      @NonNull EditText verifyEtPhone, @NonNull EditText verifyEtYanzhengCode,
      @NonNull CustomTextView verifyTitle, @NonNull CustomTextView verifyTvSendCode,
      @NonNull CustomTextView verifyTvSubmit) {
    this.rootView = rootView;
    this.userGetImgCode = userGetImgCode;
    this.verifyEtCode = verifyEtCode;
    this.verifyEtPhone = verifyEtPhone;
    this.verifyEtYanzhengCode = verifyEtYanzhengCode;
    this.verifyTitle = verifyTitle;
    this.verifyTvSendCode = verifyTvSendCode;
    this.verifyTvSubmit = verifyTvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, since the root is added to the parent
   * only in that branch.
   */
  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each assignment casts the result of the generic findViewById to the local's type, so an id
    // bound to a view of another class throws ClassCastException instead of the
    // NullPointerException below. For example, if verify_et_phone were on a plain TextView,
    // binding would fail at that assignment.
    missingId: {
      id = R.id.user_get_img_code;
      ImageView userGetImgCode = rootView.findViewById(id);
      if (userGetImgCode == null) {
        break missingId;
      }

      id = R.id.verify_et_code;
      EditText verifyEtCode = rootView.findViewById(id);
      if (verifyEtCode == null) {
        break missingId;
      }

      id = R.id.verify_et_phone;
      EditText verifyEtPhone = rootView.findViewById(id);
      if (verifyEtPhone == null) {
        break missingId;
      }

      id = R.id.verify_et_yanzheng_code;
      EditText verifyEtYanzhengCode = rootView.findViewById(id);
      if (verifyEtYanzhengCode == null) {
        break missingId;
      }

      id = R.id.verify_title;
      CustomTextView verifyTitle = rootView.findViewById(id);
      if (verifyTitle == null) {
        break missingId;
      }

      id = R.id.verify_tv_send_code;
      CustomTextView verifyTvSendCode = rootView.findViewById(id);
      if (verifyTvSendCode == null) {
        break missingId;
      }

      id = R.id.verify_tv_submit;
      CustomTextView verifyTvSubmit = rootView.findViewById(id);
      if (verifyTvSubmit == null) {
        break missingId;
      }

      return new DialogVerificationBinding((LinearLayout) rootView, userGetImgCode, verifyEtCode,
          verifyEtPhone, verifyEtYanzhengCode, verifyTitle, verifyTvSendCode, verifyTvSubmit);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
