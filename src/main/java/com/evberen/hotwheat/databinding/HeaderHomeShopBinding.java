/*
 * Holds typed references to the views of the header_home_shop layout, which is a LinearLayout root
 * containing a loop banner and a RecyclerView. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each child by id and constructs the holder, so callers never call
 * findViewById themselves. bind can also be called on its own for a view already inflated from
 * this layout.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.view.LoopBannerView;
import com.evberen.hotwheat.R;

public final class HeaderHomeShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoopBannerView banner;

  @NonNull
  public final RecyclerView recyclerviewType;

  private HeaderHomeShopBinding(@NonNull LinearLayout rootView, @NonNull LoopBannerView banner,
      @NonNull RecyclerView recyclerviewType) {
    this.rootView = rootView;
    this.banner = banner;
    this.recyclerviewType = recyclerviewType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderHomeShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderHomeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching is then done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.header_home_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderHomeShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The banner is checked before the type list, so if both are missing the banner's id is the
    // one reported.
    missingId: {
      id = R.id.banner;
      LoopBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.recyclerview_type;
      RecyclerView recyclerviewType = rootView.findViewById(id);
      if (recyclerviewType == null) {
        break missingId;
      }

      return new HeaderHomeShopBinding((LinearLayout) rootView, banner, recyclerviewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
