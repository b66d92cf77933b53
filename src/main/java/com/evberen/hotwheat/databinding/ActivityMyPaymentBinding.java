/*
 * Binds the payment screen layout, a LinearLayout with a pay-password row and a title bar, to two
 * typed fields. inflate loads the layout and passes the root to bind. bind looks up both views by
 * id and returns a binding only when both exist, otherwise it throws naming the missing one.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityMyPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView paymentPayPass;

  @NonNull
  public final TitleBarLayout paymentTitlebar;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ActivityMyPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView paymentPayPass, @NonNull TitleBarLayout paymentTitlebar) {
    this.rootView = rootView;
    this.paymentPayPass = paymentPayPass;
    this.paymentTitlebar = paymentTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; if attachToParent is true
    // the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.activity_my_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.payment_pay_pass;
      LineControllerView paymentPayPass = rootView.findViewById(id);
      if (paymentPayPass == null) {
        break missingId;
      }

      id = R.id.payment_titlebar;
      TitleBarLayout paymentTitlebar = rootView.findViewById(id);
      if (paymentTitlebar == null) {
        break missingId;
      }

      // Raises ClassCastException when the view given to bind is not a LinearLayout.
      return new ActivityMyPaymentBinding((LinearLayout) rootView, paymentPayPass, paymentTitlebar);
    }
    // getResourceName turns the int id into a readable name; when only the title bar is absent the
    // message ends with id/payment_titlebar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
