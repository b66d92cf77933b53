/*
 * Binds the activity_input layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds five descendant views by id and stores them, with the root, in an
 * immutable holder that callers read through getRoot() and the public final fields. If any of the
 * five views is missing, bind throws a NullPointerException naming its id, so a binding is never
 * half filled.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.tencent.tim.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * Every view is looked up once in bind, and the fields are final afterwards, so a binding stays
 * tied to the single view tree it was built from.
 */
public final class ActivityInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEtMulti;

  @NonNull
  public final AutoClearEditText inputEtSingle;

  @NonNull
  public final FrameLayout inputMultiLayout;

  @NonNull
  public final TextView inputTextNumber;

  @NonNull
  public final TitleBarLayout inputTitleBar;

  private ActivityInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEtMulti,
      @NonNull AutoClearEditText inputEtSingle, @NonNull FrameLayout inputMultiLayout,
      @NonNull TextView inputTextNumber, @NonNull TitleBarLayout inputTitleBar) {
    this.rootView = rootView;
    this.inputEtMulti = inputEtMulti;
    this.inputEtSingle = inputEtSingle;
    this.inputMultiLayout = inputMultiLayout;
    this.inputTextNumber = inputTextNumber;
    this.inputTitleBar = inputTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to parent without adding it yet. If attachToParent is true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // id is assigned before each lookup, so on a break it still holds the id of the view that
      // was not found.
      id = R.id.input_et_multi;
      EditText inputEtMulti = rootView.findViewById(id);
      if (inputEtMulti == null) {
        break missingId;
      }

      id = R.id.input_et_single;
      AutoClearEditText inputEtSingle = rootView.findViewById(id);
      if (inputEtSingle == null) {
        break missingId;
      }

      id = R.id.input_multi_layout;
      FrameLayout inputMultiLayout = rootView.findViewById(id);
      if (inputMultiLayout == null) {
        break missingId;
      }

      id = R.id.input_text_number;
      TextView inputTextNumber = rootView.findViewById(id);
      if (inputTextNumber == null) {
        break missingId;
      }

      id = R.id.input_title_bar;
      TitleBarLayout inputTitleBar = rootView.findViewById(id);
      if (inputTitleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInputBinding((LinearLayout) rootView, inputEtMulti, inputEtSingle,
          inputMultiLayout, inputTextNumber, inputTitleBar);
    }
    // getResourceName returns the full package:type/entry name, so a missing input_et_single
    // yields a message ending in id/input_et_single.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
