/*
 * Binds a photo item layout: a FrameLayout root, also exposed as itemPhotoRoot, holding a
 * ProgressBar and a PhotoView found by id. Inflation stays detached unless attachToParent asks for
 * addView. bind throws a NullPointerException naming the first of the two ids it cannot find.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.tim.component.photoviewer.photoview.PhotoView;

public final class LayoutPhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar itemPhotoLoading;

  @NonNull
  public final FrameLayout itemPhotoRoot;

  @NonNull
  public final PhotoView itemPhotoView;

  private LayoutPhotoViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar itemPhotoLoading, @NonNull FrameLayout itemPhotoRoot,
      @NonNull PhotoView itemPhotoView) {
    this.rootView = rootView;
    this.itemPhotoLoading = itemPhotoLoading;
    this.itemPhotoRoot = itemPhotoRoot;
    this.itemPhotoView = itemPhotoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The loading bar is looked up first, so if both children are missing the message names
      // item_photo_loading.
      id = R.id.item_photo_loading;
      ProgressBar itemPhotoLoading = (ProgressBar) rootView.findViewById(id);
      if (itemPhotoLoading == null) {
        break missingId;
      }

      // The root cast sits between the two lookups. A root that is not a FrameLayout and lacks the
      // progress bar reports the missing id, but one that has the progress bar throws
      // ClassCastException here before the photo view is checked.
      FrameLayout itemPhotoRoot = (FrameLayout) rootView;

      id = R.id.item_photo_view;
      PhotoView itemPhotoView = (PhotoView) rootView.findViewById(id);
      if (itemPhotoView == null) {
        break missingId;
      }

      return new LayoutPhotoViewBinding((FrameLayout) rootView, itemPhotoLoading, itemPhotoRoot,
          itemPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
