/*
 * Gives typed access to the views of the contact_selectable_item layout: a ConstraintLayout root
 * with six required children, including a check box, an avatar image, two CustomTextView labels
 * and an UnreadCountTextView. Inflation and binding run in that order: inflate creates the view
 * tree, and bind pulls each child out by id before the private constructor stores them. An
 * instance cannot exist with a missing child, because bind throws before reaching the constructor.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.tencent.tim.R;
import com.tencent.ui.widgets.UnreadCountTextView;

public final class ContactSelectableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox contactCbSelect;

  /**
   * Typed only as View, so any view type carrying contact_item_divider_line passes the lookup.
   */
  @NonNull
  public final View contactItemDividerLine;

  @NonNull
  public final ImageView contactItemIvAvatar;

  @NonNull
  public final CustomTextView contactItemTvFriends;

  @NonNull
  public final CustomTextView contactItemTvName;

  @NonNull
  public final UnreadCountTextView contactUnread;

  private ContactSelectableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox contactCbSelect, @NonNull View contactItemDividerLine,
      @NonNull ImageView contactItemIvAvatar, @NonNull CustomTextView contactItemTvFriends,
      @NonNull CustomTextView contactItemTvName, @NonNull UnreadCountTextView contactUnread) {
    this.rootView = rootView;
    this.contactCbSelect = contactCbSelect;
    this.contactItemDividerLine = contactItemDividerLine;
    this.contactItemIvAvatar = contactItemIvAvatar;
    this.contactItemTvFriends = contactItemTvFriends;
    this.contactItemTvName = contactItemTvName;
    this.contactUnread = contactUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added as the last child of parent; a null parent in
   * that case fails at addView.
   */
  @NonNull
  public static ContactSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectableItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each local is assigned from the generic findViewById, which casts to the declared type, so a
    // view with the right id but a different class throws ClassCastException rather than reaching
    // the null check. A null result jumps past the return with id unchanged; with
    // contact_cb_select missing, for instance, nothing after it is looked up.
    missingId: {
      id = R.id.contact_cb_select;
      CheckBox contactCbSelect = rootView.findViewById(id);
      if (contactCbSelect == null) {
        break missingId;
      }

      id = R.id.contact_item_divider_line;
      View contactItemDividerLine = rootView.findViewById(id);
      if (contactItemDividerLine == null) {
        break missingId;
      }

      id = R.id.contact_item_iv_avatar;
      ImageView contactItemIvAvatar = rootView.findViewById(id);
      if (contactItemIvAvatar == null) {
        break missingId;
      }

      id = R.id.contact_item_tv_friends;
      CustomTextView contactItemTvFriends = rootView.findViewById(id);
      if (contactItemTvFriends == null) {
        break missingId;
      }

      id = R.id.contact_item_tv_name;
      CustomTextView contactItemTvName = rootView.findViewById(id);
      if (contactItemTvName == null) {
        break missingId;
      }

      id = R.id.contact_unread;
      UnreadCountTextView contactUnread = rootView.findViewById(id);
      if (contactUnread == null) {
        break missingId;
      }

      // Only reached when none of the six lookups returned null; the root itself must be a
      // ConstraintLayout for this cast.
      return new ContactSelectableItemBinding((ConstraintLayout) rootView, contactCbSelect,
          contactItemDividerLine, contactItemIvAvatar, contactItemTvFriends, contactItemTvName,
          contactUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
