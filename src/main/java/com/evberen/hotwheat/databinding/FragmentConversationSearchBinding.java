/*
 * Binds the fragment_conversation_search layout to its one conversation list view. inflate creates
 * the tree, attaches it to the parent if asked, and passes it to bind. bind finds the list and
 * returns an instance, or throws with the list's resource name when the list is absent.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.tim.modules.conversation.ConversationListLayout;

public final class FragmentConversationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConversationListLayout conversationSearchList;

  private FragmentConversationSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConversationListLayout conversationSearchList) {
    this.rootView = rootView;
    this.conversationSearchList = conversationSearchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, while attaching is done by addView
    // below, only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_conversation_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // With only one lookup, the error can only ever name conversation_search_list.
    missingId: {
      id = R.id.conversation_search_list;
      ConversationListLayout conversationSearchList = rootView.findViewById(id);
      if (conversationSearchList == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentConversationSearchBinding((ConstraintLayout) rootView,
          conversationSearchList);
    }
    // getResourceName turns the numeric id into its full resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
