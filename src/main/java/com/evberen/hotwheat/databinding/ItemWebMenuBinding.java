/*
 * Binds the item_web_menu layout, a ConstraintLayout root with two text views. inflate creates the
 * view tree and passes its root to bind. bind checks both children before building the binding, so
 * the public fields are set only when both views exist in the given tree.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ItemWebMenuBinding implements ViewBinding {
  /**
   * Private root, returned typed as ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView webMenuDivider;

  @NonNull
  public final TextView webMenuLabel;

  private ItemWebMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView webMenuDivider, @NonNull TextView webMenuLabel) {
    this.rootView = rootView;
    this.webMenuDivider = webMenuDivider;
    this.webMenuLabel = webMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root, with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation. A non-null parent only shapes its layout
    // parameters, and the optional attach comes next.
    View root = inflater.inflate(R.layout.item_web_menu, parent, false);
    if (attachToParent) {
      // attachToParent true requires parent to be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.web_menu_divider;
      // Searched by id in the whole subtree under rootView, including rootView itself.
      TextView webMenuDivider = rootView.findViewById(id);
      if (webMenuDivider == null) {
        break missingId;
      }

      id = R.id.web_menu_label;
      TextView webMenuLabel = rootView.findViewById(id);
      if (webMenuLabel == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new ItemWebMenuBinding((ConstraintLayout) rootView, webMenuDivider, webMenuLabel);
    }
    // Gives the failing id's resource name to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
