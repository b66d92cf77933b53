/*
 * Wraps the contacts title layout, a RelativeLayout root with a single required text view. inflate
 * builds the layout and hands the root to bind. bind either returns the holder or throws naming
 * the absent id.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class LayoutTitleContactsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the root by contacts_unread_tv; never null once a binding exists.
   */
  @NonNull
  public final TextView contactsUnreadTv;

  private LayoutTitleContactsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactsUnreadTv) {
    this.rootView = rootView;
    this.contactsUnreadTv = contactsUnreadTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and only added to parent when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_title_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // With a single lookup, a break here always reports contacts_unread_tv.
    missingId: {
      id = R.id.contacts_unread_tv;
      TextView contactsUnreadTv = rootView.findViewById(id);
      if (contactsUnreadTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise it throws ClassCastException
      // instead of the missing-view error.
      return new LayoutTitleContactsBinding((RelativeLayout) rootView, contactsUnreadTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
