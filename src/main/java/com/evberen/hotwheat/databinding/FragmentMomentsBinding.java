/*
 * Binds the fragment_moments layout, whose root is a ConstraintLayout, to seven typed fields.
 * inflate builds the view tree and passes its root to bind, which finds each child by ID and
 * passes them to the private constructor. The fields are final references fixed at bind time. A
 * layout lacking any of the seven IDs yields no binding, because bind throws.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

/**
 * Holds only final view references. getRoot exposes the ConstraintLayout, and the public fields
 * expose its descendants found by ID.
 */
public final class FragmentMomentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is part of the required set too, so the layout must give it this ID or bind
   * throws.
   */
  @NonNull
  public final Guideline discoveryHeaderBgGuide;

  @NonNull
  public final ClassicsHeader discoveryRefreshHeader;

  @NonNull
  public final EmptyLayout momentsEmptyLayout;

  @NonNull
  public final SimpleDraweeView momentsHeaderBg;

  @NonNull
  public final RecyclerView momentsRecyclerView;

  @NonNull
  public final SmartRefreshLayout momentsRefreshLayout;

  @NonNull
  public final TitleBarLayout momentsTitleBar;

  private FragmentMomentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline discoveryHeaderBgGuide, @NonNull ClassicsHeader discoveryRefreshHeader,
      @NonNull EmptyLayout momentsEmptyLayout, @NonNull SimpleDraweeView momentsHeaderBg,
      @NonNull RecyclerView momentsRecyclerView, @NonNull SmartRefreshLayout momentsRefreshLayout,
      @NonNull TitleBarLayout momentsTitleBar) {
    this.rootView = rootView;
    this.discoveryHeaderBgGuide = discoveryHeaderBgGuide;
    this.discoveryRefreshHeader = discoveryRefreshHeader;
    this.momentsEmptyLayout = momentsEmptyLayout;
    this.momentsHeaderBg = momentsHeaderBg;
    this.momentsRecyclerView = momentsRecyclerView;
    this.momentsRefreshLayout = momentsRefreshLayout;
    this.momentsTitleBar = momentsTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root itself. parent must be
    // non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMomentsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // A break skips every remaining lookup. For example, with both moments_empty_layout and
    // moments_title_bar absent, only moments_empty_layout is reported.
    missingId: {
      id = R.id.discovery_header_bg_guide;
      Guideline discoveryHeaderBgGuide = (Guideline) rootView.findViewById(id);
      if (discoveryHeaderBgGuide == null) {
        break missingId;
      }

      id = R.id.discovery_refresh_header;
      ClassicsHeader discoveryRefreshHeader = (ClassicsHeader) rootView.findViewById(id);
      if (discoveryRefreshHeader == null) {
        break missingId;
      }

      id = R.id.moments_empty_layout;
      EmptyLayout momentsEmptyLayout = (EmptyLayout) rootView.findViewById(id);
      if (momentsEmptyLayout == null) {
        break missingId;
      }

      id = R.id.moments_header_bg;
      SimpleDraweeView momentsHeaderBg = (SimpleDraweeView) rootView.findViewById(id);
      if (momentsHeaderBg == null) {
        break missingId;
      }

      id = R.id.moments_recycler_view;
      RecyclerView momentsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (momentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.moments_refresh_layout;
      // A view of another class under this ID throws ClassCastException at the cast, not the
      // missing-view exception.
      SmartRefreshLayout momentsRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (momentsRefreshLayout == null) {
        break missingId;
      }

      id = R.id.moments_title_bar;
      TitleBarLayout momentsTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (momentsTitleBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another class fails even after all
      // seven IDs were found.
      return new FragmentMomentsBinding((ConstraintLayout) rootView, discoveryHeaderBgGuide,
          discoveryRefreshHeader, momentsEmptyLayout, momentsHeaderBg, momentsRecyclerView,
          momentsRefreshLayout, momentsTitleBar);
    }
    // For example, a missing title bar is reported as "com.evberen.hotwheat:id/moments_title_bar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above. A full pass has already returned before
    // this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
