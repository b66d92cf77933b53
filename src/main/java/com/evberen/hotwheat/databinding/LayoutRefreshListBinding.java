/*
 * Binds a layout whose root is a FrameLayout with no named children, exposing just that root.
 * inflate inflates the resource, optionally adds it to a parent, and calls bind, which casts the
 * root and wraps it.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class LayoutRefreshListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutRefreshListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root so the cast in bind applies to it; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshListBinding bind(@NonNull View rootView) {
    // This null test and the FrameLayout cast are the only checks, since there are no child IDs to
    // resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutRefreshListBinding((FrameLayout) rootView);
  }
}
