/*
 * Gives typed access to the recharge screen's seventeen child views under a NestedScrollView root,
 * among them a RecyclerView, several text views and layout containers, a title bar and a
 * FakeNavigationBar. Both inflate overloads create activity_recharge and delegate to bind. bind
 * looks up each view by id in a fixed order, returns a fully populated binding when all are
 * present and otherwise throws naming the first missing id. Fields are final and set once in the
 * private constructor, so a binding always refers to the single view tree it was built from.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.dalnoza.widgets.FakeNavigationBar;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type matches the cast in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView rechargeAmountTitle;

  @NonNull
  public final TextView rechargeBalanceTitle;

  @NonNull
  public final LinearLayout rechargeConfigLayout;

  @NonNull
  public final FakeNavigationBar rechargeFakeNavigation;

  @NonNull
  public final LinearLayout rechargeLlPlaceholder;

  @NonNull
  public final LinearLayout rechargeLlSelectCard;

  @NonNull
  public final RecyclerView rechargeRecyclerView;

  @NonNull
  public final RelativeLayout rechargeRemainLayout;

  @NonNull
  public final TitleBarLayout rechargeTitlebar;

  @NonNull
  public final TextView rechargeTvAmount;

  @NonNull
  public final CustomTextView rechargeTvAmountTitle;

  @NonNull
  public final TextView rechargeTvCard;

  @NonNull
  public final TextView rechargeTvCardTail;

  @NonNull
  public final CustomTextView rechargeTvCardTitle;

  @NonNull
  public final TextView rechargeTvInstruction;

  @NonNull
  public final CustomTextView tvWalletRechargeMoney;

  @NonNull
  public final CustomTextView walletRechargeBtn;

  /**
   * Seventeen positional parameters with repeated types (six TextView, four CustomTextView, three
   * LinearLayout), so a reordered argument in bind can compile and still bind the wrong view; keep
   * parameters, assignments and lookups in one order.
   */
  private ActivityRechargeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView rechargeAmountTitle, @NonNull TextView rechargeBalanceTitle,
      @NonNull LinearLayout rechargeConfigLayout,
      @NonNull FakeNavigationBar rechargeFakeNavigation,
      @NonNull LinearLayout rechargeLlPlaceholder, @NonNull LinearLayout rechargeLlSelectCard,
      @NonNull RecyclerView rechargeRecyclerView, @NonNull RelativeLayout rechargeRemainLayout,
      @NonNull TitleBarLayout rechargeTitlebar, @NonNull TextView rechargeTvAmount,
      @NonNull CustomTextView rechargeTvAmountTitle, @NonNull TextView rechargeTvCard,
      @NonNull TextView rechargeTvCardTail, @NonNull CustomTextView rechargeTvCardTitle,
      @NonNull TextView rechargeTvInstruction, @NonNull CustomTextView tvWalletRechargeMoney,
      @NonNull CustomTextView walletRechargeBtn) {
    this.rootView = rootView;
    this.rechargeAmountTitle = rechargeAmountTitle;
    this.rechargeBalanceTitle = rechargeBalanceTitle;
    this.rechargeConfigLayout = rechargeConfigLayout;
    this.rechargeFakeNavigation = rechargeFakeNavigation;
    this.rechargeLlPlaceholder = rechargeLlPlaceholder;
    this.rechargeLlSelectCard = rechargeLlSelectCard;
    this.rechargeRecyclerView = rechargeRecyclerView;
    this.rechargeRemainLayout = rechargeRemainLayout;
    this.rechargeTitlebar = rechargeTitlebar;
    this.rechargeTvAmount = rechargeTvAmount;
    this.rechargeTvAmountTitle = rechargeTvAmountTitle;
    this.rechargeTvCard = rechargeTvCard;
    this.rechargeTvCardTail = rechargeTvCardTail;
    this.rechargeTvCardTitle = rechargeTvCardTitle;
    this.rechargeTvInstruction = rechargeTvInstruction;
    this.tvWalletRechargeMoney = tvWalletRechargeMoney;
    this.walletRechargeBtn = walletRechargeBtn;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted: the inflater then only builds layout
    // params from parent, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The only normal exit from this labeled block is the return at its end; any failed lookup
    // jumps past it to the throw.
    missingId: {
      id = R.id.recharge_amount_title;
      // findViewById searches the root and all descendants, so the view may sit at any depth in
      // the layout.
      TextView rechargeAmountTitle = rootView.findViewById(id);
      if (rechargeAmountTitle == null) {
        break missingId;
      }

      id = R.id.recharge_balance_title;
      TextView rechargeBalanceTitle = rootView.findViewById(id);
      if (rechargeBalanceTitle == null) {
        break missingId;
      }

      id = R.id.recharge_config_layout;
      LinearLayout rechargeConfigLayout = rootView.findViewById(id);
      if (rechargeConfigLayout == null) {
        break missingId;
      }

      id = R.id.recharge_fake_navigation;
      // Typed as FakeNavigationBar by the assignment; if the element with this id is of another
      // class, the implicit cast throws ClassCastException before the null check.
      FakeNavigationBar rechargeFakeNavigation = rootView.findViewById(id);
      if (rechargeFakeNavigation == null) {
        break missingId;
      }

      id = R.id.recharge_ll_placeholder;
      LinearLayout rechargeLlPlaceholder = rootView.findViewById(id);
      if (rechargeLlPlaceholder == null) {
        break missingId;
      }

      id = R.id.recharge_ll_select_card;
      LinearLayout rechargeLlSelectCard = rootView.findViewById(id);
      if (rechargeLlSelectCard == null) {
        break missingId;
      }

      id = R.id.recharge_recycler_view;
      RecyclerView rechargeRecyclerView = rootView.findViewById(id);
      if (rechargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.recharge_remain_layout;
      RelativeLayout rechargeRemainLayout = rootView.findViewById(id);
      if (rechargeRemainLayout == null) {
        break missingId;
      }

      id = R.id.recharge_titlebar;
      TitleBarLayout rechargeTitlebar = rootView.findViewById(id);
      if (rechargeTitlebar == null) {
        break missingId;
      }

      id = R.id.recharge_tv_amount;
      TextView rechargeTvAmount = rootView.findViewById(id);
      if (rechargeTvAmount == null) {
        break missingId;
      }

      id = R.id.recharge_tv_amount_title;
      CustomTextView rechargeTvAmountTitle = rootView.findViewById(id);
      if (rechargeTvAmountTitle == null) {
        break missingId;
      }

      id = R.id.recharge_tv_card;
      TextView rechargeTvCard = rootView.findViewById(id);
      if (rechargeTvCard == null) {
        break missingId;
      }

      id = R.id.recharge_tv_card_tail;
      TextView rechargeTvCardTail = rootView.findViewById(id);
      if (rechargeTvCardTail == null) {
        break missingId;
      }

      id = R.id.recharge_tv_card_title;
      CustomTextView rechargeTvCardTitle = rootView.findViewById(id);
      if (rechargeTvCardTitle == null) {
        break missingId;
      }

      id = R.id.recharge_tv_instruction;
      TextView rechargeTvInstruction = rootView.findViewById(id);
      if (rechargeTvInstruction == null) {
        break missingId;
      }

      // This and the next id lack the recharge_ prefix but are required just the same; removing
      // either from the layout makes every bind fail.
      id = R.id.tv_wallet_recharge_money;
      CustomTextView tvWalletRechargeMoney = rootView.findViewById(id);
      if (tvWalletRechargeMoney == null) {
        break missingId;
      }

      id = R.id.wallet_recharge_btn;
      CustomTextView walletRechargeBtn = rootView.findViewById(id);
      if (walletRechargeBtn == null) {
        break missingId;
      }

      // Reached only once all seventeen lookups returned views; the cast requires the layout's top
      // element to be a NestedScrollView.
      return new ActivityRechargeBinding((NestedScrollView) rootView, rechargeAmountTitle,
          rechargeBalanceTitle, rechargeConfigLayout, rechargeFakeNavigation, rechargeLlPlaceholder,
          rechargeLlSelectCard, rechargeRecyclerView, rechargeRemainLayout, rechargeTitlebar,
          rechargeTvAmount, rechargeTvAmountTitle, rechargeTvCard, rechargeTvCardTail,
          rechargeTvCardTitle, rechargeTvInstruction, tvWalletRechargeMoney, walletRechargeBtn);
    }
    // Maps the numeric id to its resource name, e.g. a missing recharge_tv_card_tail yields a
    // message ending in id/recharge_tv_card_tail; with several missing, only the earliest in
    // lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so callers never check the result; the exception surfaces
    // at inflate or bind time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
