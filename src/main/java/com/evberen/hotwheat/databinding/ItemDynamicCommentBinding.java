/*
 * Binds the item_dynamic_comment layout: a ConstraintLayout row with avatar, nickname, time and
 * content texts, a like CheckBox, a second ConstraintLayout for replies, a RecyclerView, a
 * more-replies text and a divider. inflate produces the row, and bind resolves all nine children
 * by id in field order before building the holder. Every field is final and set once, so a binding
 * always refers to the views of the one row it was made from.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class ItemDynamicCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available on it without a
   * cast.
   */
  @NonNull
  public final View commentBottomDivider;

  @NonNull
  public final CheckBox commentCbLike;

  /**
   * Found by id, this is a different view from the root even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout commentRepliesLayout;

  @NonNull
  public final RecyclerView commentRvReplies;

  @NonNull
  public final SimpleDraweeView commentSdvAvatar;

  @NonNull
  public final TextView commentTvContent;

  @NonNull
  public final TextView commentTvNickname;

  @NonNull
  public final TextView commentTvRepliesMore;

  @NonNull
  public final TextView commentTvTime;

  private ItemDynamicCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commentBottomDivider, @NonNull CheckBox commentCbLike,
      @NonNull ConstraintLayout commentRepliesLayout, @NonNull RecyclerView commentRvReplies,
      @NonNull SimpleDraweeView commentSdvAvatar, @NonNull TextView commentTvContent,
      @NonNull TextView commentTvNickname, @NonNull TextView commentTvRepliesMore,
      @NonNull TextView commentTvTime) {
    this.rootView = rootView;
    this.commentBottomDivider = commentBottomDivider;
    this.commentCbLike = commentCbLike;
    this.commentRepliesLayout = commentRepliesLayout;
    this.commentRvReplies = commentRvReplies;
    this.commentSdvAvatar = commentSdvAvatar;
    this.commentTvContent = commentTvContent;
    this.commentTvNickname = commentTvNickname;
    this.commentTvRepliesMore = commentTvRepliesMore;
    this.commentTvTime = commentTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back from inflate unattached. When attachToParent is true, the addView call
    // is the only attachment, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_dynamic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Nine lookups run from comment_bottom_divider to comment_tv_time. If, say, comment_rv_replies
    // is missing, the three ids before it are found, id is left at R.id.comment_rv_replies, and
    // the exception reports that name.
    missingId: {
      id = R.id.comment_bottom_divider;
      View commentBottomDivider = rootView.findViewById(id);
      if (commentBottomDivider == null) {
        break missingId;
      }

      id = R.id.comment_cb_like;
      CheckBox commentCbLike = rootView.findViewById(id);
      if (commentCbLike == null) {
        break missingId;
      }

      id = R.id.comment_replies_layout;
      // findViewById searches the whole subtree, so this view is found even when nested below
      // other groups. The reply views after it are also searched from the root, not from inside
      // this layout.
      ConstraintLayout commentRepliesLayout = rootView.findViewById(id);
      if (commentRepliesLayout == null) {
        break missingId;
      }

      id = R.id.comment_rv_replies;
      RecyclerView commentRvReplies = rootView.findViewById(id);
      if (commentRvReplies == null) {
        break missingId;
      }

      id = R.id.comment_sdv_avatar;
      SimpleDraweeView commentSdvAvatar = rootView.findViewById(id);
      if (commentSdvAvatar == null) {
        break missingId;
      }

      id = R.id.comment_tv_content;
      TextView commentTvContent = rootView.findViewById(id);
      if (commentTvContent == null) {
        break missingId;
      }

      id = R.id.comment_tv_nickname;
      TextView commentTvNickname = rootView.findViewById(id);
      if (commentTvNickname == null) {
        break missingId;
      }

      id = R.id.comment_tv_replies_more;
      TextView commentTvRepliesMore = rootView.findViewById(id);
      if (commentTvRepliesMore == null) {
        break missingId;
      }

      id = R.id.comment_tv_time;
      TextView commentTvTime = rootView.findViewById(id);
      if (commentTvTime == null) {
        break missingId;
      }

      return new ItemDynamicCommentBinding((ConstraintLayout) rootView, commentBottomDivider,
          commentCbLike, commentRepliesLayout, commentRvReplies, commentSdvAvatar, commentTvContent,
          commentTvNickname, commentTvRepliesMore, commentTvTime);
    }
    // This point is reached only through a break, so id here is always the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
