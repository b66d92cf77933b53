/*
 * Binds the dialog_single_select layout to typed references for its cancel image, submit and title
 * text views and wheel view, so callers can reach them without repeated lookups. Both inflate
 * methods end in bind, and a caller can also pass an already inflated root straight to bind. bind
 * resolves every view once and fails on the first one that is absent, so any instance it returns
 * holds all four views.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.widgets.wheelview.WheelView;

public final class DialogSingleSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogSelectCancel;

  @NonNull
  public final CustomTextView dialogSelectSubmit;

  @NonNull
  public final CustomTextView dialogSelectTitle;

  @NonNull
  public final WheelView dialogSelectWheelView;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found.
   */
  private DialogSingleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogSelectCancel, @NonNull CustomTextView dialogSelectSubmit,
      @NonNull CustomTextView dialogSelectTitle, @NonNull WheelView dialogSelectWheelView) {
    this.rootView = rootView;
    this.dialogSelectCancel = dialogSelectCancel;
    this.dialogSelectSubmit = dialogSelectSubmit;
    this.dialogSelectTitle = dialogSelectTitle;
    this.dialogSelectWheelView = dialogSelectWheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // separately just below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleSelectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The id is reassigned before each lookup, so when a break fires it still holds the view that
    // failed. For example, if the submit view is absent, the message names dialog_select_submit
    // even when the title is absent too.
    missingId: {
      id = R.id.dialog_select_cancel;
      ImageView dialogSelectCancel = rootView.findViewById(id);
      if (dialogSelectCancel == null) {
        break missingId;
      }

      id = R.id.dialog_select_submit;
      CustomTextView dialogSelectSubmit = rootView.findViewById(id);
      if (dialogSelectSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_select_title;
      CustomTextView dialogSelectTitle = rootView.findViewById(id);
      if (dialogSelectTitle == null) {
        break missingId;
      }

      id = R.id.dialog_select_wheel_view;
      WheelView dialogSelectWheelView = rootView.findViewById(id);
      if (dialogSelectWheelView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type raises ClassCastException here
      // instead of a missing-view error.
      return new DialogSingleSelectBinding((ConstraintLayout) rootView, dialogSelectCancel,
          dialogSelectSubmit, dialogSelectTitle, dialogSelectWheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
