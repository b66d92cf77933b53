/*
 * Binds the activity_start_chat layout, giving typed access to a ContactListView and a title bar
 * under a LinearLayout root. inflate builds the tree and passes the root to bind. bind checks both
 * children and either returns a binding with both set or throws, naming the missing one.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.tim.modules.contact.ContactListView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityStartChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a ContactListView or a subclass in the layout; another type under contact_list_view
   * fails the cast in bind.
   */
  @NonNull
  public final ContactListView contactListView;

  @NonNull
  public final TitleBarLayout startChatTitleBar;

  private ActivityStartChatBinding(@NonNull LinearLayout rootView,
      @NonNull ContactListView contactListView, @NonNull TitleBarLayout startChatTitleBar) {
    this.rootView = rootView;
    this.contactListView = contactListView;
    this.startChatTitleBar = startChatTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false with a real parent gives the root parent-based LayoutParams yet returns the root
    // itself for bind.
    View root = inflater.inflate(R.layout.activity_start_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartChatBinding bind(@NonNull View rootView) {
    int id;
    // If contact_list_view is absent, the break leaves id at R.id.contact_list_view and the title
    // bar is never searched.
    missingId: {
      id = R.id.contact_list_view;
      ContactListView contactListView = rootView.findViewById(id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.start_chat_title_bar;
      TitleBarLayout startChatTitleBar = rootView.findViewById(id);
      if (startChatTitleBar == null) {
        break missingId;
      }

      return new ActivityStartChatBinding((LinearLayout) rootView, contactListView,
          startChatTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
