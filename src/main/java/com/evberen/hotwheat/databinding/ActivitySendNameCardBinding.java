/*
 * Holds typed references to the activity_send_name_card layout's views: a contact list, a search
 * container with a text view, and a title bar, under a LinearLayout root. The inflate overloads
 * build the tree and delegate to bind. bind checks each id in turn and either constructs the
 * object or throws naming the first missing one.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.tim.modules.contact.ContactListView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivitySendNameCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactListView sendCardContactList;

  @NonNull
  public final FrameLayout sendCardSearchRoot;

  @NonNull
  public final TitleBarLayout sendCardTitleBar;

  @NonNull
  public final TextView sendCardTvSearch;

  /**
   * Private; bind is the single entry point and guarantees no argument is null.
   */
  private ActivitySendNameCardBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView sendCardContactList, @NonNull FrameLayout sendCardSearchRoot,
      @NonNull TitleBarLayout sendCardTitleBar, @NonNull TextView sendCardTvSearch) {
    this.rootView = rootView;
    this.sendCardContactList = sendCardContactList;
    this.sendCardSearchRoot = sendCardSearchRoot;
    this.sendCardTitleBar = sendCardTitleBar;
    this.sendCardTvSearch = sendCardTvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendNameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendNameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent by hand,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_send_name_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendNameCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup so a break leaves the failing id here for the message below.
    int id;
    missingId: {
      id = R.id.send_card_contact_list;
      // A view with this id that is not a ContactListView makes this cast throw
      // ClassCastException.
      ContactListView sendCardContactList = (ContactListView) rootView.findViewById(id);
      if (sendCardContactList == null) {
        break missingId;
      }

      // Lookups run in field order, so if several ids are missing, the one reported is the
      // earliest in this sequence.
      id = R.id.send_card_search_root;
      FrameLayout sendCardSearchRoot = (FrameLayout) rootView.findViewById(id);
      if (sendCardSearchRoot == null) {
        break missingId;
      }

      id = R.id.send_card_title_bar;
      TitleBarLayout sendCardTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (sendCardTitleBar == null) {
        break missingId;
      }

      id = R.id.send_card_tv_search;
      TextView sendCardTvSearch = (TextView) rootView.findViewById(id);
      if (sendCardTvSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivitySendNameCardBinding((LinearLayout) rootView, sendCardContactList,
          sendCardSearchRoot, sendCardTitleBar, sendCardTvSearch);
    }
    // Resolves the failing numeric id to a package:id/entry name so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
