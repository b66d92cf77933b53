/*
 * Wraps the dialog_date_picker layout, a ConstraintLayout root holding one ImageView and two
 * CustomTextViews, so callers reach those views through final fields instead of repeated lookups.
 * Either inflate overload builds the view tree and hands it to bind. bind looks up every required
 * child once and throws if any is absent. bind can also be called directly on a tree inflated
 * elsewhere.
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

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView datePickerCancel;

  @NonNull
  public final CustomTextView datePickerSubmit;

  @NonNull
  public final CustomTextView datePickerTitle;

  private DialogDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView datePickerCancel, @NonNull CustomTextView datePickerSubmit,
      @NonNull CustomTextView datePickerTitle) {
    this.rootView = rootView;
    this.datePickerCancel = datePickerCancel;
    this.datePickerSubmit = datePickerSubmit;
    this.datePickerTitle = datePickerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view
    // to it. Attachment happens below only on request, so passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Bind each required view; break out with the id of the first one missing.
    int id;
    // Each lookup first stores its id in id, so when a view is missing the break leaves id naming
    // it. For example, with the cancel view found but date_picker_submit absent, id equals
    // R.id.date_picker_submit and the message below carries that resource name.
    missingId: {
      id = R.id.date_picker_cancel;
      ImageView datePickerCancel = rootView.findViewById(id);
      if (datePickerCancel == null) {
        break missingId;
      }

      id = R.id.date_picker_submit;
      CustomTextView datePickerSubmit = rootView.findViewById(id);
      if (datePickerSubmit == null) {
        break missingId;
      }

      id = R.id.date_picker_title;
      CustomTextView datePickerTitle = rootView.findViewById(id);
      if (datePickerTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // ConstraintLayout.
      return new DialogDatePickerBinding((ConstraintLayout) rootView, datePickerCancel,
          datePickerSubmit, datePickerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
