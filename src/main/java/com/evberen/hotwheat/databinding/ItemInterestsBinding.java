/*
 * Wraps the item_interests layout, whose root view is itself a TextView, so no child lookups are
 * needed. The inflate methods load the layout and pass the root to bind, which casts it and stores
 * the same object both as the root returned by getRoot and as interestText.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ItemInterestsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView interestText;

  private ItemInterestsBinding(@NonNull TextView rootView, @NonNull TextView interestText) {
    this.rootView = rootView;
    this.interestText = interestText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and interestText are one object, so setting text on interestText changes the root view.
    // A root that is not a TextView fails this cast with a ClassCastException.
    return new ItemInterestsBinding((TextView) rootView, (TextView) rootView);
  }
}
