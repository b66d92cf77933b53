/*
 * Binds the item_vip_set layout, a ConstraintLayout root with three text views, and keeps them in
 * final public fields. inflate builds the layout and passes the root to bind, and bind can also
 * wrap a view inflated some other way. A missing child means no binding is made, and the exception
 * names that child.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ItemVipSetBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout, so callers get constraint-specific methods
   * without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipSetDuration;

  @NonNull
  public final TextView vipSetOriginalPrice;

  @NonNull
  public final TextView vipSetRealMoney;

  private ItemVipSetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vipSetDuration,
      @NonNull TextView vipSetOriginalPrice, @NonNull TextView vipSetRealMoney) {
    this.rootView = rootView;
    this.vipSetDuration = vipSetDuration;
    this.vipSetOriginalPrice = vipSetOriginalPrice;
    this.vipSetRealMoney = vipSetRealMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here. A given parent only contributes layout parameters to the
    // new root.
    View root = inflater.inflate(R.layout.item_vip_set, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The checks run in the order duration, original price, real money. If the first two were
      // both missing, only vip_set_duration would be reported.
      id = R.id.vip_set_duration;
      TextView vipSetDuration = rootView.findViewById(id);
      if (vipSetDuration == null) {
        break missingId;
      }

      id = R.id.vip_set_original_price;
      TextView vipSetOriginalPrice = rootView.findViewById(id);
      if (vipSetOriginalPrice == null) {
        break missingId;
      }

      id = R.id.vip_set_real_money;
      TextView vipSetRealMoney = rootView.findViewById(id);
      if (vipSetRealMoney == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Otherwise ClassCastException
      // is thrown.
      return new ItemVipSetBinding((ConstraintLayout) rootView, vipSetDuration,
          vipSetOriginalPrice, vipSetRealMoney);
    }
    // Maps the failing id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
