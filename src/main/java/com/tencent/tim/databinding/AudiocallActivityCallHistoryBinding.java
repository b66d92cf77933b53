/*
 * Binds the audiocall_activity_call_history layout. inflate builds the tree and hands its root to
 * bind. bind finds an image, a toolbar, a toolbar title and a text view by id, and stores them
 * with the ConstraintLayout root in an immutable holder. Lookups run in a fixed order; the first
 * view not found stops bind with a NullPointerException naming its id, so no binding is returned
 * with a field left unfilled.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class AudiocallActivityCallHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgStartNewCall;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvStartNewCall;

  private AudiocallActivityCallHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgStartNewCall, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView tvStartNewCall) {
    this.rootView = rootView;
    this.imgStartNewCall = imgStartNewCall;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvStartNewCall = tvStartNewCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater build matching layout params; the separate addView needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.audiocall_activity_call_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudiocallActivityCallHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // id is updated before every lookup, so after a break it identifies the first missing view
      // in this order.
      id = R.id.img_start_new_call;
      ImageView imgStartNewCall = rootView.findViewById(id);
      if (imgStartNewCall == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so each view only needs its id
      // somewhere in the inflated tree.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_new_call;
      TextView tvStartNewCall = rootView.findViewById(id);
      if (tvStartNewCall == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new AudiocallActivityCallHistoryBinding((ConstraintLayout) rootView, imgStartNewCall,
          toolbar, toolbarTitle, tvStartNewCall);
    }
    // The error carries the full resource name, for example one ending in id/toolbar_title when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
