/*
 * Holds typed references to the views of the contact_layout resource: the root LinearLayout and
 * eight children found by id. Both inflate overloads build the tree from that layout and pass it
 * to bind, which looks up every child and calls the private constructor only after all of them are
 * found, so each instance has all eight references set. The fields are final and nothing changes
 * after construction; callers read the public fields and place getRoot() in their screen.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.tim.modules.contact.ContactListView;
import com.tencent.ui.view.TitleBarLayout;
import com.tencent.ui.widgets.UnreadCountTextView;

public final class ContactLayoutBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot(), which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressBookIcon1;

  @NonNull
  public final LinearLayout addressBookIcon2;

  @NonNull
  public final LinearLayout addressBookIcon3;

  @NonNull
  public final LinearLayout addressBookIcon4;

  @NonNull
  public final ContactListView contactListview;

  @NonNull
  public final TitleBarLayout contactTitlebar;

  @NonNull
  public final UnreadCountTextView ucFriendNum;

  @NonNull
  public final UnreadCountTextView ucGroupNum;

  private ContactLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressBookIcon1, @NonNull LinearLayout addressBookIcon2,
      @NonNull LinearLayout addressBookIcon3, @NonNull LinearLayout addressBookIcon4,
      @NonNull ContactListView contactListview, @NonNull TitleBarLayout contactTitlebar,
      @NonNull UnreadCountTextView ucFriendNum, @NonNull UnreadCountTextView ucGroupNum) {
    this.rootView = rootView;
    this.addressBookIcon1 = addressBookIcon1;
    this.addressBookIcon2 = addressBookIcon2;
    this.addressBookIcon3 = addressBookIcon3;
    this.addressBookIcon4 = addressBookIcon4;
    this.contactListview = contactListview;
    this.contactTitlebar = contactTitlebar;
    this.ucFriendNum = ucFriendNum;
    this.ucGroupNum = ucGroupNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build the root's layout params, with attachment
   * left to the step below; attachToParent true needs a non-null parent, since addView is called
   * on it.
   */
  @NonNull
  public static ContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id just tried.
    // For example, if addressBook_icon2 and uc_group_num are both absent, the search stops at
    // addressBook_icon2 and that is the id reported.
    missingId: {
      id = R.id.addressBook_icon1;
      LinearLayout addressBookIcon1 = rootView.findViewById(id);
      if (addressBookIcon1 == null) {
        break missingId;
      }

      id = R.id.addressBook_icon2;
      LinearLayout addressBookIcon2 = rootView.findViewById(id);
      if (addressBookIcon2 == null) {
        break missingId;
      }

      id = R.id.addressBook_icon3;
      LinearLayout addressBookIcon3 = rootView.findViewById(id);
      if (addressBookIcon3 == null) {
        break missingId;
      }

      id = R.id.addressBook_icon4;
      LinearLayout addressBookIcon4 = rootView.findViewById(id);
      if (addressBookIcon4 == null) {
        break missingId;
      }

      id = R.id.contact_listview;
      ContactListView contactListview = rootView.findViewById(id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.contact_titlebar;
      TitleBarLayout contactTitlebar = rootView.findViewById(id);
      if (contactTitlebar == null) {
        break missingId;
      }

      id = R.id.uc_friend_num;
      UnreadCountTextView ucFriendNum = rootView.findViewById(id);
      if (ucFriendNum == null) {
        break missingId;
      }

      id = R.id.uc_group_num;
      UnreadCountTextView ucGroupNum = rootView.findViewById(id);
      if (ucGroupNum == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ContactLayoutBinding((LinearLayout) rootView, addressBookIcon1, addressBookIcon2,
          addressBookIcon3, addressBookIcon4, contactListview, contactTitlebar, ucFriendNum,
          ucGroupNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
