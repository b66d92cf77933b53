/*
 * Wraps a layout whose root is itself a ProgressBar with no children to look up. inflate builds it
 * and passes it to bind, which only checks for null and casts.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ViewWebVideoProgressBinding implements ViewBinding {
  /**
   * The whole layout is this single ProgressBar, so getRoot is the only access point.
   */
  @NonNull
  private final ProgressBar rootView;

  private ViewWebVideoProgressBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the ProgressBar root is returned; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_web_video_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebVideoProgressBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure bind checks is a null root, reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar fails this cast with ClassCastException.
    return new ViewWebVideoProgressBinding((ProgressBar) rootView);
  }
}
