/*
 * Binds the activity_mail_list layout, whose RelativeLayout root holds a FrameLayout found by the
 * home_contact id. inflate builds the tree and calls bind, which checks that one child and
 * otherwise throws.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ActivityMailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeContact;

  /**
   * Same object as rootView: bind sets it from the root itself, so getRoot() and rvLine refer to
   * one view.
   */
  @NonNull
  public final RelativeLayout rvLine;

  private ActivityMailListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout homeContact, @NonNull RelativeLayout rvLine) {
    this.rootView = rootView;
    this.homeContact = homeContact;
    this.rvLine = rvLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the new root; the parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMailListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Only home_contact is looked up, so the thrown message can name no other id.
    missingId: {
      id = R.id.home_contact;
      FrameLayout homeContact = rootView.findViewById(id);
      if (homeContact == null) {
        break missingId;
      }

      // No lookup is made for this field; the cast assumes the root is a RelativeLayout and throws
      // ClassCastException otherwise.
      RelativeLayout rvLine = (RelativeLayout) rootView;

      return new ActivityMailListBinding((RelativeLayout) rootView, homeContact, rvLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
