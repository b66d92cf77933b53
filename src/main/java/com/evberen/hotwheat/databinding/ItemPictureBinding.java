/*
 * Keeps typed references to the views of the item_picture layout so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind, which
 * finds each child by id and constructs the instance. bind also works on a tree inflated
 * elsewhere.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

public final class ItemPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pictureGuideView;

  @NonNull
  public final SimpleDraweeView pictureImageView;

  @NonNull
  public final ImageView pictureIvRemove;

  private ItemPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pictureGuideView, @NonNull SimpleDraweeView pictureImageView,
      @NonNull ImageView pictureIvRemove) {
    this.rootView = rootView;
    this.pictureGuideView = pictureGuideView;
    this.pictureImageView = pictureImageView;
    this.pictureIvRemove = pictureIvRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so its layout_
    // attributes are not turned into layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot stays false so root is the
    // inflated view and not the parent. A null parent with attachToParent true fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.picture_guide_view;
      FrameLayout pictureGuideView = rootView.findViewById(id);
      if (pictureGuideView == null) {
        break missingId;
      }

      id = R.id.picture_image_view;
      SimpleDraweeView pictureImageView = rootView.findViewById(id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.picture_iv_remove;
      ImageView pictureIvRemove = rootView.findViewById(id);
      if (pictureIvRemove == null) {
        break missingId;
      }

      return new ItemPictureBinding((ConstraintLayout) rootView, pictureGuideView, pictureImageView,
          pictureIvRemove);
    }
    // If both picture_image_view and picture_iv_remove are absent, id still holds
    // picture_image_view's id from the earlier break, so that package:type/entry name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
