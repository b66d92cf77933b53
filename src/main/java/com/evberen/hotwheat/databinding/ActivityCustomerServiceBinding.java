/*
 * Binds the activity_customer_service layout: a title bar and one TextView under a LinearLayout
 * root. inflate produces the tree, and bind checks that both views exist before building the
 * binding, whose final fields never change afterwards. getRoot() is the view to hand to the host.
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

public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout customerServiceTitlebar;

  @NonNull
  public final TextView tvService;

  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout customerServiceTitlebar, @NonNull TextView tvService) {
    this.rootView = rootView;
    this.customerServiceTitlebar = customerServiceTitlebar;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater so that the returned view is
    // always the layout root passed to bind. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.customer_service_titlebar;
      TitleBarLayout customerServiceTitlebar = rootView.findViewById(id);
      if (customerServiceTitlebar == null) {
        break missingId;
      }

      // Reached only if the title bar was found. If tv_service is missing, the message gives
      // tv_service's full resource name.
      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      return new ActivityCustomerServiceBinding((LinearLayout) rootView, customerServiceTitlebar,
          tvService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
