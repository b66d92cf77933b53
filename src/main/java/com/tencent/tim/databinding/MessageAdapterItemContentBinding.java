/*
 * Binds the message_adapter_item_content layout, a RelativeLayout row holding left and right user
 * icons, a user name, a time area, a sending progress indicator, a status image, the messageYiduTv
 * text, a state layout and the msgContentFl and msgContentLl containers. Either inflate method
 * inflates the layout and passes it to bind. bind resolves every child id in order and builds the
 * binding only once all are found. The time area is an included layout, so bind hands its view to
 * IncludeMessageItemTimeBinding.bind and stores that nested binding instead of the raw view.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tencent.tim.R;
import com.tencent.ui.widgets.gatherimage.UserIconView;

public final class MessageAdapterItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by id.
   */
  @NonNull
  public final RelativeLayout chatItemRootView;

  @NonNull
  public final Space chatTimeBarrier;

  /**
   * Holds the nested binding built from the chat_time_tv view, not the view itself.
   */
  @NonNull
  public final IncludeMessageItemTimeBinding chatTimeTv;

  @NonNull
  public final UserIconView leftUserIconView;

  @NonNull
  public final CircularProgressIndicator messageSendingPb;

  /**
   * Despite the Tv suffix this is an ImageView, so it takes drawables, not text.
   */
  @NonNull
  public final ImageView messageStatusTv;

  @NonNull
  public final TextView messageYiduTv;

  @NonNull
  public final FrameLayout msgContentFl;

  @NonNull
  public final LinearLayout msgContentLl;

  @NonNull
  public final LinearLayout msgStateLayout;

  @NonNull
  public final UserIconView rightUserIconView;

  @NonNull
  public final TextView userNameTv;

  private MessageAdapterItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout chatItemRootView, @NonNull Space chatTimeBarrier,
      @NonNull IncludeMessageItemTimeBinding chatTimeTv, @NonNull UserIconView leftUserIconView,
      @NonNull CircularProgressIndicator messageSendingPb, @NonNull ImageView messageStatusTv,
      @NonNull TextView messageYiduTv, @NonNull FrameLayout msgContentFl,
      @NonNull LinearLayout msgContentLl, @NonNull LinearLayout msgStateLayout,
      @NonNull UserIconView rightUserIconView, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.chatItemRootView = chatItemRootView;
    this.chatTimeBarrier = chatTimeBarrier;
    this.chatTimeTv = chatTimeTv;
    this.leftUserIconView = leftUserIconView;
    this.messageSendingPb = messageSendingPb;
    this.messageStatusTv = messageStatusTv;
    this.messageYiduTv = messageYiduTv;
    this.msgContentFl = msgContentFl;
    this.msgContentLl = msgContentLl;
    this.msgStateLayout = msgStateLayout;
    this.rightUserIconView = rightUserIconView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null, as
    // addView is then called on it.
    View root = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // A root of another type throws ClassCastException here, before any id lookup.
      RelativeLayout chatItemRootView = (RelativeLayout) rootView;

      id = R.id.chat_time_barrier;
      Space chatTimeBarrier = rootView.findViewById(id);
      if (chatTimeBarrier == null) {
        break missingId;
      }

      id = R.id.chat_time_tv;
      // Fetched as a plain View because only its presence is checked here; the nested binding is
      // made from it in the next step.
      View chatTimeTv = rootView.findViewById(id);
      if (chatTimeTv == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure raised by the nested bind comes ahead of
      // a missing icon or name further down.
      IncludeMessageItemTimeBinding chatTimeTvBinding = IncludeMessageItemTimeBinding.bind(chatTimeTv);

      id = R.id.left_user_icon_view;
      UserIconView leftUserIconView = rootView.findViewById(id);
      if (leftUserIconView == null) {
        break missingId;
      }

      id = R.id.message_sending_pb;
      CircularProgressIndicator messageSendingPb = rootView.findViewById(id);
      if (messageSendingPb == null) {
        break missingId;
      }

      id = R.id.message_status_tv;
      ImageView messageStatusTv = rootView.findViewById(id);
      if (messageStatusTv == null) {
        break missingId;
      }

      id = R.id.message_yidu_tv;
      TextView messageYiduTv = rootView.findViewById(id);
      if (messageYiduTv == null) {
        break missingId;
      }

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = rootView.findViewById(id);
      if (msgContentFl == null) {
        break missingId;
      }

      id = R.id.msg_content_ll;
      LinearLayout msgContentLl = rootView.findViewById(id);
      if (msgContentLl == null) {
        break missingId;
      }

      id = R.id.msg_state_layout;
      LinearLayout msgStateLayout = rootView.findViewById(id);
      if (msgStateLayout == null) {
        break missingId;
      }

      id = R.id.right_user_icon_view;
      UserIconView rightUserIconView = rootView.findViewById(id);
      if (rightUserIconView == null) {
        break missingId;
      }

      // Last lookup: if only user_name_tv is missing, id holds its value at the break, and the
      // error names it after all ten earlier checks passed.
      id = R.id.user_name_tv;
      TextView userNameTv = rootView.findViewById(id);
      if (userNameTv == null) {
        break missingId;
      }

      return new MessageAdapterItemContentBinding((RelativeLayout) rootView, chatItemRootView,
          chatTimeBarrier, chatTimeTvBinding, leftUserIconView, messageSendingPb, messageStatusTv,
          messageYiduTv, msgContentFl, msgContentLl, msgStateLayout, rightUserIconView, userNameTv);
    }
    // id still holds the last id tried, which is the missing one, because each lookup assigns id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
