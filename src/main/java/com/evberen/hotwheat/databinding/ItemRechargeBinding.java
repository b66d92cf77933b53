/*
 * Wraps the item_recharge layout, whose root is a LinearLayout holding one required TextView;
 * inflate builds the tree and bind checks for that view before exposing it.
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

import com.evberen.hotwheat.R;

public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRechargeText;

  private ItemRechargeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRechargeText) {
    this.rootView = rootView;
    this.itemRechargeText = itemRechargeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root get layout params from the
    // parent yet still be returned itself, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.item_recharge_text;
      TextView itemRechargeText = rootView.findViewById(id);
      if (itemRechargeText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the lookup succeeds, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ItemRechargeBinding((LinearLayout) rootView, itemRechargeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
