/*
 * Binds a layout whose root is a RecyclerView with no named children, so the binding holds only
 * the root. inflate inflates the resource, optionally attaches it, and passes it to bind, which
 * casts the root and wraps it.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class LayoutPersonalInterestsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private LayoutPersonalInterestsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the RecyclerView itself rather than the parent; attaching is done separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_personal_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInterestsBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this explicit null test and the cast below,
    // which throws ClassCastException for any root that is not a RecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutPersonalInterestsBinding((RecyclerView) rootView);
  }
}
