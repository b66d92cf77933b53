/*
 * Binds the activity_transfer_info layout, a ConstraintLayout screen with an ImageView, a title
 * bar and three text views. Each inflate method creates the view tree and passes it to bind. bind
 * finds the five children by id and only then builds the binding, so no field is ever null. A
 * missing child ends the scan and is reported by its resource name in a NullPointerException.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityTransferInfoBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView transferInfoIvSuccess;

  @NonNull
  public final TitleBarLayout transferInfoTitleBar;

  @NonNull
  public final TextView transferInfoTvMoney;

  @NonNull
  public final TextView transferInfoTvMsg;

  @NonNull
  public final TextView transferInfoTvTime;

  private ActivityTransferInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView transferInfoIvSuccess,
      @NonNull TitleBarLayout transferInfoTitleBar,
      @NonNull TextView transferInfoTvMoney,
      @NonNull TextView transferInfoTvMsg,
      @NonNull TextView transferInfoTvTime) {
    this.rootView = rootView;
    this.transferInfoIvSuccess = transferInfoIvSuccess;
    this.transferInfoTitleBar = transferInfoTitleBar;
    this.transferInfoTvMoney = transferInfoTvMoney;
    this.transferInfoTvMsg = transferInfoTvMsg;
    this.transferInfoTvTime = transferInfoTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here. Attaching happens through
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transfer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // The order matters only for the error. If the money and time views are both gone, the message
    // names the money view, because the scan stops there.
    missingId: {
      id = R.id.transfer_info_iv_success;
      ImageView transferInfoIvSuccess = rootView.findViewById(id);
      if (transferInfoIvSuccess == null) {
        break missingId;
      }

      id = R.id.transfer_info_title_bar;
      TitleBarLayout transferInfoTitleBar = rootView.findViewById(id);
      if (transferInfoTitleBar == null) {
        break missingId;
      }

      id = R.id.transfer_info_tv_money;
      TextView transferInfoTvMoney = rootView.findViewById(id);
      if (transferInfoTvMoney == null) {
        break missingId;
      }

      id = R.id.transfer_info_tv_msg;
      TextView transferInfoTvMsg = rootView.findViewById(id);
      if (transferInfoTvMsg == null) {
        break missingId;
      }

      id = R.id.transfer_info_tv_time;
      TextView transferInfoTvTime = rootView.findViewById(id);
      if (transferInfoTvTime == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout yields ClassCastException rather than the missing-view error.
      return new ActivityTransferInfoBinding((ConstraintLayout) rootView, transferInfoIvSuccess,
          transferInfoTitleBar, transferInfoTvMoney, transferInfoTvMsg, transferInfoTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
