/*
 * Binds the contact_list layout, whose root is a ConstraintLayout, to an object with one final
 * public field per required child, six in all. inflate turns the layout resource into views and
 * delegates to bind. bind resolves each child by id and constructs the instance only once all six
 * are present; otherwise it throws. Callers use the fields directly and add getRoot() to their
 * hierarchy.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tim.R;
import com.tencent.tim.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.ui.view.EmptyLayout;

public final class ContactListBinding implements ViewBinding {
  /**
   * Returned by getRoot() with its concrete ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout contactEmptyLayout;

  @NonNull
  public final IndexBar contactIndexBar;

  @NonNull
  public final ProgressBar contactLoadingBar;

  @NonNull
  public final RecyclerView contactMemberList;

  @NonNull
  public final SmartRefreshLayout contactRefreshLayout;

  @NonNull
  public final TextView contactTvSideBarHint;

  private ContactListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout contactEmptyLayout, @NonNull IndexBar contactIndexBar,
      @NonNull ProgressBar contactLoadingBar, @NonNull RecyclerView contactMemberList,
      @NonNull SmartRefreshLayout contactRefreshLayout, @NonNull TextView contactTvSideBarHint) {
    this.rootView = rootView;
    this.contactEmptyLayout = contactEmptyLayout;
    this.contactIndexBar = contactIndexBar;
    this.contactLoadingBar = contactLoadingBar;
    this.contactMemberList = contactMemberList;
    this.contactRefreshLayout = contactRefreshLayout;
    this.contactTvSideBarHint = contactTvSideBarHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment; the resulting root carries no layout
   * params from a container.
   */
  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout's own root, which bind then casts;
    // attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.contact_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // findViewById searches the given view and all its descendants, so these lookups succeed
    // wherever the ids sit in the tree. They run in this fixed order, so with contact_indexBar and
    // contact_tvSideBarHint both absent, the error names contact_indexBar.
    missingId: {
      id = R.id.contact_empty_layout;
      EmptyLayout contactEmptyLayout = rootView.findViewById(id);
      if (contactEmptyLayout == null) {
        break missingId;
      }

      id = R.id.contact_indexBar;
      IndexBar contactIndexBar = rootView.findViewById(id);
      if (contactIndexBar == null) {
        break missingId;
      }

      id = R.id.contact_loading_bar;
      ProgressBar contactLoadingBar = rootView.findViewById(id);
      if (contactLoadingBar == null) {
        break missingId;
      }

      id = R.id.contact_member_list;
      RecyclerView contactMemberList = rootView.findViewById(id);
      if (contactMemberList == null) {
        break missingId;
      }

      id = R.id.contact_refresh_layout;
      SmartRefreshLayout contactRefreshLayout = rootView.findViewById(id);
      if (contactRefreshLayout == null) {
        break missingId;
      }

      id = R.id.contact_tvSideBarHint;
      TextView contactTvSideBarHint = rootView.findViewById(id);
      if (contactTvSideBarHint == null) {
        break missingId;
      }

      return new ContactListBinding((ConstraintLayout) rootView, contactEmptyLayout, contactIndexBar,
          contactLoadingBar, contactMemberList, contactRefreshLayout, contactTvSideBarHint);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
