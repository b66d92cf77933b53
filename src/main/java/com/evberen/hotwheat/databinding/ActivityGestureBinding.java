/*
 * Maps the gesture layout's FrameLayout root and four of its descendants, namely two text views,
 * an edit field and a ConstraintLayout that groups them, onto final fields. Callers obtain an
 * instance only through inflate or bind. inflate creates the tree and passes it to bind, which
 * checks each id in turn. bind returns a fully populated binding or throws a NullPointerException
 * with the resource name of the first view not found.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;

public final class ActivityGestureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView gestureInputSubmit;

  @NonNull
  public final CustomTextView gestureInputTitle;

  @NonNull
  public final AutoClearEditText gestureInputVerify;

  /**
   * Located by id like the other children, not taken from the root. Its lookup is checked last, so
   * it is reported only when the three views before it exist.
   */
  @NonNull
  public final ConstraintLayout gestureVerifyLayout;

  private ActivityGestureBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView gestureInputSubmit, @NonNull CustomTextView gestureInputTitle,
      @NonNull AutoClearEditText gestureInputVerify,
      @NonNull ConstraintLayout gestureVerifyLayout) {
    this.rootView = rootView;
    this.gestureInputSubmit = gestureInputSubmit;
    this.gestureInputTitle = gestureInputTitle;
    this.gestureInputVerify = gestureInputVerify;
    this.gestureVerifyLayout = gestureVerifyLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the new root. Attaching is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The lookup order below decides which view the error names when more than one is missing.
    missingId: {
      id = R.id.gesture_input_submit;
      CustomTextView gestureInputSubmit = rootView.findViewById(id);
      if (gestureInputSubmit == null) {
        break missingId;
      }

      id = R.id.gesture_input_title;
      CustomTextView gestureInputTitle = rootView.findViewById(id);
      if (gestureInputTitle == null) {
        break missingId;
      }

      id = R.id.gesture_input_verify;
      AutoClearEditText gestureInputVerify = rootView.findViewById(id);
      if (gestureInputVerify == null) {
        break missingId;
      }

      id = R.id.gesture_verify_layout;
      ConstraintLayout gestureVerifyLayout = rootView.findViewById(id);
      if (gestureVerifyLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a different root type throws
      // ClassCastException here.
      return new ActivityGestureBinding((FrameLayout) rootView, gestureInputSubmit,
          gestureInputTitle, gestureInputVerify, gestureVerifyLayout);
    }
    // For an absent edit field, the message ends with a name of the form
    // package:id/gesture_input_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
