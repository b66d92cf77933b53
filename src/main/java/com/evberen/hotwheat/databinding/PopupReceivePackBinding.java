/*
 * Wraps the receive pack popup layout under a ConstraintLayout root, with image views, an avatar,
 * text views and two ConstraintLayout Group helpers. inflate builds the layout and passes the root
 * to bind. bind resolves eleven children by id in order and throws with the name of the first
 * absent one. Two of the text views must be CustomTextView instances. A view of the wrong type at
 * an id makes the typed assignment throw ClassCastException rather than the missing-view
 * NullPointerException.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class PopupReceivePackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group helper: changing its visibility applies to every view it references, so one call shows
   * or hides the pack details as a set.
   */
  @NonNull
  public final Group packInfoGroup;

  @NonNull
  public final ImageView packIvClose;

  @NonNull
  public final ImageView packIvOpen;

  @NonNull
  public final SimpleDraweeView packSenderAvatar;

  @NonNull
  public final TextView packTimeOut1;

  @NonNull
  public final TextView packTimeOut2;

  /**
   * Second Group helper, used the same way for the time-out texts it references.
   */
  @NonNull
  public final Group packTimeOutGroup;

  /**
   * Typed as CustomTextView, so the layout must place that class, or a subclass, at
   * pack_tv_sender.
   */
  @NonNull
  public final CustomTextView packTvSender;

  @NonNull
  public final CustomTextView packTvTitle;

  @NonNull
  public final TextView packetTvCheckDetails;

  @NonNull
  public final ImageView popPackBg;

  /**
   * Only bind constructs this, once all eleven lookups have returned views.
   */
  private PopupReceivePackBinding(@NonNull ConstraintLayout rootView, @NonNull Group packInfoGroup,
      @NonNull ImageView packIvClose, @NonNull ImageView packIvOpen,
      @NonNull SimpleDraweeView packSenderAvatar, @NonNull TextView packTimeOut1,
      @NonNull TextView packTimeOut2, @NonNull Group packTimeOutGroup,
      @NonNull CustomTextView packTvSender, @NonNull CustomTextView packTvTitle,
      @NonNull TextView packetTvCheckDetails, @NonNull ImageView popPackBg) {
    this.rootView = rootView;
    this.packInfoGroup = packInfoGroup;
    this.packIvClose = packIvClose;
    this.packIvOpen = packIvOpen;
    this.packSenderAvatar = packSenderAvatar;
    this.packTimeOut1 = packTimeOut1;
    this.packTimeOut2 = packTimeOut2;
    this.packTimeOutGroup = packTimeOutGroup;
    this.packTvSender = packTvSender;
    this.packTvTitle = packTvTitle;
    this.packetTvCheckDetails = packetTvCheckDetails;
    this.popPackBg = popPackBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReceivePackBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller adds getRoot() where it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReceivePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; the optional attach below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.popup_receive_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReceivePackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run in this fixed order and break at the first null. For example, a layout lacking
    // both pack_iv_open and pop_pack_bg reports only pack_iv_open.
    missingId: {
      id = R.id.pack_info_group;
      Group packInfoGroup = rootView.findViewById(id);
      if (packInfoGroup == null) {
        break missingId;
      }

      id = R.id.pack_iv_close;
      ImageView packIvClose = rootView.findViewById(id);
      if (packIvClose == null) {
        break missingId;
      }

      id = R.id.pack_iv_open;
      ImageView packIvOpen = rootView.findViewById(id);
      if (packIvOpen == null) {
        break missingId;
      }

      id = R.id.pack_sender_avatar;
      SimpleDraweeView packSenderAvatar = rootView.findViewById(id);
      if (packSenderAvatar == null) {
        break missingId;
      }

      id = R.id.pack_time_out1;
      TextView packTimeOut1 = rootView.findViewById(id);
      if (packTimeOut1 == null) {
        break missingId;
      }

      id = R.id.pack_time_out2;
      TextView packTimeOut2 = rootView.findViewById(id);
      if (packTimeOut2 == null) {
        break missingId;
      }

      id = R.id.pack_time_out_group;
      Group packTimeOutGroup = rootView.findViewById(id);
      if (packTimeOutGroup == null) {
        break missingId;
      }

      id = R.id.pack_tv_sender;
      // findViewById infers its type from this variable, so a plain TextView here would throw
      // ClassCastException at this line instead of reaching the null check.
      CustomTextView packTvSender = rootView.findViewById(id);
      if (packTvSender == null) {
        break missingId;
      }

      id = R.id.pack_tv_title;
      CustomTextView packTvTitle = rootView.findViewById(id);
      if (packTvTitle == null) {
        break missingId;
      }

      id = R.id.packet_tv_check_details;
      TextView packetTvCheckDetails = rootView.findViewById(id);
      if (packetTvCheckDetails == null) {
        break missingId;
      }

      id = R.id.pop_pack_bg;
      ImageView popPackBg = rootView.findViewById(id);
      if (popPackBg == null) {
        break missingId;
      }

      // Reached only after all eleven views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new PopupReceivePackBinding((ConstraintLayout) rootView, packInfoGroup, packIvClose,
          packIvOpen, packSenderAvatar, packTimeOut1, packTimeOut2, packTimeOutGroup, packTvSender,
          packTvTitle, packetTvCheckDetails, popPackBg);
    }
    // The id still holds the failed lookup, and getResourceName renders it as package:type/name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
