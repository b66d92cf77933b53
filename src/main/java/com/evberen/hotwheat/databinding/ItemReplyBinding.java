/*
 * Exposes the seven views of the item_reply layout under a ConstraintLayout root: an avatar, a
 * divider View, a like CheckBox and four TextViews. inflate produces the view tree and feeds its
 * root to bind. bind looks each view up by id and stops at the first one that is absent. Otherwise
 * it returns a binding whose fields all point into that one tree.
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
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class ItemReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView replyAvatar;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View replyBottomDivider;

  @NonNull
  public final CheckBox replyCbLike;

  @NonNull
  public final TextView replyTvMessage;

  @NonNull
  public final TextView replyTvNickname;

  @NonNull
  public final TextView replyTvRepliesMore;

  @NonNull
  public final TextView replyTvTime;

  private ItemReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView replyAvatar, @NonNull View replyBottomDivider,
      @NonNull CheckBox replyCbLike, @NonNull TextView replyTvMessage,
      @NonNull TextView replyTvNickname, @NonNull TextView replyTvRepliesMore,
      @NonNull TextView replyTvTime) {
    this.rootView = rootView;
    this.replyAvatar = replyAvatar;
    this.replyBottomDivider = replyBottomDivider;
    this.replyCbLike = replyCbLike;
    this.replyTvMessage = replyTvMessage;
    this.replyTvNickname = replyTvNickname;
    this.replyTvRepliesMore = replyTvRepliesMore;
    this.replyTvTime = replyTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches nor supplies a parent, so layout_ attributes on the root are not turned
    // into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attaching, the view is added afterwards so the
    // returned root is the reply layout, not parent; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // The seven lookups run in the order the fields are declared, each reassigning id first; the
    // first null result breaks out with id still naming it.
    missingId: {
      id = R.id.reply_avatar;
      SimpleDraweeView replyAvatar = rootView.findViewById(id);
      if (replyAvatar == null) {
        break missingId;
      }

      id = R.id.reply_bottom_divider;
      View replyBottomDivider = rootView.findViewById(id);
      if (replyBottomDivider == null) {
        break missingId;
      }

      id = R.id.reply_cb_like;
      CheckBox replyCbLike = rootView.findViewById(id);
      if (replyCbLike == null) {
        break missingId;
      }

      id = R.id.reply_tv_message;
      TextView replyTvMessage = rootView.findViewById(id);
      if (replyTvMessage == null) {
        break missingId;
      }

      id = R.id.reply_tv_nickname;
      TextView replyTvNickname = rootView.findViewById(id);
      if (replyTvNickname == null) {
        break missingId;
      }

      id = R.id.reply_tv_replies_more;
      TextView replyTvRepliesMore = rootView.findViewById(id);
      if (replyTvRepliesMore == null) {
        break missingId;
      }

      id = R.id.reply_tv_time;
      TextView replyTvTime = rootView.findViewById(id);
      if (replyTvTime == null) {
        break missingId;
      }

      // Construction happens only after all seven non-null checks, and the cast to
      // ConstraintLayout comes last. A wrong root type therefore surfaces as ClassCastException
      // only when every child exists.
      return new ItemReplyBinding((ConstraintLayout) rootView, replyAvatar, replyBottomDivider,
          replyCbLike, replyTvMessage, replyTvNickname, replyTvRepliesMore, replyTvTime);
    }
    // Example: if reply_cb_like and reply_tv_time are both missing, the break fires at
    // reply_cb_like, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
