/*
 * Binds the activity_submit_order layout, turning a title bar, an ImageView, a LinearLayout row
 * and nine TextViews into typed fields. Callers either inflate the layout, which forwards the root
 * to bind, or bind an existing root. bind looks each of the twelve children up in order and throws
 * on the first one missing, so no field of a built instance is null.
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
import com.tencent.ui.view.TitleBarLayout;

public final class ActivitySubmitOrderBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final LinearLayout llSelAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  /**
   * tvOrderPrice and tvShopPrice are distinct TextViews found under tv_order_price and
   * tv_shop_price; this class only finds them and writes no text.
   */
  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShopGg;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvShopTitle;

  private ActivitySubmitOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout aboutTitleBar, @NonNull ImageView imgShop,
      @NonNull LinearLayout llSelAddress, @NonNull TextView tvAddress, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvOrderPrice, @NonNull TextView tvPhone,
      @NonNull TextView tvPlay, @NonNull TextView tvShopGg, @NonNull TextView tvShopPrice,
      @NonNull TextView tvShopTitle) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.imgShop = imgShop;
    this.llSelAddress = llSelAddress;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOrderPrice = tvOrderPrice;
    this.tvPhone = tvPhone;
    this.tvPlay = tvPlay;
    this.tvShopGg = tvShopGg;
    this.tvShopPrice = tvShopPrice;
    this.tvShopTitle = tvShopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams from parent but return the
    // layout's root, which bind needs; attaching is done separately.
    View root = inflater.inflate(R.layout.activity_submit_order, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitOrderBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order about_title_bar, img_shop, ll_sel_address, then the nine TextViews
    // from tv_address to tv_shop_title. Example: if img_shop and tv_phone are both missing, the
    // break after img_shop leaves id at R.id.img_shop, and tv_phone is never searched.
    missingId: {
      id = R.id.about_title_bar;
      // The generic findViewById result is cast to TitleBarLayout on assignment, so a view of
      // another type under this ID throws ClassCastException instead of breaking.
      TitleBarLayout aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.ll_sel_address;
      LinearLayout llSelAddress = rootView.findViewById(id);
      if (llSelAddress == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_price;
      TextView tvOrderPrice = rootView.findViewById(id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_shop_gg;
      TextView tvShopGg = rootView.findViewById(id);
      if (tvShopGg == null) {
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

      // Reached only after all twelve lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivitySubmitOrderBinding((LinearLayout) rootView, aboutTitleBar, imgShop,
          llSelAddress, tvAddress, tvName, tvNum, tvOrderPrice, tvPhone, tvPlay, tvShopGg,
          tvShopPrice, tvShopTitle);
    }
    // The numeric ID becomes its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
