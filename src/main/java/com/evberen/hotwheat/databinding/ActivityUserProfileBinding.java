/*
 * Gives typed access to the eighteen child views of the activity_user_profile layout: plain and
 * custom text views, two SimpleDraweeViews, two LineControllerViews, an ImageView, a
 * TitleBarLayout and a plain View. Each inflate method builds the view tree and calls bind. bind
 * resolves each child by id in a fixed order and constructs the binding only when all of them are
 * present. A missing child stops the scan at once, and its resource name goes into a
 * NullPointerException, so callers get either a fully populated binding or an exception.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileAddToContact;

  @NonNull
  public final CustomTextView profileAgeNSex;

  @NonNull
  public final LineControllerView profileAlbumView;

  @NonNull
  public final SimpleDraweeView profileAvatar;

  @NonNull
  public final CustomTextView profileBasicTitle;

  @NonNull
  public final TextView profileChatInPrivate;

  @NonNull
  public final ImageView profileContentBg;

  @NonNull
  public final LineControllerView profileDynamicsView;

  @NonNull
  public final SimpleDraweeView profileHeaderBg;

  @NonNull
  public final TextView profileIdView;

  @NonNull
  public final TextView profileInterests;

  @NonNull
  public final TextView profileJob;

  @NonNull
  public final TextView profileLocation;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final CustomTextView profileSignTitle;

  @NonNull
  public final TextView profileSignature;

  @NonNull
  public final TitleBarLayout profileTitleBar;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View profileTopSpace;

  private ActivityUserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileAddToContact, @NonNull CustomTextView profileAgeNSex,
      @NonNull LineControllerView profileAlbumView, @NonNull SimpleDraweeView profileAvatar,
      @NonNull CustomTextView profileBasicTitle, @NonNull TextView profileChatInPrivate,
      @NonNull ImageView profileContentBg, @NonNull LineControllerView profileDynamicsView,
      @NonNull SimpleDraweeView profileHeaderBg, @NonNull TextView profileIdView,
      @NonNull TextView profileInterests, @NonNull TextView profileJob,
      @NonNull TextView profileLocation, @NonNull TextView profileName,
      @NonNull CustomTextView profileSignTitle, @NonNull TextView profileSignature,
      @NonNull TitleBarLayout profileTitleBar, @NonNull View profileTopSpace) {
    this.rootView = rootView;
    this.profileAddToContact = profileAddToContact;
    this.profileAgeNSex = profileAgeNSex;
    this.profileAlbumView = profileAlbumView;
    this.profileAvatar = profileAvatar;
    this.profileBasicTitle = profileBasicTitle;
    this.profileChatInPrivate = profileChatInPrivate;
    this.profileContentBg = profileContentBg;
    this.profileDynamicsView = profileDynamicsView;
    this.profileHeaderBg = profileHeaderBg;
    this.profileIdView = profileIdView;
    this.profileInterests = profileInterests;
    this.profileJob = profileJob;
    this.profileLocation = profileLocation;
    this.profileName = profileName;
    this.profileSignTitle = profileSignTitle;
    this.profileSignature = profileSignature;
    this.profileTitleBar = profileTitleBar;
    this.profileTopSpace = profileTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attach, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape layout params without adding the view.
    // addView below does the attaching, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each step overwrites id before its lookup, so on a miss id still holds the failing id. For
    // example, if the avatar lookup returns null, the three earlier views were found and the
    // message names the avatar, not any later missing view.
    missingId: {
      id = R.id.profile_add_to_contact;
      TextView profileAddToContact = rootView.findViewById(id);
      if (profileAddToContact == null) {
        break missingId;
      }

      id = R.id.profile_age_n_sex;
      CustomTextView profileAgeNSex = rootView.findViewById(id);
      if (profileAgeNSex == null) {
        break missingId;
      }

      id = R.id.profile_album_view;
      LineControllerView profileAlbumView = rootView.findViewById(id);
      if (profileAlbumView == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      SimpleDraweeView profileAvatar = rootView.findViewById(id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_basic_title;
      CustomTextView profileBasicTitle = rootView.findViewById(id);
      if (profileBasicTitle == null) {
        break missingId;
      }

      id = R.id.profile_chat_in_private;
      TextView profileChatInPrivate = rootView.findViewById(id);
      if (profileChatInPrivate == null) {
        break missingId;
      }

      id = R.id.profile_content_bg;
      ImageView profileContentBg = rootView.findViewById(id);
      if (profileContentBg == null) {
        break missingId;
      }

      id = R.id.profile_dynamics_view;
      LineControllerView profileDynamicsView = rootView.findViewById(id);
      if (profileDynamicsView == null) {
        break missingId;
      }

      id = R.id.profile_header_bg;
      SimpleDraweeView profileHeaderBg = rootView.findViewById(id);
      if (profileHeaderBg == null) {
        break missingId;
      }

      id = R.id.profile_id_view;
      TextView profileIdView = rootView.findViewById(id);
      if (profileIdView == null) {
        break missingId;
      }

      id = R.id.profile_interests;
      TextView profileInterests = rootView.findViewById(id);
      if (profileInterests == null) {
        break missingId;
      }

      id = R.id.profile_job;
      TextView profileJob = rootView.findViewById(id);
      if (profileJob == null) {
        break missingId;
      }

      id = R.id.profile_location;
      TextView profileLocation = rootView.findViewById(id);
      if (profileLocation == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_sign_title;
      CustomTextView profileSignTitle = rootView.findViewById(id);
      if (profileSignTitle == null) {
        break missingId;
      }

      id = R.id.profile_signature;
      TextView profileSignature = rootView.findViewById(id);
      if (profileSignature == null) {
        break missingId;
      }

      id = R.id.profile_title_bar;
      TitleBarLayout profileTitleBar = rootView.findViewById(id);
      if (profileTitleBar == null) {
        break missingId;
      }

      id = R.id.profile_top_space;
      // Declared as View, so this lookup succeeds for any view type carrying the id. The typed
      // lookups above throw ClassCastException if a view has the id but a different type.
      View profileTopSpace = rootView.findViewById(id);
      if (profileTopSpace == null) {
        break missingId;
      }

      // Construction happens only here, after all eighteen lookups. The root cast can still throw
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, profileAddToContact,
          profileAgeNSex, profileAlbumView, profileAvatar, profileBasicTitle, profileChatInPrivate,
          profileContentBg, profileDynamicsView, profileHeaderBg, profileIdView, profileInterests,
          profileJob, profileLocation, profileName, profileSignTitle, profileSignature,
          profileTitleBar, profileTopSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of only the first absent child, even if later ones are
    // also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
