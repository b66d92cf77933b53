/*
 * Wraps the feedback layout, whose root is a RelativeLayout, in an object that holds its button,
 * fake navigation bar, title bar and list. Creation always goes through inflate, then bind. bind
 * checks the four ids in turn. It either returns a binding with every field set or throws a
 * NullPointerException carrying the resource name of the first missing view, so callers never
 * receive a partly filled binding.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.dalnoza.widgets.FakeNavigationBar;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView feedbackBtn;

  @NonNull
  public final FakeNavigationBar feedbackFakeNavigation;

  @NonNull
  public final TitleBarLayout feedbackTitlebar;

  @NonNull
  public final RecyclerView rlRecycle;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView feedbackBtn, @NonNull FakeNavigationBar feedbackFakeNavigation,
      @NonNull TitleBarLayout feedbackTitlebar, @NonNull RecyclerView rlRecycle) {
    this.rootView = rootView;
    this.feedbackBtn = feedbackBtn;
    this.feedbackFakeNavigation = feedbackFakeNavigation;
    this.feedbackTitlebar = feedbackTitlebar;
    this.rlRecycle = rlRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The returned root is detached, and the caller must place
    // it, for instance as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated root itself. When
    // attachToParent is true, the explicit addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Every field is final and non-null, so the block returns only once all four lookups succeed.
    // Any break falls through to the error below.
    missingId: {
      id = R.id.feedback_btn;
      CustomTextView feedbackBtn = rootView.findViewById(id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.feedback_fake_navigation;
      FakeNavigationBar feedbackFakeNavigation = rootView.findViewById(id);
      if (feedbackFakeNavigation == null) {
        break missingId;
      }

      id = R.id.feedback_titlebar;
      TitleBarLayout feedbackTitlebar = rootView.findViewById(id);
      if (feedbackTitlebar == null) {
        break missingId;
      }

      id = R.id.rl_recycle;
      RecyclerView rlRecycle = rootView.findViewById(id);
      if (rlRecycle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, feedbackBtn,
          feedbackFakeNavigation, feedbackTitlebar, rlRecycle);
    }
    // If the feedback button is missing, the message is "Missing required view with ID: " followed
    // by a name of the form package:id/feedback_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
