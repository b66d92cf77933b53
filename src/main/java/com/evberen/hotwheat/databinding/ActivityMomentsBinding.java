/*
 * Binds three views of the activity_moments layout to final fields, with the ConstraintLayout root
 * behind getRoot. Both inflate overloads lead to bind, which looks up each id in order and throws
 * at the first one missing.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;
import com.tencent.ui.widgets.magicindicator.MagicIndicator;

public final class ActivityMomentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator momentsTabIndicator;

  @NonNull
  public final TitleBarLayout momentsTitleBar;

  @NonNull
  public final ViewPager momentsViewPager;

  /**
   * Private; bind calls it only once all three views are found, so each field is non-null.
   */
  private ActivityMomentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator momentsTabIndicator, @NonNull TitleBarLayout momentsTitleBar,
      @NonNull ViewPager momentsViewPager) {
    this.rootView = rootView;
    this.momentsTabIndicator = momentsTabIndicator;
    this.momentsTitleBar = momentsTitleBar;
    this.momentsViewPager = momentsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so root layout params from XML are dropped and the view is not attached.
   */
  @NonNull
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the value passed to bind; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root; an absent moments_view_pager is reported only when
   * the indicator and title bar ids were both found first.
   */
  @NonNull
  public static ActivityMomentsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.moments_tab_indicator;
      MagicIndicator momentsTabIndicator = rootView.findViewById(id);
      if (momentsTabIndicator == null) {
        break missingId;
      }

      id = R.id.moments_title_bar;
      TitleBarLayout momentsTitleBar = rootView.findViewById(id);
      if (momentsTitleBar == null) {
        break missingId;
      }

      id = R.id.moments_view_pager;
      ViewPager momentsViewPager = rootView.findViewById(id);
      if (momentsViewPager == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for any other layout class.
      return new ActivityMomentsBinding((ConstraintLayout) rootView, momentsTabIndicator,
          momentsTitleBar, momentsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
