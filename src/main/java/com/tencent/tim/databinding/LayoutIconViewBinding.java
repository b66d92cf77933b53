/*
 * Binds a layout that is inflated straight into a parent supplied by the caller, so the parent
 * itself serves as the root and the SynthesizedImageView is found among its children.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.ui.widgets.gatherimage.SynthesizedImageView;

public final class LayoutIconViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SynthesizedImageView profileIcon;

  private LayoutIconViewBinding(@NonNull View rootView,
      @NonNull SynthesizedImageView profileIcon) {
    this.rootView = rootView;
    this.profileIcon = profileIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why parent, not the returned view, is bound next and why parent is required here.
    inflater.inflate(R.layout.layout_icon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutIconViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.profile_icon;
      SynthesizedImageView profileIcon = (SynthesizedImageView) rootView.findViewById(id);
      if (profileIcon == null) {
        break missingId;
      }

      // rootView is kept as passed, with no cast, so any View type works as the root.
      return new LayoutIconViewBinding(rootView, profileIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
