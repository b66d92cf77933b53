/*
 * Gives typed access to the two required children of the dynamics layout, a FrameLayout container
 * and a title bar, under a ConstraintLayout root. inflate creates the tree from the layout
 * resource and hands its root to bind. bind looks up both views by id and builds the binding only
 * if both are present. Otherwise it throws a NullPointerException naming the first view it could
 * not find.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityDynamicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dynamicsFlContainer;

  @NonNull
  public final TitleBarLayout dynamicsTitleBar;

  private ActivityDynamicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dynamicsFlContainer, @NonNull TitleBarLayout dynamicsTitleBar) {
    this.rootView = rootView;
    this.dynamicsFlContainer = dynamicsFlContainer;
    this.dynamicsTitleBar = dynamicsTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the new root rather than the parent. Attaching
    // happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dynamics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Lookups run in a fixed order, so if both views are absent only the container, which is
    // checked first, is named in the error.
    missingId: {
      id = R.id.dynamics_fl_container;
      FrameLayout dynamicsFlContainer = rootView.findViewById(id);
      if (dynamicsFlContainer == null) {
        break missingId;
      }

      id = R.id.dynamics_title_bar;
      TitleBarLayout dynamicsTitleBar = rootView.findViewById(id);
      if (dynamicsTitleBar == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout, matching the return type of
      // getRoot.
      return new ActivityDynamicsBinding((ConstraintLayout) rootView, dynamicsFlContainer,
          dynamicsTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
