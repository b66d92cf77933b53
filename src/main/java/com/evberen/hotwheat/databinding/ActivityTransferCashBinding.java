/*
 * Caches the views of the activity_transfer_cash layout, a ConstraintLayout screen with a title
 * bar, an avatar, two text views and an amount block made of an input, a frame, a divider and
 * three CustomTextViews. Both inflate methods inflate the layout and pass the result to bind. bind
 * looks up each child by id in a fixed order and hands them to the private constructor only after
 * every lookup succeeds. The root view is stored twice, as rootView for getRoot and as the public
 * transferCashRoot field.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityTransferCashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout transferCashAmountBottom;

  @NonNull
  public final CustomTextView transferCashAmountCurrency;

  @NonNull
  public final TextView transferCashAmountDivider;

  @NonNull
  public final EditText transferCashAmountInput;

  @NonNull
  public final CustomTextView transferCashAmountSubmit;

  @NonNull
  public final CustomTextView transferCashAmountTitle;

  @NonNull
  public final SimpleDraweeView transferCashAvatar;

  @NonNull
  public final View transferCashGroupBg;

  @NonNull
  public final TextView transferCashIdCode;

  @NonNull
  public final TextView transferCashName;

  /**
   * Not found by id: bind fills it with the root view itself, so it references the whole layout
   * rather than a child.
   */
  @NonNull
  public final ConstraintLayout transferCashRoot;

  @NonNull
  public final TitleBarLayout transferCashTitleBar;

  private ActivityTransferCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout transferCashAmountBottom,
      @NonNull CustomTextView transferCashAmountCurrency,
      @NonNull TextView transferCashAmountDivider, @NonNull EditText transferCashAmountInput,
      @NonNull CustomTextView transferCashAmountSubmit,
      @NonNull CustomTextView transferCashAmountTitle,
      @NonNull SimpleDraweeView transferCashAvatar, @NonNull View transferCashGroupBg,
      @NonNull TextView transferCashIdCode, @NonNull TextView transferCashName,
      @NonNull ConstraintLayout transferCashRoot, @NonNull TitleBarLayout transferCashTitleBar) {
    this.rootView = rootView;
    this.transferCashAmountBottom = transferCashAmountBottom;
    this.transferCashAmountCurrency = transferCashAmountCurrency;
    this.transferCashAmountDivider = transferCashAmountDivider;
    this.transferCashAmountInput = transferCashAmountInput;
    this.transferCashAmountSubmit = transferCashAmountSubmit;
    this.transferCashAmountTitle = transferCashAmountTitle;
    this.transferCashAvatar = transferCashAvatar;
    this.transferCashGroupBg = transferCashGroupBg;
    this.transferCashIdCode = transferCashIdCode;
    this.transferCashName = transferCashName;
    this.transferCashRoot = transferCashRoot;
    this.transferCashTitleBar = transferCashTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferCashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when a parent is given, so the parent only informs layout params. The
    // explicit addView below attaches the view, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_transfer_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferCashBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in this order and stop at the first miss. If both the amount input and the title
    // bar are absent, only the input's id is reported.
    missingId: {
      id = R.id.transfer_cash_amount_bottom;
      FrameLayout transferCashAmountBottom = rootView.findViewById(id);
      if (transferCashAmountBottom == null) {
        break missingId;
      }

      id = R.id.transfer_cash_amount_currency;
      CustomTextView transferCashAmountCurrency = rootView.findViewById(id);
      if (transferCashAmountCurrency == null) {
        break missingId;
      }

      id = R.id.transfer_cash_amount_divider;
      TextView transferCashAmountDivider = rootView.findViewById(id);
      if (transferCashAmountDivider == null) {
        break missingId;
      }

      id = R.id.transfer_cash_amount_input;
      EditText transferCashAmountInput = rootView.findViewById(id);
      if (transferCashAmountInput == null) {
        break missingId;
      }

      id = R.id.transfer_cash_amount_submit;
      CustomTextView transferCashAmountSubmit = rootView.findViewById(id);
      if (transferCashAmountSubmit == null) {
        break missingId;
      }

      id = R.id.transfer_cash_amount_title;
      CustomTextView transferCashAmountTitle = rootView.findViewById(id);
      if (transferCashAmountTitle == null) {
        break missingId;
      }

      id = R.id.transfer_cash_avatar;
      SimpleDraweeView transferCashAvatar = rootView.findViewById(id);
      if (transferCashAvatar == null) {
        break missingId;
      }

      id = R.id.transfer_cash_group_bg;
      View transferCashGroupBg = rootView.findViewById(id);
      if (transferCashGroupBg == null) {
        break missingId;
      }

      id = R.id.transfer_cash_id_code;
      TextView transferCashIdCode = rootView.findViewById(id);
      if (transferCashIdCode == null) {
        break missingId;
      }

      id = R.id.transfer_cash_name;
      TextView transferCashName = rootView.findViewById(id);
      if (transferCashName == null) {
        break missingId;
      }

      // The root needs no lookup or null check because it is bind's own argument. This cast runs
      // before the title-bar check, so a root that is not a ConstraintLayout throws
      // ClassCastException even when the title bar is missing.
      ConstraintLayout transferCashRoot = (ConstraintLayout) rootView;

      id = R.id.transfer_cash_title_bar;
      TitleBarLayout transferCashTitleBar = rootView.findViewById(id);
      if (transferCashTitleBar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as transferCashRoot, which makes the two fields
      // the same object.
      return new ActivityTransferCashBinding((ConstraintLayout) rootView,
          transferCashAmountBottom, transferCashAmountCurrency, transferCashAmountDivider,
          transferCashAmountInput, transferCashAmountSubmit, transferCashAmountTitle,
          transferCashAvatar, transferCashGroupBg, transferCashIdCode, transferCashName,
          transferCashRoot, transferCashTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:type/name form, so a failed bind
    // reports which id the view tree lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
