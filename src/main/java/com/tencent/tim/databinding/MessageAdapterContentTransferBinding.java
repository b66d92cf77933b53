/*
 * Binds the message_adapter_content_transfer layout: a ConstraintLayout root holding a background
 * and an icon image, a divider, and amount, label, message and time texts. Each inflate method
 * inflates the layout and passes it to bind. bind checks the seven child ids one by one and
 * constructs the binding only after all are present, so every public field of a held instance is
 * non-null. The constructor is private, so bind is the only way an instance is made.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class MessageAdapterContentTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView msgTransferBg;

  /**
   * Typed as View, so any widget carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View msgTransferDivider;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout msgTransferItemLayout;

  @NonNull
  public final ImageView msgTransferIvIcon;

  @NonNull
  public final TextView msgTransferTvAmount;

  @NonNull
  public final TextView msgTransferTvLabel;

  @NonNull
  public final TextView msgTransferTvMessage;

  @NonNull
  public final TextView msgTransferTvTime;

  private MessageAdapterContentTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView msgTransferBg, @NonNull View msgTransferDivider,
      @NonNull ConstraintLayout msgTransferItemLayout, @NonNull ImageView msgTransferIvIcon,
      @NonNull TextView msgTransferTvAmount, @NonNull TextView msgTransferTvLabel,
      @NonNull TextView msgTransferTvMessage, @NonNull TextView msgTransferTvTime) {
    this.rootView = rootView;
    this.msgTransferBg = msgTransferBg;
    this.msgTransferDivider = msgTransferDivider;
    this.msgTransferItemLayout = msgTransferItemLayout;
    this.msgTransferIvIcon = msgTransferIvIcon;
    this.msgTransferTvAmount = msgTransferTvAmount;
    this.msgTransferTvLabel = msgTransferTvLabel;
    this.msgTransferTvMessage = msgTransferTvMessage;
    this.msgTransferTvTime = msgTransferTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater use parent only for layout params; attachment, if asked
    // for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.message_adapter_content_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTransferBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, reporting its id.
    int id;
    // The first missing id wins: with the background, divider and icon present but no amount text,
    // id holds msg_transfer_tv_amount when the break happens, and label, message and time are
    // never looked up.
    missingId: {
      id = R.id.msg_transfer_bg;
      ImageView msgTransferBg = rootView.findViewById(id);
      if (msgTransferBg == null) {
        break missingId;
      }

      id = R.id.msg_transfer_divider;
      View msgTransferDivider = rootView.findViewById(id);
      if (msgTransferDivider == null) {
        break missingId;
      }

      // This unchecked cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout msgTransferItemLayout = (ConstraintLayout) rootView;

      id = R.id.msg_transfer_iv_icon;
      ImageView msgTransferIvIcon = rootView.findViewById(id);
      if (msgTransferIvIcon == null) {
        break missingId;
      }

      id = R.id.msg_transfer_tv_amount;
      TextView msgTransferTvAmount = rootView.findViewById(id);
      if (msgTransferTvAmount == null) {
        break missingId;
      }

      id = R.id.msg_transfer_tv_label;
      TextView msgTransferTvLabel = rootView.findViewById(id);
      if (msgTransferTvLabel == null) {
        break missingId;
      }

      id = R.id.msg_transfer_tv_message;
      TextView msgTransferTvMessage = rootView.findViewById(id);
      if (msgTransferTvMessage == null) {
        break missingId;
      }

      id = R.id.msg_transfer_tv_time;
      TextView msgTransferTvTime = rootView.findViewById(id);
      if (msgTransferTvTime == null) {
        break missingId;
      }

      return new MessageAdapterContentTransferBinding((ConstraintLayout) rootView, msgTransferBg,
          msgTransferDivider, msgTransferItemLayout, msgTransferIvIcon, msgTransferTvAmount,
          msgTransferTvLabel, msgTransferTvMessage, msgTransferTvTime);
    }
    // Turns the numeric id kept from the last lookup into its resource name, so the message shows
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
