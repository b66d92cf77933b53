/*
 * Wraps the search input layout so callers reach its views through typed fields instead of doing
 * their own lookups. Either inflate overload builds the layout and passes the root to bind. bind
 * finds each child by id and throws at the first one that is absent, naming it. Otherwise it
 * returns a holder whose fields never change after construction.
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

import com.dalnoza.widgets.AutoClearEditText;
import com.evberen.hotwheat.R;

public final class LayoutSearchInputBinding implements ViewBinding {
  /**
   * Top-level view of the layout, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchBtnSubmit;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout searchContentLayout;

  @NonNull
  public final AutoClearEditText searchInput;

  @NonNull
  public final TextView searchInputHint;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private LayoutSearchInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchBtnSubmit, @NonNull ConstraintLayout searchContentLayout,
      @NonNull AutoClearEditText searchInput, @NonNull TextView searchInputHint) {
    this.rootView = rootView;
    this.searchBtnSubmit = searchBtnSubmit;
    this.searchContentLayout = searchContentLayout;
    this.searchInput = searchInput;
    this.searchInputHint = searchInputHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent,
    // while the parent can still supply layout params. Attaching is done below by hand. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_search_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A lookup that finds nothing breaks out of this labelled block with id still holding its
    // value. For example, if search_input is absent, id is R.id.search_input and the message below
    // names that resource. Lookups run in order, so only the first absent view is reported.
    missingId: {
      id = R.id.search_btn_submit;
      TextView searchBtnSubmit = rootView.findViewById(id);
      if (searchBtnSubmit == null) {
        break missingId;
      }

      // The root itself is the search content layout.
      ConstraintLayout searchContentLayout = (ConstraintLayout) rootView;

      id = R.id.search_input;
      AutoClearEditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_input_hint;
      TextView searchInputHint = rootView.findViewById(id);
      if (searchInputHint == null) {
        break missingId;
      }

      return new LayoutSearchInputBinding((ConstraintLayout) rootView, searchBtnSubmit,
          searchContentLayout, searchInput, searchInputHint);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
