/*
 * Gives the report screen typed references to the five required views of its layout, which has a
 * LinearLayout root. inflate inflates the layout and calls bind. bind looks each view up by ID in
 * order and throws NullPointerException naming the first one absent. Otherwise it passes them all
 * to the private constructor.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * Holds only final view references, each set once by bind.
 */
public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportBtnSubmit;

  @NonNull
  public final EditText reportEtContent;

  @NonNull
  public final RecyclerView reportRecyclerView;

  @NonNull
  public final TitleBarLayout reportTitleBar;

  @NonNull
  public final TextView reportTvLength;

  /**
   * Private, so every instance comes from a bind in which all five lookups succeeded.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull TextView reportBtnSubmit,
      @NonNull EditText reportEtContent, @NonNull RecyclerView reportRecyclerView,
      @NonNull TitleBarLayout reportTitleBar, @NonNull TextView reportTvLength) {
    this.rootView = rootView;
    this.reportBtnSubmit = reportBtnSubmit;
    this.reportEtContent = reportEtContent;
    this.reportRecyclerView = reportRecyclerView;
    this.reportTitleBar = reportTitleBar;
    this.reportTvLength = reportTvLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root is returned for binding. A given parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order and each sets id first. If both report_et_content and report_tv_length
    // are absent, report_et_content is the one reported.
    missingId: {
      id = R.id.report_btn_submit;
      TextView reportBtnSubmit = rootView.findViewById(id);
      if (reportBtnSubmit == null) {
        break missingId;
      }

      id = R.id.report_et_content;
      EditText reportEtContent = rootView.findViewById(id);
      if (reportEtContent == null) {
        break missingId;
      }

      id = R.id.report_recycler_view;
      RecyclerView reportRecyclerView = rootView.findViewById(id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      id = R.id.report_title_bar;
      TitleBarLayout reportTitleBar = rootView.findViewById(id);
      if (reportTitleBar == null) {
        break missingId;
      }

      id = R.id.report_tv_length;
      TextView reportTvLength = rootView.findViewById(id);
      if (reportTvLength == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new ActivityReportBinding((LinearLayout) rootView, reportBtnSubmit, reportEtContent,
          reportRecyclerView, reportTitleBar, reportTvLength);
    }
    // Reached only via break. It converts id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
