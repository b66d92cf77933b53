/*
 * Binds the views of the message_adapter_content_packet layout: a background and an icon image, a
 * payment logo, a divider, and label, receiver, state and title texts inside a constraint layout
 * root. Both inflate methods inflate that layout and pass the result to bind. bind resolves all
 * eight child ids in turn and constructs the binding only after every one is found. The root must
 * be a ConstraintLayout, since bind casts it without a check, and instances can come only from
 * bind because the constructor is private.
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

public final class MessageAdapterContentPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView msgPacketBg;

  /**
   * Held as a plain View, so any widget type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View msgPacketDivider;

  /**
   * Same object as rootView; bind gets it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout msgPacketItemLayout;

  @NonNull
  public final ImageView msgPacketIvIcon;

  @NonNull
  public final ImageView msgPacketPaymentLogo;

  @NonNull
  public final TextView msgPacketTvLabel;

  @NonNull
  public final TextView msgPacketTvReceiver;

  @NonNull
  public final TextView msgPacketTvState;

  @NonNull
  public final TextView msgPacketTvTitle;

  private MessageAdapterContentPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView msgPacketBg, @NonNull View msgPacketDivider,
      @NonNull ConstraintLayout msgPacketItemLayout, @NonNull ImageView msgPacketIvIcon,
      @NonNull ImageView msgPacketPaymentLogo, @NonNull TextView msgPacketTvLabel,
      @NonNull TextView msgPacketTvReceiver, @NonNull TextView msgPacketTvState,
      @NonNull TextView msgPacketTvTitle) {
    this.rootView = rootView;
    this.msgPacketBg = msgPacketBg;
    this.msgPacketDivider = msgPacketDivider;
    this.msgPacketItemLayout = msgPacketItemLayout;
    this.msgPacketIvIcon = msgPacketIvIcon;
    this.msgPacketPaymentLogo = msgPacketPaymentLogo;
    this.msgPacketTvLabel = msgPacketTvLabel;
    this.msgPacketTvReceiver = msgPacketTvReceiver;
    this.msgPacketTvState = msgPacketTvState;
    this.msgPacketTvTitle = msgPacketTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; the add below is the sole attachment, and parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.message_adapter_content_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentPacketBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, reporting its id.
    int id;
    // Lookups run in the order below and stop at the first miss: if the background and divider are
    // found but the icon is not, id still holds msg_packet_iv_icon, which is the name the error
    // reports, and the later ids are never tried.
    missingId: {
      id = R.id.msg_packet_bg;
      ImageView msgPacketBg = rootView.findViewById(id);
      if (msgPacketBg == null) {
        break missingId;
      }

      id = R.id.msg_packet_divider;
      View msgPacketDivider = rootView.findViewById(id);
      if (msgPacketDivider == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException rather than the
      // missing-view error.
      ConstraintLayout msgPacketItemLayout = (ConstraintLayout) rootView;

      id = R.id.msg_packet_iv_icon;
      ImageView msgPacketIvIcon = rootView.findViewById(id);
      if (msgPacketIvIcon == null) {
        break missingId;
      }

      id = R.id.msg_packet_payment_logo;
      ImageView msgPacketPaymentLogo = rootView.findViewById(id);
      if (msgPacketPaymentLogo == null) {
        break missingId;
      }

      id = R.id.msg_packet_tv_label;
      TextView msgPacketTvLabel = rootView.findViewById(id);
      if (msgPacketTvLabel == null) {
        break missingId;
      }

      id = R.id.msg_packet_tv_receiver;
      TextView msgPacketTvReceiver = rootView.findViewById(id);
      if (msgPacketTvReceiver == null) {
        break missingId;
      }

      id = R.id.msg_packet_tv_state;
      TextView msgPacketTvState = rootView.findViewById(id);
      if (msgPacketTvState == null) {
        break missingId;
      }

      id = R.id.msg_packet_tv_title;
      TextView msgPacketTvTitle = rootView.findViewById(id);
      if (msgPacketTvTitle == null) {
        break missingId;
      }

      return new MessageAdapterContentPacketBinding((ConstraintLayout) rootView, msgPacketBg,
          msgPacketDivider, msgPacketItemLayout, msgPacketIvIcon, msgPacketPaymentLogo,
          msgPacketTvLabel, msgPacketTvReceiver, msgPacketTvState, msgPacketTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
