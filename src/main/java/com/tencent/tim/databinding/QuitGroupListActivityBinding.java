/*
 * Binds a screen layout with a LinearLayout root containing an empty-state view, a
 * SmartRefreshLayout, a RecyclerView and a title bar. Both inflate overloads inflate the layout
 * and hand the root to bind, which can also be called directly on an existing view. bind resolves
 * the four children by ID in a fixed order and stops at the first missing one. Only a fully
 * resolved set of views becomes an instance.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tim.R;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

public final class QuitGroupListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout quitListEmptyLayout;

  @NonNull
  public final SmartRefreshLayout quitListRefreshLayout;

  @NonNull
  public final RecyclerView quitListRv;

  @NonNull
  public final TitleBarLayout quitListTitlebar;

  private QuitGroupListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout quitListEmptyLayout, @NonNull SmartRefreshLayout quitListRefreshLayout,
      @NonNull RecyclerView quitListRv, @NonNull TitleBarLayout quitListTitlebar) {
    this.rootView = rootView;
    this.quitListEmptyLayout = quitListEmptyLayout;
    this.quitListRefreshLayout = quitListRefreshLayout;
    this.quitListRv = quitListRv;
    this.quitListTitlebar = quitListTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitGroupListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitGroupListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params without the view being attached. The addView below
    // attaches it on request and requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.quit_group_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitGroupListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its ID.
    int id;
    // Lookups run empty layout, refresh layout, list, title bar. For example, if both the refresh
    // layout and the title bar are absent, the block exits at the refresh layout and the error
    // names quit_list_refresh_layout.
    missingId: {
      id = R.id.quit_list_empty_layout;
      EmptyLayout quitListEmptyLayout = rootView.findViewById(id);
      if (quitListEmptyLayout == null) {
        break missingId;
      }

      id = R.id.quit_list_refresh_layout;
      SmartRefreshLayout quitListRefreshLayout = rootView.findViewById(id);
      if (quitListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.quit_list_rv;
      RecyclerView quitListRv = rootView.findViewById(id);
      if (quitListRv == null) {
        break missingId;
      }

      id = R.id.quit_list_titlebar;
      TitleBarLayout quitListTitlebar = rootView.findViewById(id);
      if (quitListTitlebar == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a LinearLayout
      // therefore throws a ClassCastException instead of the missing-view error.
      return new QuitGroupListActivityBinding((LinearLayout) rootView, quitListEmptyLayout,
          quitListRefreshLayout, quitListRv, quitListTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
