/*
 * Binds the message_adapter_content_text layout, whose FrameLayout root holds a single message
 * body text. Both inflate methods inflate that layout and hand the view to bind. bind needs only
 * one id lookup before building the instance, and a missing body text ends in a
 * NullPointerException that names its id.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class MessageAdapterContentTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by casting the root in bind.
   */
  @NonNull
  public final FrameLayout messageItemRootLayout;

  @NonNull
  public final TextView messageItemTvMsgBody;

  private MessageAdapterContentTextBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout messageItemRootLayout, @NonNull TextView messageItemTvMsgBody) {
    this.rootView = rootView;
    this.messageItemRootLayout = messageItemRootLayout;
    this.messageItemTvMsgBody = messageItemTvMsgBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAdapterContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_adapter_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAdapterContentTextBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even if the body text exists.
      FrameLayout messageItemRootLayout = (FrameLayout) rootView;

      id = R.id.message_item_tv_msg_body;
      TextView messageItemTvMsgBody = rootView.findViewById(id);
      if (messageItemTvMsgBody == null) {
        break missingId;
      }

      return new MessageAdapterContentTextBinding((FrameLayout) rootView, messageItemRootLayout,
          messageItemTvMsgBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
