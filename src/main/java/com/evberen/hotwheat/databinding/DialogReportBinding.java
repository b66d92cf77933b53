/*
 * Exposes the two TextViews of the dialog_report layout, reportBtnCancel and reportBtnSubmit,
 * under its LinearLayout root. inflate builds the tree and calls bind, which checks both views
 * before creating the binding. A caller therefore either gets both views non-null or an exception.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportBtnCancel;

  @NonNull
  public final TextView reportBtnSubmit;

  private DialogReportBinding(@NonNull LinearLayout rootView, @NonNull TextView reportBtnCancel,
      @NonNull TextView reportBtnSubmit) {
    this.rootView = rootView;
    this.reportBtnCancel = reportBtnCancel;
    this.reportBtnSubmit = reportBtnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to generate layout params from, so the
    // root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Bind each required view; break out with the id of the first one missing.
    int id;
    // If report_btn_cancel is missing, the submit lookup never runs, and id still holds the cancel
    // id when control reaches the throw.
    missingId: {
      id = R.id.report_btn_cancel;
      TextView reportBtnCancel = rootView.findViewById(id);
      if (reportBtnCancel == null) {
        break missingId;
      }

      id = R.id.report_btn_submit;
      TextView reportBtnSubmit = rootView.findViewById(id);
      if (reportBtnSubmit == null) {
        break missingId;
      }

      return new DialogReportBinding((LinearLayout) rootView, reportBtnCancel, reportBtnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
