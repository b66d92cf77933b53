/*
 * Binds the item_my_bank_card layout: a ConstraintLayout root with seven required children, kept
 * as public final fields. The children are one CheckBox, one CustomTextView and five TextViews.
 * inflate loads the layout and attaches it if asked, then bind resolves each child by ID in a
 * fixed order. The binding is built only if all seven are found; otherwise a NullPointerException
 * names the first missing ID.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;

public final class ItemMyBankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delCard;

  @NonNull
  public final CheckBox itemCardCbIcon;

  @NonNull
  public final TextView itemCardTvBankName;

  @NonNull
  public final TextView itemCardTvHolder;

  @NonNull
  public final CustomTextView itemCardTvTailNumber;

  @NonNull
  public final TextView itemCardTvTailPrefix;

  @NonNull
  public final TextView setMain;

  /**
   * Called only from bind, with views already checked for null and passed in the same order as the
   * lookups there.
   */
  private ItemMyBankCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delCard,
      @NonNull CheckBox itemCardCbIcon, @NonNull TextView itemCardTvBankName,
      @NonNull TextView itemCardTvHolder, @NonNull CustomTextView itemCardTvTailNumber,
      @NonNull TextView itemCardTvTailPrefix, @NonNull TextView setMain) {
    this.rootView = rootView;
    this.delCard = delCard;
    this.itemCardCbIcon = itemCardCbIcon;
    this.itemCardTvBankName = itemCardTvBankName;
    this.itemCardTvHolder = itemCardTvHolder;
    this.itemCardTvTailNumber = itemCardTvTailNumber;
    this.itemCardTvTailPrefix = itemCardTvTailPrefix;
    this.setMain = setMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root as the parent's last child through addView, so parent must
   * then be non-null. With false, parent only supplies layout params during inflation.
   */
  @NonNull
  public static ItemMyBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBankCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Lookups follow field order. If del_card and set_main are both absent, the break happens at
    // del_card and set_main is never looked up.
    missingId: {
      id = R.id.del_card;
      TextView delCard = rootView.findViewById(id);
      if (delCard == null) {
        break missingId;
      }

      id = R.id.item_card_cb_icon;
      CheckBox itemCardCbIcon = rootView.findViewById(id);
      if (itemCardCbIcon == null) {
        break missingId;
      }

      id = R.id.item_card_tv_bank_name;
      TextView itemCardTvBankName = rootView.findViewById(id);
      if (itemCardTvBankName == null) {
        break missingId;
      }

      id = R.id.item_card_tv_holder;
      TextView itemCardTvHolder = rootView.findViewById(id);
      if (itemCardTvHolder == null) {
        break missingId;
      }

      id = R.id.item_card_tv_tail_number;
      // The result is cast to CustomTextView on assignment. A plain TextView under
      // item_card_tv_tail_number therefore throws a ClassCastException here instead of the
      // missing-view error.
      CustomTextView itemCardTvTailNumber = rootView.findViewById(id);
      if (itemCardTvTailNumber == null) {
        break missingId;
      }

      id = R.id.item_card_tv_tail_prefix;
      TextView itemCardTvTailPrefix = rootView.findViewById(id);
      if (itemCardTvTailPrefix == null) {
        break missingId;
      }

      id = R.id.set_main;
      TextView setMain = rootView.findViewById(id);
      if (setMain == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws a ClassCastException even though
      // every child was found.
      return new ItemMyBankCardBinding((ConstraintLayout) rootView, delCard, itemCardCbIcon,
          itemCardTvBankName, itemCardTvHolder, itemCardTvTailNumber, itemCardTvTailPrefix,
          setMain);
    }
    // For example, a missing set_main gives "Missing required view with ID:
    // com.evberen.hotwheat:id/set_main".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
