/*
 * Binds the gesture screen layout, exposing its pattern view, title bar, message text, two
 * buttons, a modify group and a navigation bar as typed fields. inflate inflates the layout and
 * passes the tree to bind; bind can also be called on a tree inflated elsewhere. bind resolves
 * every required child in a fixed order and builds the binding only when all are present;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing ID.
 * The root view does double duty as gestureLayout, so that field and getRoot() refer to one
 * object.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.dalnoza.widgets.FakeNavigationBar;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class LayoutGestureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeNavigationBar gestureFakeNavigation;

  @NonNull
  public final ConstraintLayout gestureLayout;

  @NonNull
  public final TextView gestureLeftButton;

  @NonNull
  public final TextView gestureMessageText;

  @NonNull
  public final Group gestureModifyGroup;

  @NonNull
  public final PatternLockerView gesturePatternView;

  @NonNull
  public final TextView gestureRightButton;

  @NonNull
  public final TitleBarLayout gestureTitleBar;

  @NonNull
  public final CustomTextView gestureTitleText;

  private LayoutGestureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeNavigationBar gestureFakeNavigation, @NonNull ConstraintLayout gestureLayout,
      @NonNull TextView gestureLeftButton, @NonNull TextView gestureMessageText,
      @NonNull Group gestureModifyGroup, @NonNull PatternLockerView gesturePatternView,
      @NonNull TextView gestureRightButton, @NonNull TitleBarLayout gestureTitleBar,
      @NonNull CustomTextView gestureTitleText) {
    this.rootView = rootView;
    this.gestureFakeNavigation = gestureFakeNavigation;
    this.gestureLayout = gestureLayout;
    this.gestureLeftButton = gestureLeftButton;
    this.gestureMessageText = gestureMessageText;
    this.gestureModifyGroup = gestureModifyGroup;
    this.gesturePatternView = gesturePatternView;
    this.gestureRightButton = gestureRightButton;
    this.gestureTitleBar = gestureTitleBar;
    this.gestureTitleText = gestureTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGestureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGestureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view, which bind needs
    // to cast. The parent is still used for layout parameters, and attaching happens only when
    // requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_gesture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGestureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fake navigation bar is looked up first, so when it is missing the error names it even
      // if other children are missing too.
      id = R.id.gesture_fake_navigation;
      FakeNavigationBar gestureFakeNavigation = rootView.findViewById(id);
      if (gestureFakeNavigation == null) {
        break missingId;
      }

      // gestureLayout is the root itself rather than a looked-up child. Because this cast comes
      // after the first lookup, a wrong root type with the navigation bar missing reports the
      // missing ID, while a wrong root type with the bar present throws ClassCastException here.
      ConstraintLayout gestureLayout = (ConstraintLayout) rootView;

      id = R.id.gesture_left_button;
      TextView gestureLeftButton = rootView.findViewById(id);
      if (gestureLeftButton == null) {
        break missingId;
      }

      id = R.id.gesture_message_text;
      TextView gestureMessageText = rootView.findViewById(id);
      if (gestureMessageText == null) {
        break missingId;
      }

      id = R.id.gesture_modify_group;
      // The Group is a view found by ID like any other child, so the layout must contain it for
      // binding to succeed.
      Group gestureModifyGroup = rootView.findViewById(id);
      if (gestureModifyGroup == null) {
        break missingId;
      }

      id = R.id.gesture_pattern_view;
      PatternLockerView gesturePatternView = rootView.findViewById(id);
      if (gesturePatternView == null) {
        break missingId;
      }

      id = R.id.gesture_right_button;
      TextView gestureRightButton = rootView.findViewById(id);
      if (gestureRightButton == null) {
        break missingId;
      }

      id = R.id.gesture_title_bar;
      TitleBarLayout gestureTitleBar = rootView.findViewById(id);
      if (gestureTitleBar == null) {
        break missingId;
      }

      id = R.id.gesture_title_text;
      CustomTextView gestureTitleText = rootView.findViewById(id);
      if (gestureTitleText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as gestureLayout; both casts
      // apply to the same object.
      return new LayoutGestureBinding((ConstraintLayout) rootView, gestureFakeNavigation,
          gestureLayout, gestureLeftButton, gestureMessageText, gestureModifyGroup,
          gesturePatternView, gestureRightButton, gestureTitleBar, gestureTitleText);
    }
    // Example: if every lookup up to the title bar succeeds but gesture_title_text is absent, id
    // still holds R.id.gesture_title_text and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
