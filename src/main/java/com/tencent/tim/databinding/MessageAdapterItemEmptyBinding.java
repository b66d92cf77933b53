/*
 * Holds typed references to a message row layout whose root is a RelativeLayout, with a nested
 * time-label binding and a content FrameLayout. Both inflate overloads inflate the layout and then
 * call bind, which is also the entry point for an already inflated view. bind looks up each
 * required child by ID and creates the instance only when all of them are found.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class MessageAdapterItemEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeMessageItemTimeBinding chatTimeTv;

  @NonNull
  public final FrameLayout msgContentFl;

  private MessageAdapterItemEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeMessageItemTimeBinding chatTimeTv, @NonNull FrameLayout msgContentFl) {
    this.rootView = rootView;
    this.chatTimeTv = chatTimeTv;
    this.msgContentFl = msgContentFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it,
    // and the inflated root, not the parent, is what gets returned. The addView below attaches the
    // view only on request, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.message_adapter_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterItemEmptyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its ID.
    int id;
    missingId: {
      View chatTimeTv;
      id = R.id.chat_time_tv;
      chatTimeTv = rootView.findViewById(id);
      if (chatTimeTv == null) {
        break missingId;
      }
      // The child view is handed to IncludeMessageItemTimeBinding.bind, so chatTimeTv holds that
      // nested binding rather than the raw View.
      IncludeMessageItemTimeBinding binding_chatTimeTv = IncludeMessageItemTimeBinding.bind(chatTimeTv);

      id = R.id.msg_content_fl;
      FrameLayout msgContentFl = rootView.findViewById(id);
      if (msgContentFl == null) {
        break missingId;
      }

      return new MessageAdapterItemEmptyBinding((RelativeLayout) rootView, binding_chatTimeTv,
          msgContentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
