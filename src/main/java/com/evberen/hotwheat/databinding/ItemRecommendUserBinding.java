/*
 * Gives typed access to the five views of the item_recommend_user layout: an avatar image, three
 * text fields and a CustomTextView. Callers either inflate through one of the overloads, which
 * finish by calling bind, or call bind on a view tree they already have. The resulting object
 * holds final references, so it always points at the same views.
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

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;

/**
 * Instances exist only through bind, so every field is a view that was found in the tree and none
 * can be null.
 */
public final class ItemRecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView recommendSdvAvatar;

  @NonNull
  public final TextView recommendTvAge;

  @NonNull
  public final CustomTextView recommendTvLocation;

  @NonNull
  public final TextView recommendTvName;

  @NonNull
  public final TextView recommendTvSignature;

  private ItemRecommendUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView recommendSdvAvatar, @NonNull TextView recommendTvAge,
      @NonNull CustomTextView recommendTvLocation, @NonNull TextView recommendTvName,
      @NonNull TextView recommendTvSignature) {
    this.rootView = rootView;
    this.recommendSdvAvatar = recommendSdvAvatar;
    this.recommendTvAge = recommendTvAge;
    this.recommendTvLocation = recommendTvLocation;
    this.recommendTvName = recommendTvName;
    this.recommendTvSignature = recommendTvSignature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller must add
    // getRoot() to a container for it to appear.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the same attachToRoot false path in both cases means inflate returns the layout root,
    // never the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Lookups follow a fixed order: avatar, age, location, name, signature. id is reassigned
    // before each, so after a break it holds the first id that was not found.
    missingId: {
      id = R.id.recommend_sdv_avatar;
      SimpleDraweeView recommendSdvAvatar = rootView.findViewById(id);
      if (recommendSdvAvatar == null) {
        break missingId;
      }

      id = R.id.recommend_tv_age;
      TextView recommendTvAge = rootView.findViewById(id);
      if (recommendTvAge == null) {
        break missingId;
      }

      id = R.id.recommend_tv_location;
      // findViewById is generic, so the result is cast to CustomTextView on assignment; a view
      // with this id of another type throws ClassCastException.
      CustomTextView recommendTvLocation = rootView.findViewById(id);
      if (recommendTvLocation == null) {
        break missingId;
      }

      id = R.id.recommend_tv_name;
      TextView recommendTvName = rootView.findViewById(id);
      if (recommendTvName == null) {
        break missingId;
      }

      id = R.id.recommend_tv_signature;
      TextView recommendTvSignature = rootView.findViewById(id);
      if (recommendTvSignature == null) {
        break missingId;
      }

      return new ItemRecommendUserBinding((ConstraintLayout) rootView, recommendSdvAvatar,
          recommendTvAge, recommendTvLocation, recommendTvName, recommendTvSignature);
    }
    // For example, if only recommend_tv_name is missing, the first three lookups pass, id is set
    // to its id, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
