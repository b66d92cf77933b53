/*
 * Binds the interaction layout, a LinearLayout root with two line-controller rows and a title bar,
 * to final fields. inflate builds the tree from the layout resource and hands it to bind. bind
 * finds the three views by id in a fixed order and constructs the binding only if all three are
 * present. Otherwise it throws a NullPointerException naming the first one missing.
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
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityInteractionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both rows share the type LineControllerView, so they are told apart only by the id each was
   * found under.
   */
  @NonNull
  public final LineControllerView interactionCommentsView;

  @NonNull
  public final LineControllerView interactionLikeView;

  @NonNull
  public final TitleBarLayout interactionTitleBar;

  private ActivityInteractionBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView interactionCommentsView,
      @NonNull LineControllerView interactionLikeView,
      @NonNull TitleBarLayout interactionTitleBar) {
    this.rootView = rootView;
    this.interactionCommentsView = interactionCommentsView;
    this.interactionLikeView = interactionLikeView;
    this.interactionTitleBar = interactionTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the caller receives a detached root and must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the inflated root rather than the parent. The addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInteractionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // Any break out of this block leaves id set to the view that was not found, and control goes
    // to the throw below.
    missingId: {
      id = R.id.interaction_comments_view;
      LineControllerView interactionCommentsView = rootView.findViewById(id);
      if (interactionCommentsView == null) {
        break missingId;
      }

      id = R.id.interaction_like_view;
      LineControllerView interactionLikeView = rootView.findViewById(id);
      if (interactionLikeView == null) {
        break missingId;
      }

      id = R.id.interaction_title_bar;
      TitleBarLayout interactionTitleBar = rootView.findViewById(id);
      if (interactionTitleBar == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout, matching the return type of getRoot.
      return new ActivityInteractionBinding((LinearLayout) rootView, interactionCommentsView,
          interactionLikeView, interactionTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
