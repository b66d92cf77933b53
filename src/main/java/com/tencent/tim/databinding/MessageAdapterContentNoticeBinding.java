/*
 * Binds the views of the message_adapter_content_notice layout to typed fields: a constraint
 * layout root, an icon image and a content text. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind looks up each child by id in a fixed order. It builds the instance only when every
 * lookup succeeds, and the constructor is private, so every field of a held instance is non-null.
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

public final class MessageAdapterContentNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout msgNotifItemLayout;

  @NonNull
  public final ImageView msgNotifIvIcon;

  @NonNull
  public final TextView msgNotifTvContent;

  private MessageAdapterContentNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout msgNotifItemLayout, @NonNull ImageView msgNotifIvIcon,
      @NonNull TextView msgNotifTvContent) {
    this.rootView = rootView;
    this.msgNotifItemLayout = msgNotifItemLayout;
    this.msgNotifIvIcon = msgNotifIvIcon;
    this.msgNotifTvContent = msgNotifTvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving the add to the next step; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.message_adapter_content_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentNoticeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      ConstraintLayout msgNotifItemLayout = (ConstraintLayout) rootView;

      id = R.id.msg_notif_iv_icon;
      ImageView msgNotifIvIcon = rootView.findViewById(id);
      if (msgNotifIvIcon == null) {
        break missingId;
      }

      id = R.id.msg_notif_tv_content;
      TextView msgNotifTvContent = rootView.findViewById(id);
      if (msgNotifTvContent == null) {
        break missingId;
      }

      return new MessageAdapterContentNoticeBinding((ConstraintLayout) rootView, msgNotifItemLayout,
          msgNotifIvIcon, msgNotifTvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
