/*
 * Gives typed access to the item_shop layout: an image view and three text views, held in fields,
 * so callers never look them up again. A binding is made in one of two ways. inflate builds the
 * layout and passes the new root to bind, or a caller uses bind alone on a view that already holds
 * this layout. bind finds each child once and hands all of them to the private constructor.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ItemShopBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final TextView tvShopMsg;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvShopTitle;

  private ItemShopBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgShop,
      @NonNull TextView tvShopMsg, @NonNull TextView tvShopPrice, @NonNull TextView tvShopTitle) {
    this.rootView = rootView;
    this.imgShop = imgShop;
    this.tvShopMsg = tvShopMsg;
    this.tvShopPrice = tvShopPrice;
    this.tvShopTitle = tvShopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to create layout parameters from, so the
    // root's own layout width and height settings are not applied until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. A given parent only supplies layout parameters,
    // and attaching is done below, so the returned root is the same view in both cases.
    View root = inflater.inflate(R.layout.item_shop, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.img_shop;
      ImageView imgShop = rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.tv_shop_msg;
      TextView tvShopMsg = rootView.findViewById(id);
      if (tvShopMsg == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      TextView tvShopPrice = rootView.findViewById(id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      TextView tvShopTitle = rootView.findViewById(id);
      if (tvShopTitle == null) {
        break missingId;
      }

      // The cast needs the bound view to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ItemShopBinding((LinearLayout) rootView, imgShop, tvShopMsg, tvShopPrice,
          tvShopTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into the resource's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
