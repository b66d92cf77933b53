/*
 * Wraps the web menu popup layout: a ConstraintLayout root with a cancel text, a divider text view
 * and a recycler list. inflate builds the layout and passes it to bind. bind looks up the three
 * children in order and throws naming the first absent one; otherwise it returns a holder with
 * fixed references.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class PopupWebMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView webMenuCancel;

  /**
   * The divider is typed as TextView, so the view at web_menu_divider must be a TextView or
   * subclass.
   */
  @NonNull
  public final TextView webMenuDivider;

  /**
   * The list inside the menu; bind only finds it, and setting an adapter or layout manager is left
   * to the caller.
   */
  @NonNull
  public final RecyclerView webMenuRecycler;

  private PopupWebMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView webMenuCancel,
      @NonNull TextView webMenuDivider, @NonNull RecyclerView webMenuRecycler) {
    this.rootView = rootView;
    this.webMenuCancel = webMenuCancel;
    this.webMenuDivider = webMenuDivider;
    this.webMenuRecycler = webMenuRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWebMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root keeps default layout params until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWebMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the layout root; a requested attach
    // happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_web_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWebMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Three lookups in order; a break leaves id on the failed one. For example, with
    // web_menu_divider absent, web_menu_recycler is never looked up.
    missingId: {
      id = R.id.web_menu_cancel;
      TextView webMenuCancel = rootView.findViewById(id);
      if (webMenuCancel == null) {
        break missingId;
      }

      id = R.id.web_menu_divider;
      TextView webMenuDivider = rootView.findViewById(id);
      if (webMenuDivider == null) {
        break missingId;
      }

      id = R.id.web_menu_recycler;
      RecyclerView webMenuRecycler = rootView.findViewById(id);
      if (webMenuRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PopupWebMenuBinding((ConstraintLayout) rootView, webMenuCancel, webMenuDivider,
          webMenuRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
