/*
 * Binds the wallet screen layout, a ConstraintLayout with eleven views, to typed public fields.
 * inflate loads the layout and hands its root to bind, which finds each view by id in the order
 * the fields are declared. bind stops at the first view it cannot find and throws with that view's
 * resource name, so a returned binding always has all eleven fields set. getRoot gives the layout
 * root for setContentView or a container.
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
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityMyWalletBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final LineControllerView mySmrz;

  /**
   * Five fields share the LineControllerView type and are told apart only by the id each is looked
   * up with in bind.
   */
  @NonNull
  public final LineControllerView myWalletBankCard;

  @NonNull
  public final LineControllerView myWalletBillDetails;

  @NonNull
  public final LineControllerView myWalletPayment;

  /**
   * Three fields are CustomTextView while tvWalletMoney is a plain TextView; findViewById returns
   * its result as the declared type, so a layout view of another type raises ClassCastException on
   * assignment.
   */
  @NonNull
  public final CustomTextView myWalletRecharge;

  @NonNull
  public final LineControllerView myWalletRedPacket;

  @NonNull
  public final TitleBarLayout myWalletTitlebar;

  @NonNull
  public final CustomTextView myWalletWithdrawal;

  @NonNull
  public final CustomTextView tvWalletBalance;

  @NonNull
  public final TextView tvWalletMoney;

  /**
   * Arguments come in field order, and bind passes them in that order; swapping two arguments of
   * the same type would still compile but would bind the wrong view to a field.
   */
  private ActivityMyWalletBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull LineControllerView mySmrz, @NonNull LineControllerView myWalletBankCard,
      @NonNull LineControllerView myWalletBillDetails, @NonNull LineControllerView myWalletPayment,
      @NonNull CustomTextView myWalletRecharge, @NonNull LineControllerView myWalletRedPacket,
      @NonNull TitleBarLayout myWalletTitlebar, @NonNull CustomTextView myWalletWithdrawal,
      @NonNull CustomTextView tvWalletBalance, @NonNull TextView tvWalletMoney) {
    this.rootView = rootView;
    this.bg = bg;
    this.mySmrz = mySmrz;
    this.myWalletBankCard = myWalletBankCard;
    this.myWalletBillDetails = myWalletBillDetails;
    this.myWalletPayment = myWalletPayment;
    this.myWalletRecharge = myWalletRecharge;
    this.myWalletRedPacket = myWalletRedPacket;
    this.myWalletTitlebar = myWalletTitlebar;
    this.myWalletWithdrawal = myWalletWithdrawal;
    this.tvWalletBalance = tvWalletBalance;
    this.tvWalletMoney = tvWalletMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // All eleven lookups run one after another, and the first null skips every lookup after it.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.my_smrz;
      LineControllerView mySmrz = rootView.findViewById(id);
      if (mySmrz == null) {
        break missingId;
      }

      id = R.id.my_wallet_bank_card;
      LineControllerView myWalletBankCard = rootView.findViewById(id);
      if (myWalletBankCard == null) {
        break missingId;
      }

      id = R.id.my_wallet_bill_details;
      LineControllerView myWalletBillDetails = rootView.findViewById(id);
      if (myWalletBillDetails == null) {
        break missingId;
      }

      id = R.id.my_wallet_payment;
      LineControllerView myWalletPayment = rootView.findViewById(id);
      if (myWalletPayment == null) {
        break missingId;
      }

      id = R.id.my_wallet_recharge;
      CustomTextView myWalletRecharge = rootView.findViewById(id);
      if (myWalletRecharge == null) {
        break missingId;
      }

      id = R.id.my_wallet_red_packet;
      LineControllerView myWalletRedPacket = rootView.findViewById(id);
      if (myWalletRedPacket == null) {
        break missingId;
      }

      id = R.id.my_wallet_titlebar;
      TitleBarLayout myWalletTitlebar = rootView.findViewById(id);
      if (myWalletTitlebar == null) {
        break missingId;
      }

      id = R.id.my_wallet_withdrawal;
      CustomTextView myWalletWithdrawal = rootView.findViewById(id);
      if (myWalletWithdrawal == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      CustomTextView tvWalletBalance = rootView.findViewById(id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_money;
      TextView tvWalletMoney = rootView.findViewById(id);
      if (tvWalletMoney == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a ConstraintLayout; any other type raises
      // ClassCastException.
      return new ActivityMyWalletBinding((ConstraintLayout) rootView, bg, mySmrz, myWalletBankCard,
          myWalletBillDetails, myWalletPayment, myWalletRecharge, myWalletRedPacket,
          myWalletTitlebar, myWalletWithdrawal, tvWalletBalance, tvWalletMoney);
    }
    // For example, if bg and my_smrz are found but my_wallet_bank_card is not, id holds that id
    // and the message names my_wallet_bank_card, while the later eight views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
