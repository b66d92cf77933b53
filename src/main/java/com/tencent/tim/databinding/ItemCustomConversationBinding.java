/*
 * Binds the item_custom_conversation layout, a LinearLayout row with an ImageView icon and
 * TextViews for title, last message, time and unread count. inflate builds the row and passes its
 * root to bind. bind resolves each child by ID and throws on the first one absent. Unlike
 * ItemCommonConversationBinding, the icon is a plain ImageView and there is no at-message view.
 * conversationItemLayout is again the root itself, so the field and getRoot() share one view.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class ItemCustomConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conversationIcon;

  /**
   * Holds the same view as rootView; bind assigns it from the root rather than finding it by ID.
   */
  @NonNull
  public final LinearLayout conversationItemLayout;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final TextView conversationUnread;

  private ItemCustomConversationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conversationIcon, @NonNull LinearLayout conversationItemLayout,
      @NonNull TextView conversationLastMsg, @NonNull TextView conversationTime,
      @NonNull TextView conversationTitle, @NonNull TextView conversationUnread) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationItemLayout = conversationItemLayout;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row's own root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_custom_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomConversationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every search so the error after the block names the missing view;
    // conversationItemLayout needs no search and leaves id unchanged.
    missingId: {
      id = R.id.conversation_icon;
      // The generic findViewById returns whatever view has this ID; if that view is not an
      // ImageView, the assignment throws ClassCastException instead of reaching the break.
      ImageView conversationIcon = rootView.findViewById(id);
      if (conversationIcon == null) {
        break missingId;
      }

      // This step cannot fail as a lookup, but it throws ClassCastException when the root is not a
      // LinearLayout, before any later ID is checked.
      LinearLayout conversationItemLayout = (LinearLayout) rootView;

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = rootView.findViewById(id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = rootView.findViewById(id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = rootView.findViewById(id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = rootView.findViewById(id);
      if (conversationUnread == null) {
        break missingId;
      }

      return new ItemCustomConversationBinding((LinearLayout) rootView, conversationIcon,
          conversationItemLayout, conversationLastMsg, conversationTime, conversationTitle,
          conversationUnread);
    }
    // Example: a row layout missing conversation_unread arrives here with id set to that ID, and
    // the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
