/*
 * Binds the three child views of the activity_look_up layout to final fields, with the
 * LinearLayout root returned by getRoot. The inflate overloads build the tree and call bind, which
 * looks each view up by id in order and throws if one is absent.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityLookUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView lookupQrCodeView;

  @NonNull
  public final LineControllerView lookupScanView;

  @NonNull
  public final TitleBarLayout lookupTitleBar;

  /**
   * Private; bind is the only caller and runs every null check first, so no field is ever null.
   */
  private ActivityLookUpBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView lookupQrCodeView, @NonNull LineControllerView lookupScanView,
      @NonNull TitleBarLayout lookupTitleBar) {
    this.rootView = rootView;
    this.lookupQrCodeView = lookupQrCodeView;
    this.lookupScanView = lookupScanView;
    this.lookupTitleBar = lookupTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLookUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLookUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, not the parent; when attachToParent
    // is true the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_look_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree holds all three ids; the first missing one, in
   * the order checked below, is named in the thrown message.
   */
  @NonNull
  public static ActivityLookUpBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.lookup_qr_code_view;
      LineControllerView lookupQrCodeView = rootView.findViewById(id);
      if (lookupQrCodeView == null) {
        break missingId;
      }

      id = R.id.lookup_scan_view;
      LineControllerView lookupScanView = rootView.findViewById(id);
      if (lookupScanView == null) {
        break missingId;
      }

      id = R.id.lookup_title_bar;
      TitleBarLayout lookupTitleBar = rootView.findViewById(id);
      if (lookupTitleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all three views
      // were found.
      return new ActivityLookUpBinding((LinearLayout) rootView, lookupQrCodeView, lookupScanView,
          lookupTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
