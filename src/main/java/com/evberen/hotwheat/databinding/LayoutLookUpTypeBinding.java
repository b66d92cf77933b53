/*
 * Binds a layout whose root is a radio group holding two choice buttons, one for finding a friend
 * and one for finding a group. inflate inflates the resource and passes the tree to bind. bind
 * resolves both buttons and either returns a binding or throws a NullPointerException naming the
 * first missing one.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class LayoutLookUpTypeBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton rbFindFriend;

  @NonNull
  public final RadioButton rbFindGroup;

  private LayoutLookUpTypeBinding(@NonNull RadioGroup rootView, @NonNull RadioButton rbFindFriend,
      @NonNull RadioButton rbFindGroup) {
    this.rootView = rootView;
    this.rbFindFriend = rbFindFriend;
    this.rbFindGroup = rbFindGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLookUpTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLookUpTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the radio group itself rather than the parent; a true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_look_up_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLookUpTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The friend button is checked before the group button, so when both are missing the message
      // names rb_find_friend.
      id = R.id.rb_find_friend;
      RadioButton rbFindFriend = rootView.findViewById(id);
      if (rbFindFriend == null) {
        break missingId;
      }

      id = R.id.rb_find_group;
      RadioButton rbFindGroup = rootView.findViewById(id);
      if (rbFindGroup == null) {
        break missingId;
      }

      // The root must itself be a RadioGroup; any other type throws ClassCastException here, after
      // both buttons were found.
      return new LayoutLookUpTypeBinding((RadioGroup) rootView, rbFindFriend, rbFindGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
