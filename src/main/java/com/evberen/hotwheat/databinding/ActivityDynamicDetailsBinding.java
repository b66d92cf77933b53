/*
 * Binds the views of the dynamic-details layout to typed fields so callers can reach them without
 * doing their own lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and always passes the new root to bind. bind finds each required child by id,
 * wraps two included sub-layouts in their own binding classes, and then builds the instance
 * through the private constructor. A binding therefore exists only once every listed view has been
 * found; the first absent view stops bind with a NullPointerException naming its resource.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityDynamicDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dynamicDetailCommentsTitle;

  /**
   * Holds the binding object of an included layout rather than a plain View, so the included
   * children are reached through that object's own fields.
   */
  @NonNull
  public final ItemMomentsBinding dynamicDetailContentLayout;

  @NonNull
  public final SmartRefreshLayout dynamicDetailRefreshLayout;

  @NonNull
  public final LayoutDynamicReplyBinding dynamicDetailReplyLayout;

  /**
   * Refers to the same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout dynamicDetailRootLayout;

  @NonNull
  public final RecyclerView dynamicDetailRvComments;

  @NonNull
  public final TitleBarLayout dynamicDetailTitlebar;

  private ActivityDynamicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dynamicDetailCommentsTitle,
      @NonNull ItemMomentsBinding dynamicDetailContentLayout,
      @NonNull SmartRefreshLayout dynamicDetailRefreshLayout,
      @NonNull LayoutDynamicReplyBinding dynamicDetailReplyLayout,
      @NonNull ConstraintLayout dynamicDetailRootLayout,
      @NonNull RecyclerView dynamicDetailRvComments, @NonNull TitleBarLayout dynamicDetailTitlebar) {
    this.rootView = rootView;
    this.dynamicDetailCommentsTitle = dynamicDetailCommentsTitle;
    this.dynamicDetailContentLayout = dynamicDetailContentLayout;
    this.dynamicDetailRefreshLayout = dynamicDetailRefreshLayout;
    this.dynamicDetailReplyLayout = dynamicDetailReplyLayout;
    this.dynamicDetailRootLayout = dynamicDetailRootLayout;
    this.dynamicDetailRvComments = dynamicDetailRvComments;
    this.dynamicDetailTitlebar = dynamicDetailTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller must place
    // getRoot() itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, while the parent
    // can still shape its layout params. The root is attached by hand below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dynamic_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.dynamic_detail_comments_title;
      TextView dynamicDetailCommentsTitle = rootView.findViewById(id);
      if (dynamicDetailCommentsTitle == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_content_layout;
      View dynamicDetailContentLayout = rootView.findViewById(id);
      if (dynamicDetailContentLayout == null) {
        break missingId;
      }
      // The included layout's own bind runs on the view that carries the include's id, before any
      // later id is checked.
      ItemMomentsBinding binding_dynamicDetailContentLayout = ItemMomentsBinding.bind(dynamicDetailContentLayout);

      id = R.id.dynamic_detail_refresh_layout;
      SmartRefreshLayout dynamicDetailRefreshLayout = rootView.findViewById(id);
      if (dynamicDetailRefreshLayout == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_reply_layout;
      View dynamicDetailReplyLayout = rootView.findViewById(id);
      if (dynamicDetailReplyLayout == null) {
        break missingId;
      }
      LayoutDynamicReplyBinding binding_dynamicDetailReplyLayout = LayoutDynamicReplyBinding.bind(dynamicDetailReplyLayout);

      // No lookup is done here, so this value cannot be null. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout dynamicDetailRootLayout = (ConstraintLayout) rootView;

      id = R.id.dynamic_detail_rv_comments;
      RecyclerView dynamicDetailRvComments = rootView.findViewById(id);
      if (dynamicDetailRvComments == null) {
        break missingId;
      }

      id = R.id.dynamic_detail_titlebar;
      TitleBarLayout dynamicDetailTitlebar = rootView.findViewById(id);
      if (dynamicDetailTitlebar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The first argument repeats the cast above, so
      // rootView and dynamicDetailRootLayout end up as the same object.
      return new ActivityDynamicDetailsBinding((ConstraintLayout) rootView,
          dynamicDetailCommentsTitle, binding_dynamicDetailContentLayout, dynamicDetailRefreshLayout,
          binding_dynamicDetailReplyLayout, dynamicDetailRootLayout, dynamicDetailRvComments,
          dynamicDetailTitlebar);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, if the comments RecyclerView is absent, the message ends with a name of the form
    // package:id/dynamic_detail_rv_comments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
