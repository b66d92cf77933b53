/*
 * Binds the activity_photoviewer layout, whose root is itself the ViewPagerFixed pager. bind does
 * no id lookup and only wraps the root, so getRoot() and photoViewerPager return the same object.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.tim.component.photoviewer.ViewPagerFixed;

public final class ActivityPhotoviewerBinding implements ViewBinding {
  @NonNull
  private final ViewPagerFixed rootView;

  @NonNull
  public final ViewPagerFixed photoViewerPager;

  private ActivityPhotoviewerBinding(@NonNull ViewPagerFixed rootView,
      @NonNull ViewPagerFixed photoViewerPager) {
    this.rootView = rootView;
    this.photoViewerPager = photoViewerPager;
  }

  @Override
  @NonNull
  public ViewPagerFixed getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoviewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets parent-based layout params. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photoviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoviewerBinding bind(@NonNull View rootView) {
    // With no ids to search there is no missing-id path; the only check is this null test, which
    // reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ViewPagerFixed.
    ViewPagerFixed photoViewerPager = (ViewPagerFixed) rootView;

    return new ActivityPhotoviewerBinding((ViewPagerFixed) rootView, photoViewerPager);
  }
}
