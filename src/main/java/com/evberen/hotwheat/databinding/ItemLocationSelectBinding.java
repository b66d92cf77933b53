/*
 * Binds the item_location_select layout: a FrameLayout root holding one CustomTextView found by
 * ID. inflate loads the layout and passes its root to bind. bind looks up location_select_text and
 * either returns a binding holding both views or throws a NullPointerException naming the missing
 * ID.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;

public final class ItemLocationSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView locationSelectText;

  private ItemLocationSelectBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView locationSelectText) {
    this.rootView = rootView;
    this.locationSelectText = locationSelectText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.location_select_text;
      CustomTextView locationSelectText = rootView.findViewById(id);
      if (locationSelectText == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws a ClassCastException even though the
      // child was found.
      return new ItemLocationSelectBinding((FrameLayout) rootView, locationSelectText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
