/*
 * Holds typed references to the activity_settings layout's views: seven LineControllerView rows, a
 * CustomTextView and a title bar, under a LinearLayout root. Both inflate overloads build the view
 * tree and hand it to bind. bind looks up all nine children by id and either constructs the object
 * or throws naming the first one it could not find. Fields never change after construction.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

/**
 * All public fields are final and non-null, because bind refuses to construct while any lookup has
 * failed.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The root is the view bind was given, held separately because it is not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView settingsClearRecords;

  @NonNull
  public final LineControllerView settingsDeactivateAccount;

  @NonNull
  public final LineControllerView settingsDevicesView;

  @NonNull
  public final LineControllerView settingsForgetPassword;

  @NonNull
  public final CustomTextView settingsLogout;

  @NonNull
  public final LineControllerView settingsModifyPassword;

  @NonNull
  public final LineControllerView settingsMoreAddress;

  @NonNull
  public final LineControllerView settingsNotifications;

  @NonNull
  public final TitleBarLayout settingsTitleBar;

  /**
   * Private, so instances are built only by bind after every argument has been checked for null.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView settingsClearRecords,
      @NonNull LineControllerView settingsDeactivateAccount,
      @NonNull LineControllerView settingsDevicesView,
      @NonNull LineControllerView settingsForgetPassword, @NonNull CustomTextView settingsLogout,
      @NonNull LineControllerView settingsModifyPassword,
      @NonNull LineControllerView settingsMoreAddress,
      @NonNull LineControllerView settingsNotifications,
      @NonNull TitleBarLayout settingsTitleBar) {
    this.rootView = rootView;
    this.settingsClearRecords = settingsClearRecords;
    this.settingsDeactivateAccount = settingsDeactivateAccount;
    this.settingsDevicesView = settingsDevicesView;
    this.settingsForgetPassword = settingsForgetPassword;
    this.settingsLogout = settingsLogout;
    this.settingsModifyPassword = settingsModifyPassword;
    this.settingsMoreAddress = settingsMoreAddress;
    this.settingsNotifications = settingsNotifications;
    this.settingsTitleBar = settingsTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the tree is returned detached and its root's layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent is used for layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the failing view's id here for the message.
    int id;
    // A break jumps past the constructor to the throw, so only the first missing view in this
    // order is reported.
    missingId: {
      id = R.id.settings_clear_records;
      // findViewById searches rootView and its descendants; a view with this id but another type
      // makes the cast throw ClassCastException.
      LineControllerView settingsClearRecords = (LineControllerView) rootView.findViewById(id);
      if (settingsClearRecords == null) {
        break missingId;
      }

      id = R.id.settings_deactivate_account;
      LineControllerView settingsDeactivateAccount = (LineControllerView) rootView.findViewById(id);
      if (settingsDeactivateAccount == null) {
        break missingId;
      }

      id = R.id.settings_devices_view;
      LineControllerView settingsDevicesView = (LineControllerView) rootView.findViewById(id);
      if (settingsDevicesView == null) {
        break missingId;
      }

      id = R.id.settings_forget_password;
      LineControllerView settingsForgetPassword = (LineControllerView) rootView.findViewById(id);
      if (settingsForgetPassword == null) {
        break missingId;
      }

      id = R.id.settings_logout;
      // A CustomTextView, not a LineControllerView, so a layout declaring this id as a row would
      // fail this cast.
      CustomTextView settingsLogout = (CustomTextView) rootView.findViewById(id);
      if (settingsLogout == null) {
        break missingId;
      }

      id = R.id.settings_modify_password;
      LineControllerView settingsModifyPassword = (LineControllerView) rootView.findViewById(id);
      if (settingsModifyPassword == null) {
        break missingId;
      }

      id = R.id.settings_more_address;
      LineControllerView settingsMoreAddress = (LineControllerView) rootView.findViewById(id);
      if (settingsMoreAddress == null) {
        break missingId;
      }

      id = R.id.settings_notifications;
      LineControllerView settingsNotifications = (LineControllerView) rootView.findViewById(id);
      if (settingsNotifications == null) {
        break missingId;
      }

      // The title bar is checked last; if it alone is missing, all eight earlier lookups have
      // already run.
      id = R.id.settings_title_bar;
      TitleBarLayout settingsTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (settingsTitleBar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so binding a tree with another root type throws
      // ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, settingsClearRecords,
          settingsDeactivateAccount, settingsDevicesView, settingsForgetPassword, settingsLogout,
          settingsModifyPassword, settingsMoreAddress, settingsNotifications, settingsTitleBar);
    }
    // Turns id into a package:id/entry name for the message; id then holds the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfacing the missing view here, with its name, makes a layout that lacks one of these ids
    // fail when binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
