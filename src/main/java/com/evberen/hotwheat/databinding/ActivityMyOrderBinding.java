/*
 * Binds the order screen layout, a LinearLayout holding a title bar, a TabLayout and a
 * NoScrollViewPager, to typed fields. inflate loads the layout and calls bind, which checks the
 * three views in order and throws on the first one absent. Callers can therefore use all three
 * fields without null checks.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.utils.NoScrollViewPager;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * Reached only from bind, once all three lookups have returned views.
   */
  private ActivityMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout aboutTitleBar, @NonNull TabLayout tabLayout,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each step stores its id before searching, so on break the exception reports the view that
    // failed.
    missingId: {
      id = R.id.about_title_bar;
      TitleBarLayout aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the view given to bind to be a LinearLayout, or ClassCastException is
      // raised.
      return new ActivityMyOrderBinding((LinearLayout) rootView, aboutTitleBar, tabLayout,
          viewPager);
    }
    // For example, if tabLayout is missing the checks stop there, viewPager is never looked up,
    // and the message names tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
