/*
 * Collects the interests layout into one object: a ConstraintLayout root, two title texts, a title
 * bar, a nested ConstraintLayout, and two included label layouts, each wrapped in its own
 * LayoutPersonalInterestsBinding. inflate creates the tree and passes the root to bind. bind
 * checks the six ids in order and binds each included layout as soon as its container is found. If
 * any view is absent, bind throws a NullPointerException naming it instead of returning a binding.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityInterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of two fields of the same binding type. The all-labels and user-labels includes each get
   * their own instance, bound from different ids.
   */
  @NonNull
  public final LayoutPersonalInterestsBinding interestsAllLabels;

  @NonNull
  public final TextView interestsAllLabelsTitle;

  /**
   * A plain ConstraintLayout found by id, unlike the two label includes, which are wrapped in
   * binding objects.
   */
  @NonNull
  public final ConstraintLayout interestsMyLabels;

  @NonNull
  public final TextView interestsMyLabelsTitle;

  @NonNull
  public final TitleBarLayout interestsTitleBar;

  @NonNull
  public final LayoutPersonalInterestsBinding interestsUserLabels;

  private ActivityInterestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPersonalInterestsBinding interestsAllLabels,
      @NonNull TextView interestsAllLabelsTitle, @NonNull ConstraintLayout interestsMyLabels,
      @NonNull TextView interestsMyLabelsTitle, @NonNull TitleBarLayout interestsTitleBar,
      @NonNull LayoutPersonalInterestsBinding interestsUserLabels) {
    this.rootView = rootView;
    this.interestsAllLabels = interestsAllLabels;
    this.interestsAllLabelsTitle = interestsAllLabelsTitle;
    this.interestsMyLabels = interestsMyLabels;
    this.interestsMyLabelsTitle = interestsMyLabelsTitle;
    this.interestsTitleBar = interestsTitleBar;
    this.interestsUserLabels = interestsUserLabels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself. The manual addView then needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.interests_all_labels;
      View interestsAllLabels = rootView.findViewById(id);
      if (interestsAllLabels == null) {
        break missingId;
      }
      // The included layout is bound on the view carrying the include's id, before the later ids
      // are looked up.
      LayoutPersonalInterestsBinding binding_interestsAllLabels = LayoutPersonalInterestsBinding.bind(interestsAllLabels);

      id = R.id.interests_all_labels_title;
      TextView interestsAllLabelsTitle = rootView.findViewById(id);
      if (interestsAllLabelsTitle == null) {
        break missingId;
      }

      id = R.id.interests_my_labels;
      ConstraintLayout interestsMyLabels = rootView.findViewById(id);
      if (interestsMyLabels == null) {
        break missingId;
      }

      id = R.id.interests_my_labels_title;
      TextView interestsMyLabelsTitle = rootView.findViewById(id);
      if (interestsMyLabelsTitle == null) {
        break missingId;
      }

      id = R.id.interests_title_bar;
      TitleBarLayout interestsTitleBar = rootView.findViewById(id);
      if (interestsTitleBar == null) {
        break missingId;
      }

      id = R.id.interests_user_labels;
      View interestsUserLabels = rootView.findViewById(id);
      if (interestsUserLabels == null) {
        break missingId;
      }
      // Same binding class as the first include, but bound on a different view, so the two objects
      // reference separate children.
      LayoutPersonalInterestsBinding binding_interestsUserLabels = LayoutPersonalInterestsBinding.bind(interestsUserLabels);

      // The cast assumes a ConstraintLayout root; any other root type fails here with
      // ClassCastException.
      return new ActivityInterestsBinding((ConstraintLayout) rootView, binding_interestsAllLabels,
          interestsAllLabelsTitle, interestsMyLabels, interestsMyLabelsTitle, interestsTitleBar,
          binding_interestsUserLabels);
    }
    // If, for example, the user-labels include is missing, the message ends with a name of the
    // form package:id/interests_user_labels.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
