/*
 * Binds the replies layout, whose root is a ConstraintLayout, to typed fields. The inflate
 * overloads inflate the layout and defer to bind, which finds each required child by ID. For the
 * header, bind wraps the found view in an ItemReplyBinding, so the header's own children are
 * reached through a nested binding. The first missing ID stops the process with a
 * NullPointerException naming it.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityRepliesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyLayout replyEmptyLayout;

  /**
   * A nested binding built from the view with the header ID, not a View itself.
   */
  @NonNull
  public final ItemReplyBinding replyHeaderView;

  @NonNull
  public final RecyclerView replyRecyclerView;

  @NonNull
  public final SmartRefreshLayout replyRefreshLayout;

  @NonNull
  public final TitleBarLayout replyTitlebar;

  /**
   * Receives the header binding already built and only stores it. Only bind calls this.
   */
  private ActivityRepliesBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayout replyEmptyLayout, @NonNull ItemReplyBinding replyHeaderView,
      @NonNull RecyclerView replyRecyclerView, @NonNull SmartRefreshLayout replyRefreshLayout,
      @NonNull TitleBarLayout replyTitlebar) {
    this.rootView = rootView;
    this.replyEmptyLayout = replyEmptyLayout;
    this.replyHeaderView = replyHeaderView;
    this.replyRecyclerView = replyRecyclerView;
    this.replyRefreshLayout = replyRefreshLayout;
    this.replyTitlebar = replyTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the layout root comes back and is passed to bind. Any attachment is
    // then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_replies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepliesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view.
    missingId: {
      id = R.id.reply_empty_layout;
      EmptyLayout replyEmptyLayout = rootView.findViewById(id);
      if (replyEmptyLayout == null) {
        break missingId;
      }

      id = R.id.reply_header_view;
      View replyHeaderView = rootView.findViewById(id);
      if (replyHeaderView == null) {
        break missingId;
      }
      // The nested bind runs after the null check and before the remaining lookups. Any exception
      // it throws propagates from this call instead of producing the message below.
      ItemReplyBinding binding_replyHeaderView = ItemReplyBinding.bind(replyHeaderView);

      id = R.id.reply_recycler_view;
      RecyclerView replyRecyclerView = rootView.findViewById(id);
      if (replyRecyclerView == null) {
        break missingId;
      }

      id = R.id.reply_refresh_layout;
      SmartRefreshLayout replyRefreshLayout = rootView.findViewById(id);
      if (replyRefreshLayout == null) {
        break missingId;
      }

      id = R.id.reply_titlebar;
      TitleBarLayout replyTitlebar = rootView.findViewById(id);
      if (replyTitlebar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ActivityRepliesBinding((ConstraintLayout) rootView, replyEmptyLayout,
          binding_replyHeaderView, replyRecyclerView, replyRefreshLayout, replyTitlebar);
    }
    // Reached only by a break. It resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
