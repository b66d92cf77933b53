/*
 * Binds the item_comment_reply layout: a LinearLayout root with a content TextView and a nickname
 * TextView. bind finds the two text views by id and also exposes the root as llHFItem. Callers can
 * therefore reach the whole row under that name as well as through getRoot.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ItemCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemReplyTvContent;

  @NonNull
  public final TextView itemReplyTvNick;

  /**
   * This is the same object as rootView; bind takes it from the root itself rather than looking it
   * up among the children.
   */
  @NonNull
  public final LinearLayout llHFItem;

  private ItemCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemReplyTvContent, @NonNull TextView itemReplyTvNick,
      @NonNull LinearLayout llHFItem) {
    this.rootView = rootView;
    this.itemReplyTvContent = itemReplyTvContent;
    this.itemReplyTvNick = itemReplyTvNick;
    this.llHFItem = llHFItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Content is looked up before nickname, so when both are missing the message names
    // item_reply_tv_content.
    missingId: {
      id = R.id.item_reply_tv_content;
      TextView itemReplyTvContent = rootView.findViewById(id);
      if (itemReplyTvContent == null) {
        break missingId;
      }

      id = R.id.item_reply_tv_nick;
      TextView itemReplyTvNick = rootView.findViewById(id);
      if (itemReplyTvNick == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root always exists. The cast is the same
      // one made for the rootView argument below.
      LinearLayout llHFItem = (LinearLayout) rootView;

      return new ItemCommentReplyBinding((LinearLayout) rootView, itemReplyTvContent,
          itemReplyTvNick, llHFItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
