/*
 * Binds the start-chat layout, a ConstraintLayout holding two AutoClearEditText fields and two
 * TextView titles, to final typed fields. inflate creates the tree from R.layout.layout_start_chat
 * and optionally attaches it. bind then looks up the four children in a fixed order, stops at the
 * first absent one and throws a NullPointerException naming it.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.tencent.tim.R;

public final class LayoutStartChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoClearEditText debugInputEdit1;

  @NonNull
  public final AutoClearEditText debugInputEdit2;

  @NonNull
  public final TextView debugInputTitle1;

  @NonNull
  public final TextView debugInputTitle2;

  private LayoutStartChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoClearEditText debugInputEdit1, @NonNull AutoClearEditText debugInputEdit2,
      @NonNull TextView debugInputTitle1, @NonNull TextView debugInputTitle2) {
    this.rootView = rootView;
    this.debugInputEdit1 = debugInputEdit1;
    this.debugInputEdit2 = debugInputEdit2;
    this.debugInputTitle1 = debugInputTitle1;
    this.debugInputTitle2 = debugInputTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStartChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStartChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still passes parent, so the root gets layout params from
    // it. Attaching is done separately below, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_start_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStartChatBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // The labeled block lets every null check leave with one break while id records which lookup
    // failed. For example, if debug_input_edit1 is found but debug_input_edit2 is not, id holds
    // R.id.debug_input_edit2 when the block exits.
    missingId: {
      id = R.id.debug_input_edit1;
      AutoClearEditText debugInputEdit1 = rootView.findViewById(id);
      if (debugInputEdit1 == null) {
        break missingId;
      }

      id = R.id.debug_input_edit2;
      AutoClearEditText debugInputEdit2 = rootView.findViewById(id);
      if (debugInputEdit2 == null) {
        break missingId;
      }

      id = R.id.debug_input_title1;
      TextView debugInputTitle1 = rootView.findViewById(id);
      if (debugInputTitle1 == null) {
        break missingId;
      }

      id = R.id.debug_input_title2;
      TextView debugInputTitle2 = rootView.findViewById(id);
      if (debugInputTitle2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new LayoutStartChatBinding((ConstraintLayout) rootView, debugInputEdit1,
          debugInputEdit2, debugInputTitle1, debugInputTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
