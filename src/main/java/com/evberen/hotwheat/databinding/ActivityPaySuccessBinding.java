/*
 * Holds typed references to the pay-success screen's root LinearLayout, its title bar and two text
 * views. Both inflate overloads build the activity_pay_success layout and hand it to bind. bind
 * looks up each child by id and either returns a binding with every field filled or throws naming
 * the first id it could not find.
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
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final TextView showOrder;

  @NonNull
  public final TextView tvPayMoney;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ActivityPaySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout aboutTitleBar, @NonNull TextView showOrder,
      @NonNull TextView tvPayMoney) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.showOrder = showOrder;
    this.tvPayMoney = tvPayMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_pay_success, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      id = R.id.about_title_bar;
      TitleBarLayout aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.show_order;
      TextView showOrder = rootView.findViewById(id);
      if (showOrder == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = rootView.findViewById(id);
      if (tvPayMoney == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityPaySuccessBinding((LinearLayout) rootView, aboutTitleBar, showOrder,
          tvPayMoney);
    }
    // Resolves the numeric id to its resource name, so a missing show_order yields a message
    // ending in id/show_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
