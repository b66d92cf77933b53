/*
 * Wraps the exclusive pack popup layout: a ConstraintLayout root holding images, a
 * SimpleDraweeView avatar, text views and two Group helpers. inflate builds the layout and passes
 * the root to bind. bind resolves twelve children by id in a fixed order and returns a holder only
 * if all exist. Otherwise it throws with the resource name of the first id not found. The two
 * Group fields are ConstraintLayout helpers whose visibility and elevation settings apply to the
 * views they reference, so toggling one shows or hides a whole set together.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class PopupExclusivePackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group. It is a View, so findViewById locates it like any child; setting its
   * visibility affects all the views it references.
   */
  @NonNull
  public final Group packInfoGroup;

  @NonNull
  public final ImageView packIvClose;

  @NonNull
  public final ImageView packIvOpen;

  /**
   * Image view from the drawee library; any other view type at pack_sender_avatar makes the typed
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView packSenderAvatar;

  /**
   * packTimeOut1 and packTimeOut2 are separate text views bound from pack_time_out1 and
   * pack_time_out2.
   */
  @NonNull
  public final TextView packTimeOut1;

  @NonNull
  public final TextView packTimeOut2;

  @NonNull
  public final Group packTimeOutGroup;

  /**
   * Present in this popup's layout; bind fails if pack_tv_receiver is absent.
   */
  @NonNull
  public final TextView packTvReceiver;

  @NonNull
  public final TextView packTvSender;

  @NonNull
  public final TextView packTvTitle;

  @NonNull
  public final TextView packetTvCheckDetails;

  @NonNull
  public final ImageView popPackBg;

  /**
   * Only bind calls this constructor, after each of the twelve lookups returned a view.
   */
  private PopupExclusivePackBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group packInfoGroup, @NonNull ImageView packIvClose, @NonNull ImageView packIvOpen,
      @NonNull SimpleDraweeView packSenderAvatar, @NonNull TextView packTimeOut1,
      @NonNull TextView packTimeOut2, @NonNull Group packTimeOutGroup,
      @NonNull TextView packTvReceiver, @NonNull TextView packTvSender, @NonNull TextView packTvTitle,
      @NonNull TextView packetTvCheckDetails, @NonNull ImageView popPackBg) {
    this.rootView = rootView;
    this.packInfoGroup = packInfoGroup;
    this.packIvClose = packIvClose;
    this.packIvOpen = packIvOpen;
    this.packSenderAvatar = packSenderAvatar;
    this.packTimeOut1 = packTimeOut1;
    this.packTimeOut2 = packTimeOut2;
    this.packTimeOutGroup = packTimeOutGroup;
    this.packTvReceiver = packTvReceiver;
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
  public static PopupExclusivePackBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the caller places getRoot() wherever the popup needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExclusivePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself. A requested attach
    // is done below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_exclusive_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExclusivePackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each lookup stores its id before searching, so a break always leaves id naming the view just
    // missed. For example, if pack_tv_sender is absent, lookups stop there and the remaining three
    // are never tried.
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

      id = R.id.pack_tv_receiver;
      TextView packTvReceiver = rootView.findViewById(id);
      if (packTvReceiver == null) {
        break missingId;
      }

      id = R.id.pack_tv_sender;
      TextView packTvSender = rootView.findViewById(id);
      if (packTvSender == null) {
        break missingId;
      }

      id = R.id.pack_tv_title;
      TextView packTvTitle = rootView.findViewById(id);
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

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise.
      return new PopupExclusivePackBinding((ConstraintLayout) rootView, packInfoGroup, packIvClose,
          packIvOpen, packSenderAvatar, packTimeOut1, packTimeOut2, packTimeOutGroup,
          packTvReceiver, packTvSender, packTvTitle, packetTvCheckDetails, popPackBg);
    }
    // Converts the numeric id into its package:type/name resource string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
