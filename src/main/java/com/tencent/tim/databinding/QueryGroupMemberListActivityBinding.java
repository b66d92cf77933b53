/*
 * Binds a group member list screen: a LinearLayout root with an empty-state view, a RecyclerView,
 * a SmartRefreshLayout and a title bar. Both inflate overloads inflate that layout and defer to
 * bind. bind finds all four children by ID in a fixed order and throws on the first one that is
 * absent, so a returned instance has every field non-null. Each child is searched from the root,
 * not through another child, so nesting inside the layout does not affect the lookup.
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

public final class QueryGroupMemberListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout queryGroupEmptyLayout;

  @NonNull
  public final RecyclerView queryGroupListRv;

  @NonNull
  public final SmartRefreshLayout queryGroupRefreshLayout;

  @NonNull
  public final TitleBarLayout queryGroupTitleBar;

  private QueryGroupMemberListActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout queryGroupEmptyLayout, @NonNull RecyclerView queryGroupListRv,
      @NonNull SmartRefreshLayout queryGroupRefreshLayout,
      @NonNull TitleBarLayout queryGroupTitleBar) {
    this.rootView = rootView;
    this.queryGroupEmptyLayout = queryGroupEmptyLayout;
    this.queryGroupListRv = queryGroupListRv;
    this.queryGroupRefreshLayout = queryGroupRefreshLayout;
    this.queryGroupTitleBar = queryGroupTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueryGroupMemberListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueryGroupMemberListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached to during inflation. That
    // keeps the returned root as the inflated view, and the explicit addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.query_group_member_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueryGroupMemberListActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; the error below reports its ID.
    int id;
    // The checks run in this order: empty layout, list, refresh layout, title bar. For example, if
    // the list and the title bar are both missing, the block exits at the list and the error names
    // query_group_list_rv.
    missingId: {
      id = R.id.query_group_empty_layout;
      EmptyLayout queryGroupEmptyLayout = rootView.findViewById(id);
      if (queryGroupEmptyLayout == null) {
        break missingId;
      }

      id = R.id.query_group_list_rv;
      RecyclerView queryGroupListRv = rootView.findViewById(id);
      if (queryGroupListRv == null) {
        break missingId;
      }

      id = R.id.query_group_refresh_layout;
      SmartRefreshLayout queryGroupRefreshLayout = rootView.findViewById(id);
      if (queryGroupRefreshLayout == null) {
        break missingId;
      }

      id = R.id.query_group_title_bar;
      TitleBarLayout queryGroupTitleBar = rootView.findViewById(id);
      if (queryGroupTitleBar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four lookups succeed. A root of another
      // type throws a ClassCastException rather than the missing-view error.
      return new QueryGroupMemberListActivityBinding((LinearLayout) rootView,
          queryGroupEmptyLayout, queryGroupListRv, queryGroupRefreshLayout, queryGroupTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
