/*
 * Collects the views of the dialog_location_select layout: a ConstraintLayout root with a cancel
 * ImageView, a MagicIndicator, two CustomTextViews and a ViewPager. Construction goes through
 * bind, which is reached from either inflate overload or called directly. bind looks each view up
 * under the root and throws before any instance exists if one is missing. This class only exposes
 * the indicator and the pager; it does not connect them.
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
import androidx.viewpager.widget.ViewPager;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.widgets.magicindicator.MagicIndicator;

public final class DialogLocationSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView locationSelectCancel;

  @NonNull
  public final MagicIndicator locationSelectIndicator;

  @NonNull
  public final CustomTextView locationSelectSubmit;

  @NonNull
  public final CustomTextView locationSelectTitle;

  @NonNull
  public final ViewPager locationSelectViewPager;

  private DialogLocationSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView locationSelectCancel, @NonNull MagicIndicator locationSelectIndicator,
      @NonNull CustomTextView locationSelectSubmit, @NonNull CustomTextView locationSelectTitle,
      @NonNull ViewPager locationSelectViewPager) {
    this.rootView = rootView;
    this.locationSelectCancel = locationSelectCancel;
    this.locationSelectIndicator = locationSelectIndicator;
    this.locationSelectSubmit = locationSelectSubmit;
    this.locationSelectTitle = locationSelectTitle;
    this.locationSelectViewPager = locationSelectViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets parent's layout params apply to the root.
    // The explicit addView attaches the root only on request, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationSelectBinding bind(@NonNull View rootView) {
    // Bind each required view; break out with the id of the first one missing.
    int id;
    // Five lookups run in the order cancel, indicator, submit, title, view pager. id is reassigned
    // before each one, so a break reports exactly the first missing view, e.g.
    // location_select_indicator if it alone is absent, even though later views exist.
    missingId: {
      id = R.id.location_select_cancel;
      ImageView locationSelectCancel = rootView.findViewById(id);
      if (locationSelectCancel == null) {
        break missingId;
      }

      id = R.id.location_select_indicator;
      MagicIndicator locationSelectIndicator = rootView.findViewById(id);
      if (locationSelectIndicator == null) {
        break missingId;
      }

      id = R.id.location_select_submit;
      CustomTextView locationSelectSubmit = rootView.findViewById(id);
      if (locationSelectSubmit == null) {
        break missingId;
      }

      id = R.id.location_select_title;
      CustomTextView locationSelectTitle = rootView.findViewById(id);
      if (locationSelectTitle == null) {
        break missingId;
      }

      id = R.id.location_select_view_pager;
      ViewPager locationSelectViewPager = rootView.findViewById(id);
      if (locationSelectViewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups found views. The cast requires the root passed in to be
      // a ConstraintLayout.
      return new DialogLocationSelectBinding((ConstraintLayout) rootView, locationSelectCancel,
          locationSelectIndicator, locationSelectSubmit, locationSelectTitle,
          locationSelectViewPager);
    }
    // The missing view is reported as a NullPointerException, with the resolved resource name of
    // its id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
