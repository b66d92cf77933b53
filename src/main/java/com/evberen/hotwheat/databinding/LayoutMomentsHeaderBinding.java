/*
 * Binds the moments header layout and exposes its avatar image, nickname text, background text
 * view and a divider view. inflate inflates the resource and optionally attaches it before handing
 * the tree to bind. bind resolves the four children in order and returns a binding only when all
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing ID.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class LayoutMomentsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any widget with the divider's ID satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View discoveryTopDivider;

  @NonNull
  public final SimpleDraweeView momentsMyAvatar;

  @NonNull
  public final TextView momentsMyNickname;

  @NonNull
  public final TextView momentsTopBg;

  private LayoutMomentsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View discoveryTopDivider, @NonNull SimpleDraweeView momentsMyAvatar,
      @NonNull TextView momentsMyNickname, @NonNull TextView momentsTopBg) {
    this.rootView = rootView;
    this.discoveryTopDivider = discoveryTopDivider;
    this.momentsMyAvatar = momentsMyAvatar;
    this.momentsMyNickname = momentsMyNickname;
    this.momentsTopBg = momentsTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMomentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMomentsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the header's own root, which bind casts. The parent, when given,
    // supplies layout parameters, and attachToParent set to true requires it to be non-null.
    View root = inflater.inflate(R.layout.layout_moments_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks is divider, avatar, nickname, background. The first missing one in that
      // order is the one reported.
      id = R.id.discovery_top_divider;
      View discoveryTopDivider = rootView.findViewById(id);
      if (discoveryTopDivider == null) {
        break missingId;
      }

      id = R.id.moments_my_avatar;
      SimpleDraweeView momentsMyAvatar = rootView.findViewById(id);
      if (momentsMyAvatar == null) {
        break missingId;
      }

      id = R.id.moments_my_nickname;
      TextView momentsMyNickname = rootView.findViewById(id);
      if (momentsMyNickname == null) {
        break missingId;
      }

      id = R.id.moments_top_bg;
      TextView momentsTopBg = rootView.findViewById(id);
      if (momentsTopBg == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed, so a wrong root type
      // appears as ClassCastException rather than a missing-ID error.
      return new LayoutMomentsHeaderBinding((ConstraintLayout) rootView, discoveryTopDivider,
          momentsMyAvatar, momentsMyNickname, momentsTopBg);
    }
    // Example: with the divider and avatar present but moments_my_nickname absent, id holds
    // R.id.moments_my_nickname and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
