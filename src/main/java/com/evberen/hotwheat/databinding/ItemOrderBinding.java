/*
 * Binds the item_order layout: a LinearLayout root with one ImageView and eleven TextViews, each
 * required and kept as a public final field. inflate loads the layout, adds it to parent when
 * asked, and passes the root to bind. bind checks the twelve child IDs one after another and
 * builds the binding only if none is missing. Otherwise it throws a NullPointerException naming
 * the first ID not found.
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

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvGoodsGg;

  @NonNull
  public final TextView tvGoodsTitle;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumMoney;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPayMoney;

  @NonNull
  public final TextView tvTime;

  /**
   * Private and reached only through bind, so each field is set once to a view that was found. The
   * argument order matches the lookup order in bind.
   */
  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvGoodsGg,
      @NonNull TextView tvGoodsTitle, @NonNull TextView tvMoney, @NonNull TextView tvNum,
      @NonNull TextView tvNumMoney, @NonNull TextView tvOrderCode, @NonNull TextView tvOrderType,
      @NonNull TextView tvPayMoney, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.iv = iv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvGoodsGg = tvGoodsGg;
    this.tvGoodsTitle = tvGoodsTitle;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvNumMoney = tvNumMoney;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderType = tvOrderType;
    this.tvPayMoney = tvPayMoney;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the returned view is the layout root
    // rather than parent. Attaching follows only when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // The twelve lookups run in field order and stop at the first null. A layout missing several
    // IDs reports only the earliest, so tv_1 is reported ahead of tv_time.
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_goods_gg;
      TextView tvGoodsGg = rootView.findViewById(id);
      if (tvGoodsGg == null) {
        break missingId;
      }

      // Some IDs here, such as tv_goodsTitle and tv_orderCode, keep mixed case. The R.id name must
      // match the layout's ID exactly, case included, or the lookup returns null and bind throws.
      id = R.id.tv_goodsTitle;
      TextView tvGoodsTitle = rootView.findViewById(id);
      if (tvGoodsTitle == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_numMoney;
      TextView tvNumMoney = rootView.findViewById(id);
      if (tvNumMoney == null) {
        break missingId;
      }

      id = R.id.tv_orderCode;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_orderType;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.tv_payMoney;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twelve views are found. A root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ItemOrderBinding((LinearLayout) rootView, iv, tv1, tv2, tvGoodsGg, tvGoodsTitle,
          tvMoney, tvNum, tvNumMoney, tvOrderCode, tvOrderType, tvPayMoney, tvTime);
    }
    // For example, a missing tv_time gives "Missing required view with ID:
    // com.evberen.hotwheat:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
