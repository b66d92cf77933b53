/*
 * Binds the item_interests_selectable layout, whose root is a single TextView, so there is nothing
 * to look up by ID. Both inflate overloads end in bind, which rejects a null root, casts it, and
 * keeps the same view twice.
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

public final class ItemInterestsSelectableBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView interestText;

  private ItemInterestsSelectableBinding(@NonNull TextView rootView,
      @NonNull TextView interestText) {
    this.rootView = rootView;
    this.interestText = interestText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestsSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestsSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching, when
    // asked for, happens next through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_interests_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestsSelectableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInterestsSelectableBinding((TextView) rootView, (TextView) rootView);
  }
}
