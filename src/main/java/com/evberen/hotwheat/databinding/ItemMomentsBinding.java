/*
 * Binds the item_moments layout: a ConstraintLayout root with fourteen required children, kept as
 * public final fields. The children are a CheckBox, four LinearLayouts, an ImageView, two
 * SimpleDraweeViews, three TextViews, two CustomTextViews and a RecyclerView. inflate loads the
 * layout and passes the root to bind. bind finds each child by ID in a fixed order and either
 * returns the binding or throws a NullPointerException naming the first ID not found.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class ItemMomentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox momentCbLike;

  @NonNull
  public final LinearLayout momentLlComment;

  @NonNull
  public final LinearLayout momentLlLike;

  @NonNull
  public final LinearLayout momentLlMore;

  @NonNull
  public final ImageView momentMoreActions;

  @NonNull
  public final LinearLayout momentPicLayout;

  @NonNull
  public final SimpleDraweeView momentSdvAvatar;

  @NonNull
  public final SimpleDraweeView momentSinglePic;

  @NonNull
  public final TextView momentTvComment;

  @NonNull
  public final TextView momentTvContent;

  @NonNull
  public final CustomTextView momentTvLocation;

  @NonNull
  public final CustomTextView momentTvNickname;

  @NonNull
  public final TextView momentTvReleaseTime;

  /**
   * The RecyclerView is only located here, with no adapter or layout manager set. It shows nothing
   * until a caller attaches them.
   */
  @NonNull
  public final RecyclerView recycImageView;

  private ItemMomentsBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox momentCbLike,
      @NonNull LinearLayout momentLlComment, @NonNull LinearLayout momentLlLike,
      @NonNull LinearLayout momentLlMore, @NonNull ImageView momentMoreActions,
      @NonNull LinearLayout momentPicLayout, @NonNull SimpleDraweeView momentSdvAvatar,
      @NonNull SimpleDraweeView momentSinglePic, @NonNull TextView momentTvComment,
      @NonNull TextView momentTvContent, @NonNull CustomTextView momentTvLocation,
      @NonNull CustomTextView momentTvNickname, @NonNull TextView momentTvReleaseTime,
      @NonNull RecyclerView recycImageView) {
    this.rootView = rootView;
    this.momentCbLike = momentCbLike;
    this.momentLlComment = momentLlComment;
    this.momentLlLike = momentLlLike;
    this.momentLlMore = momentLlMore;
    this.momentMoreActions = momentMoreActions;
    this.momentPicLayout = momentPicLayout;
    this.momentSdvAvatar = momentSdvAvatar;
    this.momentSinglePic = momentSinglePic;
    this.momentTvComment = momentTvComment;
    this.momentTvContent = momentTvContent;
    this.momentTvLocation = momentTvLocation;
    this.momentTvNickname = momentTvNickname;
    this.momentTvReleaseTime = momentTvReleaseTime;
    this.recycImageView = recycImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params until it is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the parent's type
    // while still returning the inflated root, which bind needs. Adding to the parent is done
    // separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // The fourteen lookups run in field order. id is overwritten just before each findViewById, so
    // at a break it holds exactly the ID that came back null, and later IDs are never checked.
    missingId: {
      id = R.id.moment_cb_like;
      // findViewById searches the whole subtree under the root, so a child nested inside one of
      // the LinearLayouts is still found.
      CheckBox momentCbLike = rootView.findViewById(id);
      if (momentCbLike == null) {
        break missingId;
      }

      id = R.id.moment_ll_comment;
      LinearLayout momentLlComment = rootView.findViewById(id);
      if (momentLlComment == null) {
        break missingId;
      }

      id = R.id.moment_ll_like;
      LinearLayout momentLlLike = rootView.findViewById(id);
      if (momentLlLike == null) {
        break missingId;
      }

      id = R.id.moment_ll_more;
      LinearLayout momentLlMore = rootView.findViewById(id);
      if (momentLlMore == null) {
        break missingId;
      }

      id = R.id.moment_more_actions;
      ImageView momentMoreActions = rootView.findViewById(id);
      if (momentMoreActions == null) {
        break missingId;
      }

      id = R.id.moment_pic_layout;
      LinearLayout momentPicLayout = rootView.findViewById(id);
      if (momentPicLayout == null) {
        break missingId;
      }

      id = R.id.moment_sdv_avatar;
      SimpleDraweeView momentSdvAvatar = rootView.findViewById(id);
      if (momentSdvAvatar == null) {
        break missingId;
      }

      id = R.id.moment_single_pic;
      SimpleDraweeView momentSinglePic = rootView.findViewById(id);
      if (momentSinglePic == null) {
        break missingId;
      }

      id = R.id.moment_tv_comment;
      TextView momentTvComment = rootView.findViewById(id);
      if (momentTvComment == null) {
        break missingId;
      }

      id = R.id.moment_tv_content;
      TextView momentTvContent = rootView.findViewById(id);
      if (momentTvContent == null) {
        break missingId;
      }

      id = R.id.moment_tv_location;
      CustomTextView momentTvLocation = rootView.findViewById(id);
      if (momentTvLocation == null) {
        break missingId;
      }

      id = R.id.moment_tv_nickname;
      CustomTextView momentTvNickname = rootView.findViewById(id);
      if (momentTvNickname == null) {
        break missingId;
      }

      id = R.id.moment_tv_release_time;
      TextView momentTvReleaseTime = rootView.findViewById(id);
      if (momentTvReleaseTime == null) {
        break missingId;
      }

      id = R.id.recyc_image_view;
      RecyclerView recycImageView = rootView.findViewById(id);
      if (recycImageView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemMomentsBinding((ConstraintLayout) rootView, momentCbLike, momentLlComment,
          momentLlLike, momentLlMore, momentMoreActions, momentPicLayout, momentSdvAvatar,
          momentSinglePic, momentTvComment, momentTvContent, momentTvLocation, momentTvNickname,
          momentTvReleaseTime, recycImageView);
    }
    // getResourceName turns the numeric ID into its full package:type/name form, so the message
    // names, for example, moment_cb_like rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
