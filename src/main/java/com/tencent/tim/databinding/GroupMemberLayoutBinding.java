/*
 * Holds typed references to the views of the group_member_layout resource. That resource has a
 * LinearLayout root whose views include a TitleBarLayout, a search ConstraintLayout with an
 * AutoClearEditText and a TextView, a SmartRefreshLayout, a RecyclerView and an EmptyLayout.
 * Callers either inflate, which builds the view tree from the layout and hands its root to bind,
 * or call bind on a tree they already have. bind looks up each child once by ID and throws an
 * exception naming the first absent ID, so a returned binding never holds a null field.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tim.R;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

public final class GroupMemberLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts whatever root it receives to
   * LinearLayout, so a different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupAllMembers;

  @NonNull
  public final EmptyLayout groupMemberEmptyLayout;

  @NonNull
  public final AutoClearEditText groupMemberEtSearch;

  @NonNull
  public final SmartRefreshLayout groupMemberRefreshLayout;

  @NonNull
  public final ConstraintLayout groupMemberSearchLayout;

  @NonNull
  public final TitleBarLayout groupMemberTitleBar;

  @NonNull
  public final TextView groupMemberTvSearch;

  private GroupMemberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupAllMembers, @NonNull EmptyLayout groupMemberEmptyLayout,
      @NonNull AutoClearEditText groupMemberEtSearch,
      @NonNull SmartRefreshLayout groupMemberRefreshLayout,
      @NonNull ConstraintLayout groupMemberSearchLayout, @NonNull TitleBarLayout groupMemberTitleBar,
      @NonNull TextView groupMemberTvSearch) {
    this.rootView = rootView;
    this.groupAllMembers = groupAllMembers;
    this.groupMemberEmptyLayout = groupMemberEmptyLayout;
    this.groupMemberEtSearch = groupMemberEtSearch;
    this.groupMemberRefreshLayout = groupMemberRefreshLayout;
    this.groupMemberSearchLayout = groupMemberSearchLayout;
    this.groupMemberTitleBar = groupMemberTitleBar;
    this.groupMemberTvSearch = groupMemberTvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is false here and is done by addView below, so inflate returns the layout's own root rather
    // than the parent, and bind sees the right view.
    View root = inflater.inflate(R.layout.group_member_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so when a view is absent the break leaves id
    // holding exactly that ID for the error message after the block.
    missingId: {
      id = R.id.group_all_members;
      RecyclerView groupAllMembers = rootView.findViewById(id);
      if (groupAllMembers == null) {
        break missingId;
      }

      id = R.id.group_member_empty_layout;
      EmptyLayout groupMemberEmptyLayout = rootView.findViewById(id);
      if (groupMemberEmptyLayout == null) {
        break missingId;
      }

      id = R.id.group_member_et_search;
      AutoClearEditText groupMemberEtSearch = rootView.findViewById(id);
      if (groupMemberEtSearch == null) {
        break missingId;
      }

      id = R.id.group_member_refresh_layout;
      SmartRefreshLayout groupMemberRefreshLayout = rootView.findViewById(id);
      if (groupMemberRefreshLayout == null) {
        break missingId;
      }

      id = R.id.group_member_search_layout;
      ConstraintLayout groupMemberSearchLayout = rootView.findViewById(id);
      if (groupMemberSearchLayout == null) {
        break missingId;
      }

      id = R.id.group_member_title_bar;
      TitleBarLayout groupMemberTitleBar = rootView.findViewById(id);
      if (groupMemberTitleBar == null) {
        break missingId;
      }

      id = R.id.group_member_tv_search;
      TextView groupMemberTvSearch = rootView.findViewById(id);
      if (groupMemberTvSearch == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all seven lookups have succeeded.
      return new GroupMemberLayoutBinding((LinearLayout) rootView, groupAllMembers,
          groupMemberEmptyLayout, groupMemberEtSearch, groupMemberRefreshLayout,
          groupMemberSearchLayout, groupMemberTitleBar, groupMemberTvSearch);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form, so a layout without the list yields a message ending in id/group_all_members. It
    // throws Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
