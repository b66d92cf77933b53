/*
 * Binds the password input layout and exposes its single clearable edit text. inflate inflates the
 * resource and forwards the tree to bind. bind looks up the one child and either builds the
 * binding or throws a NullPointerException naming the missing ID.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.evberen.hotwheat.R;

public final class LayoutInputPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoClearEditText inputEtPassword;

  private LayoutInputPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoClearEditText inputEtPassword) {
    this.rootView = rootView;
    this.inputEtPassword = inputEtPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of the parent, so bind gets the layout itself; the
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the missing-ID message can only ever name input_et_password.
      id = R.id.input_et_password;
      AutoClearEditText inputEtPassword = rootView.findViewById(id);
      if (inputEtPassword == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the child
      // lookup has already succeeded.
      return new LayoutInputPasswordBinding((ConstraintLayout) rootView, inputEtPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
