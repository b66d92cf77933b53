/*
 * Binds the card message content layout, whose LinearLayout root shows a SimpleDraweeView avatar
 * and a name TextView, to typed fields. inflate builds the tree and defers to bind, which resolves
 * the avatar and name by ID. The root is exposed twice, once through getRoot() and once as
 * msgCardItemLayout.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;

public final class MessageAdapterContentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView msgCardAvatar;

  @NonNull
  public final LinearLayout msgCardItemLayout;

  @NonNull
  public final TextView msgCardTvName;

  private MessageAdapterContentCardBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView msgCardAvatar, @NonNull LinearLayout msgCardItemLayout,
      @NonNull TextView msgCardTvName) {
    this.rootView = rootView;
    this.msgCardAvatar = msgCardAvatar;
    this.msgCardItemLayout = msgCardItemLayout;
    this.msgCardTvName = msgCardTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_adapter_content_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      // If the avatar is missing, the block exits before the root cast below runs, and the error
      // names msg_card_avatar.
      id = R.id.msg_card_avatar;
      SimpleDraweeView msgCardAvatar = rootView.findViewById(id);
      if (msgCardAvatar == null) {
        break missingId;
      }

      // msgCardItemLayout is not looked up: it is the root cast to LinearLayout, so it needs no
      // null check and always equals the object getRoot() returns.
      LinearLayout msgCardItemLayout = (LinearLayout) rootView;

      id = R.id.msg_card_tv_name;
      TextView msgCardTvName = rootView.findViewById(id);
      if (msgCardTvName == null) {
        break missingId;
      }

      return new MessageAdapterContentCardBinding((LinearLayout) rootView, msgCardAvatar,
          msgCardItemLayout, msgCardTvName);
    }
    // For example, if the avatar is found but msg_card_tv_name is not, id was last set to
    // R.id.msg_card_tv_name and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
