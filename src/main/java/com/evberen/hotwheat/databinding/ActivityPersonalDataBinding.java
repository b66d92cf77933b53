/*
 * Gives typed access to the views of the personal-data screen: a NestedScrollView root holding a
 * title bar, avatar widgets and eleven LineControllerView items. Callers get an instance from
 * inflate, which creates the activity_personal_data layout, or from bind on a view tree that
 * already exists; inflate always ends in bind. bind resolves sixteen child views by id in a fixed
 * order. It either builds the binding from all of them or throws on the first one absent, so a
 * returned object never holds a null field.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityPersonalDataBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to that class; exposed only through
   * getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LineControllerView personalDataAuthView;

  @NonNull
  public final SimpleDraweeView personalDataAvatar;

  @NonNull
  public final ImageView personalDataAvatarArrow;

  @NonNull
  public final ConstraintLayout personalDataAvatarLayout;

  @NonNull
  public final CustomTextView personalDataAvatarTitle;

  @NonNull
  public final LineControllerView personalDataBirthdayView;

  @NonNull
  public final LineControllerView personalDataIdView;

  @NonNull
  public final LineControllerView personalDataInterestsView;

  @NonNull
  public final LineControllerView personalDataJobView;

  @NonNull
  public final LineControllerView personalDataLocationView;

  @NonNull
  public final LineControllerView personalDataNickView;

  @NonNull
  public final LineControllerView personalDataQrCodeView;

  @NonNull
  public final LineControllerView personalDataSexView;

  @NonNull
  public final LineControllerView personalDataSignView;

  @NonNull
  public final TitleBarLayout personalDataTitlebar;

  @NonNull
  public final LineControllerView personalDataUserPhone;

  /**
   * Parameters are positional and eleven share the LineControllerView type, so swapping two
   * arguments in bind would still compile and bind the wrong views; keep the order of parameters,
   * fields and lookups in step. Private, so bind is the only caller.
   */
  private ActivityPersonalDataBinding(@NonNull NestedScrollView rootView,
      @NonNull LineControllerView personalDataAuthView,
      @NonNull SimpleDraweeView personalDataAvatar, @NonNull ImageView personalDataAvatarArrow,
      @NonNull ConstraintLayout personalDataAvatarLayout,
      @NonNull CustomTextView personalDataAvatarTitle,
      @NonNull LineControllerView personalDataBirthdayView,
      @NonNull LineControllerView personalDataIdView,
      @NonNull LineControllerView personalDataInterestsView,
      @NonNull LineControllerView personalDataJobView,
      @NonNull LineControllerView personalDataLocationView,
      @NonNull LineControllerView personalDataNickView,
      @NonNull LineControllerView personalDataQrCodeView,
      @NonNull LineControllerView personalDataSexView,
      @NonNull LineControllerView personalDataSignView,
      @NonNull TitleBarLayout personalDataTitlebar,
      @NonNull LineControllerView personalDataUserPhone) {
    this.rootView = rootView;
    this.personalDataAuthView = personalDataAuthView;
    this.personalDataAvatar = personalDataAvatar;
    this.personalDataAvatarArrow = personalDataAvatarArrow;
    this.personalDataAvatarLayout = personalDataAvatarLayout;
    this.personalDataAvatarTitle = personalDataAvatarTitle;
    this.personalDataBirthdayView = personalDataBirthdayView;
    this.personalDataIdView = personalDataIdView;
    this.personalDataInterestsView = personalDataInterestsView;
    this.personalDataJobView = personalDataJobView;
    this.personalDataLocationView = personalDataLocationView;
    this.personalDataNickView = personalDataNickView;
    this.personalDataQrCodeView = personalDataQrCodeView;
    this.personalDataSexView = personalDataSexView;
    this.personalDataSignView = personalDataSignView;
    this.personalDataTitlebar = personalDataTitlebar;
    this.personalDataUserPhone = personalDataUserPhone;
  }

  /**
   * Returns the same root object that was passed to bind, so adding it to a parent or a window
   * uses the very tree these fields point into.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root element's layout_ attributes, which suits
   * setContentView, where the window supplies layout params.
   */
  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // The block's only normal exit is the return at its end; any break lands on the throw below.
    missingId: {
      id = R.id.personal_data_auth_view;
      // findViewById searches rootView and every descendant, so these views need not be direct
      // children of the root.
      LineControllerView personalDataAuthView = rootView.findViewById(id);
      if (personalDataAuthView == null) {
        break missingId;
      }

      id = R.id.personal_data_avatar;
      SimpleDraweeView personalDataAvatar = rootView.findViewById(id);
      if (personalDataAvatar == null) {
        break missingId;
      }

      id = R.id.personal_data_avatar_arrow;
      ImageView personalDataAvatarArrow = rootView.findViewById(id);
      if (personalDataAvatarArrow == null) {
        break missingId;
      }

      id = R.id.personal_data_avatar_layout;
      ConstraintLayout personalDataAvatarLayout = rootView.findViewById(id);
      if (personalDataAvatarLayout == null) {
        break missingId;
      }

      id = R.id.personal_data_avatar_title;
      // findViewById is generic, so this assignment casts to CustomTextView; an element of another
      // class carrying this id throws ClassCastException here instead of reaching the null check.
      CustomTextView personalDataAvatarTitle = rootView.findViewById(id);
      if (personalDataAvatarTitle == null) {
        break missingId;
      }

      id = R.id.personal_data_birthday_view;
      LineControllerView personalDataBirthdayView = rootView.findViewById(id);
      if (personalDataBirthdayView == null) {
        break missingId;
      }

      id = R.id.personal_data_id_view;
      LineControllerView personalDataIdView = rootView.findViewById(id);
      if (personalDataIdView == null) {
        break missingId;
      }

      id = R.id.personal_data_interests_view;
      LineControllerView personalDataInterestsView = rootView.findViewById(id);
      if (personalDataInterestsView == null) {
        break missingId;
      }

      id = R.id.personal_data_job_view;
      LineControllerView personalDataJobView = rootView.findViewById(id);
      if (personalDataJobView == null) {
        break missingId;
      }

      id = R.id.personal_data_location_view;
      LineControllerView personalDataLocationView = rootView.findViewById(id);
      if (personalDataLocationView == null) {
        break missingId;
      }

      id = R.id.personal_data_nick_view;
      LineControllerView personalDataNickView = rootView.findViewById(id);
      if (personalDataNickView == null) {
        break missingId;
      }

      id = R.id.personal_data_qr_code_view;
      LineControllerView personalDataQrCodeView = rootView.findViewById(id);
      if (personalDataQrCodeView == null) {
        break missingId;
      }

      id = R.id.personal_data_sex_view;
      LineControllerView personalDataSexView = rootView.findViewById(id);
      if (personalDataSexView == null) {
        break missingId;
      }

      id = R.id.personal_data_sign_view;
      LineControllerView personalDataSignView = rootView.findViewById(id);
      if (personalDataSignView == null) {
        break missingId;
      }

      id = R.id.personal_data_titlebar;
      TitleBarLayout personalDataTitlebar = rootView.findViewById(id);
      if (personalDataTitlebar == null) {
        break missingId;
      }

      // Last lookup; construction runs only after all sixteen succeed, so a partly bound object is
      // never created.
      id = R.id.personal_data_user_phone;
      LineControllerView personalDataUserPhone = rootView.findViewById(id);
      if (personalDataUserPhone == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a NestedScrollView; bind on any other
      // root throws ClassCastException even after every child was found.
      return new ActivityPersonalDataBinding((NestedScrollView) rootView, personalDataAuthView,
          personalDataAvatar, personalDataAvatarArrow, personalDataAvatarLayout,
          personalDataAvatarTitle, personalDataBirthdayView, personalDataIdView,
          personalDataInterestsView, personalDataJobView, personalDataLocationView,
          personalDataNickView, personalDataQrCodeView, personalDataSexView, personalDataSignView,
          personalDataTitlebar, personalDataUserPhone);
    }
    // Turns the numeric id into its full resource name, e.g. a missing personal_data_sex_view
    // gives a message ending in id/personal_data_sex_view; with several missing, only the earliest
    // in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null means callers can use every field without checks; a
    // layout edit that drops or renames one of these ids surfaces on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
