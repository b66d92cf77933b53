/*
 * Holds the views of the dialog_select_payment layout: a ConstraintLayout root with cancel, submit
 * and title views, a ConstraintRadioGroup, three logo ImageViews and three RadioButtons. Instances
 * come only from bind, which either inflate overload calls after creating the tree. bind checks
 * all ten children and throws before construction if any is absent. This class stores the group
 * and its buttons but sets no selection and adds no listeners, so choosing an option is handled by
 * whatever code holds the binding.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.ConstraintRadioGroup;
import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;

public final class DialogSelectPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogSelectCancel;

  @NonNull
  public final CustomTextView dialogSelectSubmit;

  @NonNull
  public final CustomTextView dialogSelectTitle;

  @NonNull
  public final ImageView paymentSelectLogoAlipay;

  @NonNull
  public final ImageView paymentSelectLogoRemain;

  @NonNull
  public final ImageView paymentSelectLogoWechat;

  /**
   * Looked up on its own from the root, before the three RadioButtons; all four must be present
   * for bind to succeed.
   */
  @NonNull
  public final ConstraintRadioGroup paymentSelectPaymentGroup;

  @NonNull
  public final RadioButton paymentSelectWithAlipay;

  @NonNull
  public final RadioButton paymentSelectWithRemain;

  @NonNull
  public final RadioButton paymentSelectWithWechat;

  /**
   * Takes the ten views in the same order bind finds them. It is private, so no instance exists
   * with a null view.
   */
  private DialogSelectPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogSelectCancel, @NonNull CustomTextView dialogSelectSubmit,
      @NonNull CustomTextView dialogSelectTitle, @NonNull ImageView paymentSelectLogoAlipay,
      @NonNull ImageView paymentSelectLogoRemain, @NonNull ImageView paymentSelectLogoWechat,
      @NonNull ConstraintRadioGroup paymentSelectPaymentGroup,
      @NonNull RadioButton paymentSelectWithAlipay, @NonNull RadioButton paymentSelectWithRemain,
      @NonNull RadioButton paymentSelectWithWechat) {
    this.rootView = rootView;
    this.dialogSelectCancel = dialogSelectCancel;
    this.dialogSelectSubmit = dialogSelectSubmit;
    this.dialogSelectTitle = dialogSelectTitle;
    this.paymentSelectLogoAlipay = paymentSelectLogoAlipay;
    this.paymentSelectLogoRemain = paymentSelectLogoRemain;
    this.paymentSelectLogoWechat = paymentSelectLogoWechat;
    this.paymentSelectPaymentGroup = paymentSelectPaymentGroup;
    this.paymentSelectWithAlipay = paymentSelectWithAlipay;
    this.paymentSelectWithRemain = paymentSelectWithRemain;
    this.paymentSelectWithWechat = paymentSelectWithWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means root is this layout's ConstraintLayout even when parent is given.
    // It is added to parent only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_select_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPaymentBinding bind(@NonNull View rootView) {
    // Bind each required view; break out with the id of the first one missing.
    int id;
    // The ten lookups run top to bottom, and the first null breaks out with id still set to that
    // view's id. For example, if payment_select_logo_remain is missing, the three dialog_select
    // views and the first logo are found, the message names payment_select_logo_remain, and the
    // later views are never searched.
    missingId: {
      id = R.id.dialog_select_cancel;
      ImageView dialogSelectCancel = rootView.findViewById(id);
      if (dialogSelectCancel == null) {
        break missingId;
      }

      id = R.id.dialog_select_submit;
      CustomTextView dialogSelectSubmit = rootView.findViewById(id);
      if (dialogSelectSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_select_title;
      CustomTextView dialogSelectTitle = rootView.findViewById(id);
      if (dialogSelectTitle == null) {
        break missingId;
      }

      id = R.id.payment_select_logo_alipay;
      ImageView paymentSelectLogoAlipay = rootView.findViewById(id);
      if (paymentSelectLogoAlipay == null) {
        break missingId;
      }

      id = R.id.payment_select_logo_remain;
      ImageView paymentSelectLogoRemain = rootView.findViewById(id);
      if (paymentSelectLogoRemain == null) {
        break missingId;
      }

      id = R.id.payment_select_logo_wechat;
      ImageView paymentSelectLogoWechat = rootView.findViewById(id);
      if (paymentSelectLogoWechat == null) {
        break missingId;
      }

      // The group and the buttons are each found from the root independently, so this code does
      // not check that the buttons sit inside the group.
      id = R.id.payment_select_payment_group;
      ConstraintRadioGroup paymentSelectPaymentGroup = rootView.findViewById(id);
      if (paymentSelectPaymentGroup == null) {
        break missingId;
      }

      id = R.id.payment_select_with_alipay;
      RadioButton paymentSelectWithAlipay = rootView.findViewById(id);
      if (paymentSelectWithAlipay == null) {
        break missingId;
      }

      id = R.id.payment_select_with_remain;
      RadioButton paymentSelectWithRemain = rootView.findViewById(id);
      if (paymentSelectWithRemain == null) {
        break missingId;
      }

      id = R.id.payment_select_with_wechat;
      RadioButton paymentSelectWithWechat = rootView.findViewById(id);
      if (paymentSelectWithWechat == null) {
        break missingId;
      }

      // Reached only after all ten views are found. The root cast throws ClassCastException if the
      // given tree's root is not a ConstraintLayout.
      return new DialogSelectPaymentBinding((ConstraintLayout) rootView, dialogSelectCancel,
          dialogSelectSubmit, dialogSelectTitle, paymentSelectLogoAlipay, paymentSelectLogoRemain,
          paymentSelectLogoWechat, paymentSelectPaymentGroup, paymentSelectWithAlipay,
          paymentSelectWithRemain, paymentSelectWithWechat);
    }
    // Converts the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
