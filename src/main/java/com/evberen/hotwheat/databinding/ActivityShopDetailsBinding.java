/*
 * Binds the activity_shop_details layout to sixteen typed child views: a LoopBannerView, three
 * ImageViews, two LinearLayout rows, nine TextViews and a MyWebView. inflate creates the tree and
 * passes its root to bind. bind also works on an existing root. It looks each child up in a fixed
 * order inside one labeled block, and either builds the binding with every field set or throws,
 * naming the first absent view.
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

import com.dalnoza.view.LoopBannerView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.ui.modules.web.MyWebView;

public final class ActivityShopDetailsBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; getRoot hands it back with that narrowed
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopBannerView banner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSelAddress;

  @NonNull
  public final LinearLayout llSelGuige;

  /**
   * shopAdd, shopMinus and shopNum are separate views found under shop_add, shop_minus and
   * shop_num; this class only finds them and sets no listeners or text.
   */
  @NonNull
  public final ImageView shopAdd;

  @NonNull
  public final ImageView shopMinus;

  @NonNull
  public final TextView shopNum;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvGuige;

  @NonNull
  public final TextView tvKefu;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvShopMsg;

  @NonNull
  public final TextView tvShopPrice;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final TextView tvYunfei;

  /**
   * Typed as MyWebView, so the element under ID webview must be that class or a subclass.
   */
  @NonNull
  public final MyWebView webview;

  private ActivityShopDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LoopBannerView banner, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSelAddress, @NonNull LinearLayout llSelGuige,
      @NonNull ImageView shopAdd, @NonNull ImageView shopMinus, @NonNull TextView shopNum,
      @NonNull TextView tvAddress, @NonNull TextView tvGuige, @NonNull TextView tvKefu,
      @NonNull TextView tvPlay, @NonNull TextView tvShopMsg, @NonNull TextView tvShopPrice,
      @NonNull TextView tvShopTitle, @NonNull TextView tvYunfei, @NonNull MyWebView webview) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivBack = ivBack;
    this.llSelAddress = llSelAddress;
    this.llSelGuige = llSelGuige;
    this.shopAdd = shopAdd;
    this.shopMinus = shopMinus;
    this.shopNum = shopNum;
    this.tvAddress = tvAddress;
    this.tvGuige = tvGuige;
    this.tvKefu = tvKefu;
    this.tvPlay = tvPlay;
    this.tvShopMsg = tvShopMsg;
    this.tvShopPrice = tvShopPrice;
    this.tvShopTitle = tvShopTitle;
    this.tvYunfei = tvYunfei;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false gets the root LayoutParams suited to parent, while the call still
    // returns the root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_shop_details, parent, false);
    // Attaching is done here by hand and dereferences parent, so attachToParent true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and then breaks on null, so after a break id names the
    // view that failed. Example: with banner through tv_guige present and tv_kefu missing, id is
    // R.id.tv_kefu. If webview were also missing the message would still name tv_kefu, since
    // checking stops at the first gap.
    missingId: {
      id = R.id.banner;
      // findViewById searches rootView and its descendants, including rootView itself; its generic
      // result is cast to LoopBannerView here, so a view of another type throws
      // ClassCastException.
      LoopBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_sel_address;
      LinearLayout llSelAddress = rootView.findViewById(id);
      if (llSelAddress == null) {
        break missingId;
      }

      id = R.id.ll_sel_guige;
      LinearLayout llSelGuige = rootView.findViewById(id);
      if (llSelGuige == null) {
        break missingId;
      }

      id = R.id.shop_add;
      ImageView shopAdd = rootView.findViewById(id);
      if (shopAdd == null) {
        break missingId;
      }

      id = R.id.shop_minus;
      ImageView shopMinus = rootView.findViewById(id);
      if (shopMinus == null) {
        break missingId;
      }

      id = R.id.shop_num;
      TextView shopNum = rootView.findViewById(id);
      if (shopNum == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_guige;
      TextView tvGuige = rootView.findViewById(id);
      if (tvGuige == null) {
        break missingId;
      }

      id = R.id.tv_kefu;
      TextView tvKefu = rootView.findViewById(id);
      if (tvKefu == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = rootView.findViewById(id);
      if (tvPlay == null) {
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

      id = R.id.tv_yunfei;
      TextView tvYunfei = rootView.findViewById(id);
      if (tvYunfei == null) {
        break missingId;
      }

      id = R.id.webview;
      MyWebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast needs the root to be a
      // LinearLayout.
      return new ActivityShopDetailsBinding((LinearLayout) rootView, banner, ivBack, llSelAddress,
          llSelGuige, shopAdd, shopMinus, shopNum, tvAddress, tvGuige, tvKefu, tvPlay, tvShopMsg,
          tvShopPrice, tvShopTitle, tvYunfei, webview);
    }
    // getResourceName gives the package:type/entry form, such as one ending in id/tv_kefu for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
