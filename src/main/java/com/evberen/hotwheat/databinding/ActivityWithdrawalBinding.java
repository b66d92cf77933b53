/*
 * Wraps the activity_withdrawal layout so code can reach fourteen of its views, including an
 * EditText and two LinearLayouts, through typed final fields under a ScrollView root. The
 * one-argument inflate delegates to the three-argument one, which inflates and optionally
 * attaches, and both finish in bind. bind is the only path to the private constructor and checks
 * every id before building, so a missing view stops construction with an exception naming it.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityWithdrawalBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; the cast in bind requires the layout's top view to be a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvWithdrawalBalance;

  @NonNull
  public final CustomTextView withdrawalBtn;

  /**
   * Typed as EditText rather than TextView, so editing methods such as getText returning Editable
   * are reachable without a cast.
   */
  @NonNull
  public final EditText withdrawalEtAmount;

  @NonNull
  public final LinearLayout withdrawalLlPlaceholder;

  @NonNull
  public final LinearLayout withdrawalLlSelectCard;

  @NonNull
  public final TitleBarLayout withdrawalTitleBar;

  @NonNull
  public final TextView withdrawalTvAllRemain;

  @NonNull
  public final TextView withdrawalTvAmountCurrency;

  @NonNull
  public final CustomTextView withdrawalTvAmountTitle;

  @NonNull
  public final TextView withdrawalTvCard;

  @NonNull
  public final TextView withdrawalTvCardTail;

  @NonNull
  public final CustomTextView withdrawalTvCardTitle;

  @NonNull
  public final TextView withdrawalTvInstruction;

  @NonNull
  public final TextView withdrawalTvMoney;

  /**
   * Argument order matches the lookup order in bind and the call at its end. Many arguments share
   * the TextView type, so reordering one side without the other still compiles but stores views in
   * the wrong fields.
   */
  private ActivityWithdrawalBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvWithdrawalBalance, @NonNull CustomTextView withdrawalBtn,
      @NonNull EditText withdrawalEtAmount, @NonNull LinearLayout withdrawalLlPlaceholder,
      @NonNull LinearLayout withdrawalLlSelectCard, @NonNull TitleBarLayout withdrawalTitleBar,
      @NonNull TextView withdrawalTvAllRemain, @NonNull TextView withdrawalTvAmountCurrency,
      @NonNull CustomTextView withdrawalTvAmountTitle, @NonNull TextView withdrawalTvCard,
      @NonNull TextView withdrawalTvCardTail, @NonNull CustomTextView withdrawalTvCardTitle,
      @NonNull TextView withdrawalTvInstruction, @NonNull TextView withdrawalTvMoney) {
    this.rootView = rootView;
    this.tvWithdrawalBalance = tvWithdrawalBalance;
    this.withdrawalBtn = withdrawalBtn;
    this.withdrawalEtAmount = withdrawalEtAmount;
    this.withdrawalLlPlaceholder = withdrawalLlPlaceholder;
    this.withdrawalLlSelectCard = withdrawalLlSelectCard;
    this.withdrawalTitleBar = withdrawalTitleBar;
    this.withdrawalTvAllRemain = withdrawalTvAllRemain;
    this.withdrawalTvAmountCurrency = withdrawalTvAmountCurrency;
    this.withdrawalTvAmountTitle = withdrawalTvAmountTitle;
    this.withdrawalTvCard = withdrawalTvCard;
    this.withdrawalTvCardTail = withdrawalTvCardTail;
    this.withdrawalTvCardTitle = withdrawalTvCardTitle;
    this.withdrawalTvInstruction = withdrawalTvInstruction;
    this.withdrawalTvMoney = withdrawalTvMoney;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView type, so callers need no cast to
   * use it as a scroll view.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, so no parent layout params, and
   * nothing is attached.
   */
  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; passing true would return
    // the parent instead, which is not the view bind expects.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    // With attachToParent true and a null parent this line throws, so callers asking to attach
    // must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one from inflate; each lookup searches
   * rootView and its descendants.
   */
  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first check is tv_withdrawal_balance, then the withdrawal_ ids in order. If only
      // withdrawal_et_amount were absent, the first two lookups succeed, id is left at
      // R.id.withdrawal_et_amount, and the error names that id.
      id = R.id.tv_withdrawal_balance;
      TextView tvWithdrawalBalance = rootView.findViewById(id);
      if (tvWithdrawalBalance == null) {
        break missingId;
      }

      id = R.id.withdrawal_btn;
      CustomTextView withdrawalBtn = rootView.findViewById(id);
      if (withdrawalBtn == null) {
        break missingId;
      }

      id = R.id.withdrawal_et_amount;
      EditText withdrawalEtAmount = rootView.findViewById(id);
      if (withdrawalEtAmount == null) {
        break missingId;
      }

      id = R.id.withdrawal_ll_placeholder;
      LinearLayout withdrawalLlPlaceholder = rootView.findViewById(id);
      if (withdrawalLlPlaceholder == null) {
        break missingId;
      }

      id = R.id.withdrawal_ll_select_card;
      LinearLayout withdrawalLlSelectCard = rootView.findViewById(id);
      if (withdrawalLlSelectCard == null) {
        break missingId;
      }

      id = R.id.withdrawal_title_bar;
      TitleBarLayout withdrawalTitleBar = rootView.findViewById(id);
      if (withdrawalTitleBar == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_all_remain;
      TextView withdrawalTvAllRemain = rootView.findViewById(id);
      if (withdrawalTvAllRemain == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_amount_currency;
      TextView withdrawalTvAmountCurrency = rootView.findViewById(id);
      if (withdrawalTvAmountCurrency == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_amount_title;
      CustomTextView withdrawalTvAmountTitle = rootView.findViewById(id);
      if (withdrawalTvAmountTitle == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_card;
      TextView withdrawalTvCard = rootView.findViewById(id);
      if (withdrawalTvCard == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_card_tail;
      TextView withdrawalTvCardTail = rootView.findViewById(id);
      if (withdrawalTvCardTail == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_card_title;
      CustomTextView withdrawalTvCardTitle = rootView.findViewById(id);
      if (withdrawalTvCardTitle == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_instruction;
      TextView withdrawalTvInstruction = rootView.findViewById(id);
      if (withdrawalTvInstruction == null) {
        break missingId;
      }

      id = R.id.withdrawal_tv_money;
      TextView withdrawalTvMoney = rootView.findViewById(id);
      if (withdrawalTvMoney == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the ScrollView cast is the last check and
      // fails with ClassCastException rather than the message below.
      return new ActivityWithdrawalBinding((ScrollView) rootView, tvWithdrawalBalance,
          withdrawalBtn, withdrawalEtAmount, withdrawalLlPlaceholder, withdrawalLlSelectCard,
          withdrawalTitleBar, withdrawalTvAllRemain, withdrawalTvAmountCurrency,
          withdrawalTvAmountTitle, withdrawalTvCard, withdrawalTvCardTail, withdrawalTvCardTitle,
          withdrawalTvInstruction, withdrawalTvMoney);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
