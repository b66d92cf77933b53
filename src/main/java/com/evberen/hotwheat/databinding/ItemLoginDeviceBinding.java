/*
 * Binds the item_login_device layout: a ConstraintLayout root holding eight TextViews and one
 * Barrier, each kept as a public final field. inflate loads the layout, adds it to a parent if
 * asked, and passes the root to bind. bind looks up the nine child IDs in a fixed order and builds
 * the binding only if every one is found. Otherwise it throws a NullPointerException naming the
 * first missing ID. Fields never change once the binding is built.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;

public final class ItemLoginDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginDeviceLocation;

  @NonNull
  public final TextView loginDeviceLocationTitle;

  @NonNull
  public final TextView loginDeviceModelTitle;

  @NonNull
  public final TextView loginDevicePhoneModel;

  @NonNull
  public final TextView loginDeviceTime;

  @NonNull
  public final TextView loginDeviceTimeTitle;

  /**
   * A Barrier is a ConstraintLayout helper rather than visible content. It is still a required
   * child here, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Barrier loginDeviceTitleBarrier;

  @NonNull
  public final TextView loginDeviceVersion;

  @NonNull
  public final TextView loginDeviceVersionTitle;

  /**
   * Only bind calls this, after checking each child for null, so every field is non-null.
   */
  private ItemLoginDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loginDeviceLocation, @NonNull TextView loginDeviceLocationTitle,
      @NonNull TextView loginDeviceModelTitle, @NonNull TextView loginDevicePhoneModel,
      @NonNull TextView loginDeviceTime, @NonNull TextView loginDeviceTimeTitle,
      @NonNull Barrier loginDeviceTitleBarrier, @NonNull TextView loginDeviceVersion,
      @NonNull TextView loginDeviceVersionTitle) {
    this.rootView = rootView;
    this.loginDeviceLocation = loginDeviceLocation;
    this.loginDeviceLocationTitle = loginDeviceLocationTitle;
    this.loginDeviceModelTitle = loginDeviceModelTitle;
    this.loginDevicePhoneModel = loginDevicePhoneModel;
    this.loginDeviceTime = loginDeviceTime;
    this.loginDeviceTimeTitle = loginDeviceTimeTitle;
    this.loginDeviceTitleBarrier = loginDeviceTitleBarrier;
    this.loginDeviceVersion = loginDeviceVersion;
    this.loginDeviceVersionTitle = loginDeviceVersionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent so the root gets layout params suited to that parent type. It
   * always passes attach false, so the returned view is the inflated root and not the parent. When
   * attachToParent is true, the root is then added as the parent's last child, and parent must be
   * non-null.
   */
  @NonNull
  public static ItemLoginDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_login_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Lookups run in alphabetical order of ID. If both login_device_time and login_device_version
    // are absent, the break fires at login_device_time, so only that ID is reported.
    missingId: {
      id = R.id.login_device_location;
      TextView loginDeviceLocation = rootView.findViewById(id);
      if (loginDeviceLocation == null) {
        break missingId;
      }

      id = R.id.login_device_location_title;
      TextView loginDeviceLocationTitle = rootView.findViewById(id);
      if (loginDeviceLocationTitle == null) {
        break missingId;
      }

      id = R.id.login_device_model_title;
      TextView loginDeviceModelTitle = rootView.findViewById(id);
      if (loginDeviceModelTitle == null) {
        break missingId;
      }

      id = R.id.login_device_phone_model;
      TextView loginDevicePhoneModel = rootView.findViewById(id);
      if (loginDevicePhoneModel == null) {
        break missingId;
      }

      id = R.id.login_device_time;
      TextView loginDeviceTime = rootView.findViewById(id);
      if (loginDeviceTime == null) {
        break missingId;
      }

      id = R.id.login_device_time_title;
      TextView loginDeviceTimeTitle = rootView.findViewById(id);
      if (loginDeviceTimeTitle == null) {
        break missingId;
      }

      id = R.id.login_device_title_barrier;
      Barrier loginDeviceTitleBarrier = rootView.findViewById(id);
      if (loginDeviceTitleBarrier == null) {
        break missingId;
      }

      id = R.id.login_device_version;
      TextView loginDeviceVersion = rootView.findViewById(id);
      if (loginDeviceVersion == null) {
        break missingId;
      }

      id = R.id.login_device_version_title;
      TextView loginDeviceVersionTitle = rootView.findViewById(id);
      if (loginDeviceVersionTitle == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a ConstraintLayout, even after
      // all nine lookups succeed.
      return new ItemLoginDeviceBinding((ConstraintLayout) rootView, loginDeviceLocation,
          loginDeviceLocationTitle, loginDeviceModelTitle, loginDevicePhoneModel, loginDeviceTime,
          loginDeviceTimeTitle, loginDeviceTitleBarrier, loginDeviceVersion,
          loginDeviceVersionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
