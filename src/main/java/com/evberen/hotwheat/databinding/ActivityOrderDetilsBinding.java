/*
 * Holds typed references to the views of the activity_order_detils layout, whose root is a
 * LinearLayout, so callers read fields instead of calling findViewById themselves. Either inflate
 * overload builds the view tree and hands its root to bind. bind finds every required child by id
 * and only then calls the private constructor, and getRoot returns that same root. Because
 * instances come only from bind, every public field of a returned binding is non-null, and a
 * layout missing any listed id fails at bind time rather than at first use.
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

/**
 * All twenty-three view fields and the root are final and set once, so a binding stays tied to the
 * one view tree it was bound to; a new tree needs a new bind call.
 */
public final class ActivityOrderDetilsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; it stays private and is reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final TextView copy;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llSelAddress;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShopGg;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final TextView tvType;

  private ActivityOrderDetilsBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout aboutTitleBar, @NonNull TextView copy, @NonNull ImageView imgShop,
      @NonNull ImageView ivType, @NonNull LinearLayout llSelAddress, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvAddress, @NonNull TextView tvKf,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvOrderMoney,
      @NonNull TextView tvPhone, @NonNull TextView tvShopGg, @NonNull TextView tvShopPrice,
      @NonNull TextView tvShopTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.copy = copy;
    this.imgShop = imgShop;
    this.ivType = ivType;
    this.llSelAddress = llSelAddress;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAddress = tvAddress;
    this.tvKf = tvKf;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvOrderMoney = tvOrderMoney;
    this.tvPhone = tvPhone;
    this.tvShopGg = tvShopGg;
    this.tvShopPrice = tvShopPrice;
    this.tvShopTitle = tvShopTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetilsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent LayoutParams to resolve
    // against, and the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build LayoutParams
    // of the parent's type from the root's layout_ attributes. Attaching is done separately below,
    // so the view handed to bind is the inflated root itself and not parent, which inflate would
    // return if attachToRoot were true.
    View root = inflater.inflate(R.layout.activity_order_detils, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetilsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and lands on the
    // throw below with id still holding the id that was not found; the block can only be left by a
    // break or by the return.
    missingId: {
      id = R.id.about_title_bar;
      // findViewById searches rootView and its descendants. Each cast in this block throws
      // ClassCastException if the view under that id has a different type, and the null checks do
      // not catch that case.
      TitleBarLayout aboutTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = (TextView) rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.img_shop;
      ImageView imgShop = (ImageView) rootView.findViewById(id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = (ImageView) rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_sel_address;
      LinearLayout llSelAddress = (LinearLayout) rootView.findViewById(id);
      if (llSelAddress == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = (TextView) rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = (TextView) rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = (TextView) rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = (TextView) rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = (TextView) rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_kf;
      TextView tvKf = (TextView) rootView.findViewById(id);
      if (tvKf == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_order_money;
      TextView tvOrderMoney = (TextView) rootView.findViewById(id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_shop_gg;
      TextView tvShopGg = (TextView) rootView.findViewById(id);
      if (tvShopGg == null) {
        break missingId;
      }

      id = R.id.tv_shop_price;
      TextView tvShopPrice = (TextView) rootView.findViewById(id);
      if (tvShopPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_title;
      TextView tvShopTitle = (TextView) rootView.findViewById(id);
      if (tvShopTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here even though every child was found.
      return new ActivityOrderDetilsBinding((LinearLayout) rootView, aboutTitleBar, copy, imgShop,
          ivType, llSelAddress, text1, text2, text3, text4, text5, text6, tv1, tv2, tvAddress,
          tvKf, tvName, tvNum, tvOrderMoney, tvPhone, tvShopGg, tvShopPrice, tvShopTitle, tvType);
    }
    // getResourceName turns the numeric id into a package:type/entry name. For example, if
    // img_shop is absent, the lookups stop at the third one and the message ends with the app's
    // package followed by :id/img_shop.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type honest. Views after the
    // missing one are never looked up, so each call reports only one absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
