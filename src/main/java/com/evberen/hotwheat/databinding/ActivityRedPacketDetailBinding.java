/*
 * Gives typed, non-null references to the views of the red packet detail layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and then call bind, and bind can also
 * be called on a tree inflated elsewhere. bind looks up nine children by ID in a fixed order. If
 * one is absent it stops at the first such view and throws; otherwise it passes them, plus the
 * root twice, to the private constructor.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * Every field is final and set once, and only bind creates instances, so a binding keeps exactly
 * the views it found at bind time.
 */
public final class ActivityRedPacketDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView packetDetailList;

  @NonNull
  public final LinearLayout packetDetailLlAmount;

  @NonNull
  public final SimpleDraweeView packetDetailSenderAvatar;

  @NonNull
  public final TextView packetDetailSenderName;

  @NonNull
  public final TitleBarLayout packetDetailTitlebar;

  @NonNull
  public final CustomTextView packetDetailTvAmount;

  @NonNull
  public final TextView packetDetailTvInfo;

  @NonNull
  public final TextView packetDetailTvTitle;

  @NonNull
  public final TextView redpackRecordsWallet;

  /**
   * Refers to the same object as rootView, because bind passes the root view for both arguments.
   */
  @NonNull
  public final RelativeLayout rlAlllayout;

  /**
   * Private, so it runs only from bind, after every lookup has returned a non-null view.
   */
  private ActivityRedPacketDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView packetDetailList, @NonNull LinearLayout packetDetailLlAmount,
      @NonNull SimpleDraweeView packetDetailSenderAvatar, @NonNull TextView packetDetailSenderName,
      @NonNull TitleBarLayout packetDetailTitlebar, @NonNull CustomTextView packetDetailTvAmount,
      @NonNull TextView packetDetailTvInfo, @NonNull TextView packetDetailTvTitle,
      @NonNull TextView redpackRecordsWallet, @NonNull RelativeLayout rlAlllayout) {
    this.rootView = rootView;
    this.packetDetailList = packetDetailList;
    this.packetDetailLlAmount = packetDetailLlAmount;
    this.packetDetailSenderAvatar = packetDetailSenderAvatar;
    this.packetDetailSenderName = packetDetailSenderName;
    this.packetDetailTitlebar = packetDetailTitlebar;
    this.packetDetailTvAmount = packetDetailTvAmount;
    this.packetDetailTvInfo = packetDetailTvInfo;
    this.packetDetailTvTitle = packetDetailTvTitle;
    this.redpackRecordsWallet = redpackRecordsWallet;
    this.rlAlllayout = rlAlllayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_red_packet_detail, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException. Attaching
    // happens before bind, so the root is already added even if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as an early exit. Each step stores the ID before its lookup, so after a
    // break id names the view that was absent. Only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.packet_detail_list;
      RecyclerView packetDetailList = rootView.findViewById(id);
      if (packetDetailList == null) {
        break missingId;
      }

      id = R.id.packet_detail_ll_amount;
      LinearLayout packetDetailLlAmount = rootView.findViewById(id);
      if (packetDetailLlAmount == null) {
        break missingId;
      }

      id = R.id.packet_detail_sender_avatar;
      SimpleDraweeView packetDetailSenderAvatar = rootView.findViewById(id);
      if (packetDetailSenderAvatar == null) {
        break missingId;
      }

      id = R.id.packet_detail_sender_name;
      TextView packetDetailSenderName = rootView.findViewById(id);
      if (packetDetailSenderName == null) {
        break missingId;
      }

      id = R.id.packet_detail_titlebar;
      TitleBarLayout packetDetailTitlebar = rootView.findViewById(id);
      if (packetDetailTitlebar == null) {
        break missingId;
      }

      id = R.id.packet_detail_tv_amount;
      CustomTextView packetDetailTvAmount = rootView.findViewById(id);
      if (packetDetailTvAmount == null) {
        break missingId;
      }

      id = R.id.packet_detail_tv_info;
      TextView packetDetailTvInfo = rootView.findViewById(id);
      if (packetDetailTvInfo == null) {
        break missingId;
      }

      id = R.id.packet_detail_tv_title;
      TextView packetDetailTvTitle = rootView.findViewById(id);
      if (packetDetailTvTitle == null) {
        break missingId;
      }

      id = R.id.redpack_records_wallet;
      TextView redpackRecordsWallet = rootView.findViewById(id);
      if (redpackRecordsWallet == null) {
        break missingId;
      }

      // No lookup is needed here because the outer layout is the root itself. If the root is not a
      // RelativeLayout, this cast throws ClassCastException before any binding is built.
      RelativeLayout rlAlllayout = (RelativeLayout) rootView;

      return new ActivityRedPacketDetailBinding((RelativeLayout) rootView, packetDetailList,
          packetDetailLlAmount, packetDetailSenderAvatar, packetDetailSenderName,
          packetDetailTitlebar, packetDetailTvAmount, packetDetailTvInfo, packetDetailTvTitle,
          redpackRecordsWallet, rlAlllayout);
    }
    // Reached only through a break. It turns the numeric ID into a package:type/entry name, for
    // example one ending in id/packet_detail_list when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
