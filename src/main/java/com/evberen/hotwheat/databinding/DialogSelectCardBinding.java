/*
 * Wraps the dialog_select_card layout: a ConstraintLayout root containing a cancel ImageView, a
 * RecyclerView list and two CustomTextViews for submit and title. Both inflate overloads end in
 * bind, which finds the four children, and only bind calls the private constructor. The
 * RecyclerView is handed over as found; this class sets no adapter or layout manager.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;

public final class DialogSelectCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogSelectCancel;

  @NonNull
  public final RecyclerView dialogSelectList;

  @NonNull
  public final CustomTextView dialogSelectSubmit;

  @NonNull
  public final CustomTextView dialogSelectTitle;

  private DialogSelectCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogSelectCancel, @NonNull RecyclerView dialogSelectList,
      @NonNull CustomTextView dialogSelectSubmit, @NonNull CustomTextView dialogSelectTitle) {
    this.rootView = rootView;
    this.dialogSelectCancel = dialogSelectCancel;
    this.dialogSelectList = dialogSelectList;
    this.dialogSelectSubmit = dialogSelectSubmit;
    this.dialogSelectTitle = dialogSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself, so root is the dialog's own
    // ConstraintLayout. Attaching to parent is a separate, optional step.
    View root = inflater.inflate(R.layout.dialog_select_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCardBinding bind(@NonNull View rootView) {
    // Bind each required view; break out with the id of the first one missing.
    int id;
    // Each check either stores a found view or breaks with id set to the missing one. Reaching the
    // return means all four were present; a break at dialog_select_list, for example, leaves id as
    // R.id.dialog_select_list.
    missingId: {
      id = R.id.dialog_select_cancel;
      ImageView dialogSelectCancel = rootView.findViewById(id);
      if (dialogSelectCancel == null) {
        break missingId;
      }

      id = R.id.dialog_select_list;
      RecyclerView dialogSelectList = rootView.findViewById(id);
      if (dialogSelectList == null) {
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

      // Casting fails with ClassCastException when bind is given a tree whose root is not a
      // ConstraintLayout.
      return new DialogSelectCardBinding((ConstraintLayout) rootView, dialogSelectCancel,
          dialogSelectList, dialogSelectSubmit, dialogSelectTitle);
    }
    // Resolving the name puts the readable resource name, rather than a raw integer id, into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
