/*
 * Holds the views of the item_contact_new_friend layout: a ConstraintLayout row with an avatar
 * image, a Barrier, two CustomTextViews and two TextViews. inflate builds the row, optionally adds
 * it to a parent, and passes it to bind. bind fills every field in one pass of findViewById calls.
 * The root is also exposed as newFriendItemLayout, so that field and getRoot return the same
 * object.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class ItemContactNewFriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView newFriendAvatar;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing and positions itself against the
   * views it references. It is still bound and null-checked like the visible children.
   */
  @NonNull
  public final Barrier newFriendBarrier;

  @NonNull
  public final CustomTextView newFriendBtnHandle;

  @NonNull
  public final ConstraintLayout newFriendItemLayout;

  @NonNull
  public final TextView newFriendTvDesc;

  @NonNull
  public final CustomTextView newFriendTvName;

  @NonNull
  public final TextView newFriendTvState;

  private ItemContactNewFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView newFriendAvatar, @NonNull Barrier newFriendBarrier,
      @NonNull CustomTextView newFriendBtnHandle, @NonNull ConstraintLayout newFriendItemLayout,
      @NonNull TextView newFriendTvDesc, @NonNull CustomTextView newFriendTvName,
      @NonNull TextView newFriendTvState) {
    this.rootView = rootView;
    this.newFriendAvatar = newFriendAvatar;
    this.newFriendBarrier = newFriendBarrier;
    this.newFriendBtnHandle = newFriendBtnHandle;
    this.newFriendItemLayout = newFriendItemLayout;
    this.newFriendTvDesc = newFriendTvDesc;
    this.newFriendTvName = newFriendTvName;
    this.newFriendTvState = newFriendTvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactNewFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactNewFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout attributes. addView then
    // attaches the row if asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_contact_new_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactNewFriendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The lookup order is avatar, barrier, handle, description, name, state. For example, a layout
    // missing both new_friend_tv_name and new_friend_tv_state throws naming new_friend_tv_name,
    // the earlier of the two.
    missingId: {
      id = R.id.new_friend_avatar;
      SimpleDraweeView newFriendAvatar = rootView.findViewById(id);
      if (newFriendAvatar == null) {
        break missingId;
      }

      id = R.id.new_friend_barrier;
      Barrier newFriendBarrier = rootView.findViewById(id);
      if (newFriendBarrier == null) {
        break missingId;
      }

      id = R.id.new_friend_btn_handle;
      CustomTextView newFriendBtnHandle = rootView.findViewById(id);
      if (newFriendBtnHandle == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root itself. It sits between the checks
      // without changing id, so a failure after it still reports the next child's id.
      ConstraintLayout newFriendItemLayout = (ConstraintLayout) rootView;

      id = R.id.new_friend_tv_desc;
      TextView newFriendTvDesc = rootView.findViewById(id);
      if (newFriendTvDesc == null) {
        break missingId;
      }

      id = R.id.new_friend_tv_name;
      CustomTextView newFriendTvName = rootView.findViewById(id);
      if (newFriendTvName == null) {
        break missingId;
      }

      id = R.id.new_friend_tv_state;
      TextView newFriendTvState = rootView.findViewById(id);
      if (newFriendTvState == null) {
        break missingId;
      }

      // The root is passed here and was also assigned to newFriendItemLayout above, so the stored
      // root and that field are one view.
      return new ItemContactNewFriendBinding((ConstraintLayout) rootView, newFriendAvatar,
          newFriendBarrier, newFriendBtnHandle, newFriendItemLayout, newFriendTvDesc, newFriendTvName,
          newFriendTvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
