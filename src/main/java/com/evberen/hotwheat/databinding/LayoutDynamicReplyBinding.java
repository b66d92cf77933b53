/*
 * Wraps the inflated reply bar and gives typed references to its text input and send label.
 * Callers either use inflate, which inflates the layout and hands the new tree to bind, or call
 * bind directly on a tree inflated elsewhere. Both paths end in bind, which looks up each required
 * child once and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class LayoutDynamicReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout replyBottomBar;

  @NonNull
  public final EditText replyEtInput;

  @NonNull
  public final TextView replyTvSend;

  private LayoutDynamicReplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout replyBottomBar, @NonNull EditText replyEtInput,
      @NonNull TextView replyTvSend) {
    this.rootView = rootView;
    this.replyBottomBar = replyBottomBar;
    this.replyEtInput = replyEtInput;
    this.replyTvSend = replyTvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDynamicReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDynamicReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, while
    // the parent still supplies layout parameters. The view is added by hand only when asked, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dynamic_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDynamicReplyBinding bind(@NonNull View rootView) {
    // The root itself serves as the bottom bar, so replyBottomBar and getRoot() are the same
    // object. This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException instead of the missing-ID message.
    LinearLayout replyBottomBar = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.reply_et_input;
      EditText replyEtInput = rootView.findViewById(id);
      if (replyEtInput == null) {
        break missingId;
      }

      id = R.id.reply_tv_send;
      TextView replyTvSend = rootView.findViewById(id);
      if (replyTvSend == null) {
        break missingId;
      }

      return new LayoutDynamicReplyBinding((LinearLayout) rootView, replyBottomBar, replyEtInput,
          replyTvSend);
    }
    // id still holds the lookup that failed. For example, if the input is found but the send label
    // is not, it holds R.id.reply_tv_send and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
