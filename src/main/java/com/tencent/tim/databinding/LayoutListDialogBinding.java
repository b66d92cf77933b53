/*
 * Binds a list dialog layout: a LinearLayout root holding a title bar and a RecyclerView. Both
 * inflate overloads inflate without attaching, add the root to the parent only when asked, and
 * pass it to bind. bind finds the two children by id and throws a NullPointerException naming
 * whichever is missing first.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.ui.view.TitleBarLayout;

public final class LayoutListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commonListRecyclerView;

  @NonNull
  public final TitleBarLayout commonListTitleBar;

  private LayoutListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commonListRecyclerView, @NonNull TitleBarLayout commonListTitleBar) {
    this.rootView = rootView;
    this.commonListRecyclerView = commonListRecyclerView;
    this.commonListTitleBar = commonListTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching happens in the addView below, which throws
    // if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListDialogBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is looked up before the title bar, so if both are missing the message
    // names common_list_recycler_view.
    missingId: {
      id = R.id.common_list_recycler_view;
      RecyclerView commonListRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (commonListRecyclerView == null) {
        break missingId;
      }

      id = R.id.common_list_title_bar;
      TitleBarLayout commonListTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (commonListTitleBar == null) {
        break missingId;
      }

      // The LinearLayout cast of the root throws ClassCastException for any other root type.
      return new LayoutListDialogBinding((LinearLayout) rootView, commonListRecyclerView,
          commonListTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
