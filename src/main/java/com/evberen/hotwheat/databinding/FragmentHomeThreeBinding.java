/*
 * Binds the fragment_home_three layout to its tab indicator, title bar and view pager under a
 * ConstraintLayout root. inflate creates the tree, attaches it to the parent only when requested,
 * and passes it to bind. bind looks up the three views in a fixed order and either returns an
 * instance holding all of them or throws with the name of the first absent one.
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

public final class FragmentHomeThreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator momentsTabIndicator;

  @NonNull
  public final TitleBarLayout momentsTitleBar;

  @NonNull
  public final ViewPager momentsViewPager;

  private FragmentHomeThreeBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeThreeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order is indicator, title bar, view pager. If only the view pager is absent, the first
    // two lookups pass and the error names moments_view_pager.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before the
      // instance is built.
      return new FragmentHomeThreeBinding((ConstraintLayout) rootView, momentsTabIndicator,
          momentsTitleBar, momentsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
