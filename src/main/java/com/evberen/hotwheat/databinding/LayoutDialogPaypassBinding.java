/*
 * Binds the layout_dialog_paypass layout, a ConstraintLayout holding an amount text, a PwdEditText
 * input, a close image, a top divider view and a CustomTextView title. inflate builds the layout
 * and delegates to bind, which resolves the five children in a fixed order. The binding is made
 * only when all five are found. Callers then reach each view through its public field.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.widget.PwdEditText;

public final class LayoutDialogPaypassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView paymentPwdMoneyAmount;

  /**
   * Must be a PwdEditText in the layout. Another class under this id would fail the typed
   * assignment in bind.
   */
  @NonNull
  public final PwdEditText paypassEtInputPwd;

  @NonNull
  public final ImageView paypassIvClose;

  /**
   * Plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View paypassTopDivider;

  /**
   * Declared as CustomTextView, so the layout must use that class for this id.
   */
  @NonNull
  public final CustomTextView paypassTvTitle;

  private LayoutDialogPaypassBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView paymentPwdMoneyAmount, @NonNull PwdEditText paypassEtInputPwd,
      @NonNull ImageView paypassIvClose, @NonNull View paypassTopDivider,
      @NonNull CustomTextView paypassTvTitle) {
    this.rootView = rootView;
    this.paymentPwdMoneyAmount = paymentPwdMoneyAmount;
    this.paypassEtInputPwd = paypassEtInputPwd;
    this.paypassIvClose = paypassIvClose;
    this.paypassTopDivider = paypassTopDivider;
    this.paypassTvTitle = paypassTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogPaypassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogPaypassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. A non-null parent only lends layout parameters, and
    // the attach step follows separately.
    View root = inflater.inflate(R.layout.layout_dialog_paypass, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogPaypassBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The order (amount, input, close, divider, title) decides which id is reported. If both the
      // close icon and the title were absent, the message names paypass_iv_close.
      id = R.id.payment_pwd_money_amount;
      TextView paymentPwdMoneyAmount = rootView.findViewById(id);
      if (paymentPwdMoneyAmount == null) {
        break missingId;
      }

      id = R.id.paypass_et_input_pwd;
      PwdEditText paypassEtInputPwd = rootView.findViewById(id);
      if (paypassEtInputPwd == null) {
        break missingId;
      }

      id = R.id.paypass_iv_close;
      ImageView paypassIvClose = rootView.findViewById(id);
      if (paypassIvClose == null) {
        break missingId;
      }

      id = R.id.paypass_top_divider;
      View paypassTopDivider = rootView.findViewById(id);
      if (paypassTopDivider == null) {
        break missingId;
      }

      id = R.id.paypass_tv_title;
      CustomTextView paypassTvTitle = rootView.findViewById(id);
      if (paypassTvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutDialogPaypassBinding((ConstraintLayout) rootView, paymentPwdMoneyAmount,
          paypassEtInputPwd, paypassIvClose, paypassTopDivider, paypassTvTitle);
    }
    // Converts the failing id into a resource name, so the exception points to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
