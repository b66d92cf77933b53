/*
 * Binds the activity_device layout: a TextView button, a RecyclerView, a title bar and an included
 * current-device row exposed as a nested ItemLoginDeviceBinding. The LinearLayout root is also
 * exposed as devicesRoot. inflate creates the tree and calls bind. bind looks up each view, passes
 * the included row to ItemLoginDeviceBinding.bind, and constructs the binding only after every
 * step succeeds.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actDeviceLoginOutOtherDevicesBtn;

  @NonNull
  public final RecyclerView actDeviceRecyclerView;

  @NonNull
  public final TitleBarLayout actDeviceTitleBar;

  /**
   * A nested binding rather than a View, built from the view found at devices_current_device.
   */
  @NonNull
  public final ItemLoginDeviceBinding devicesCurrentDevice;

  /**
   * The same object as rootView, obtained by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final LinearLayout devicesRoot;

  private ActivityDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actDeviceLoginOutOtherDevicesBtn,
      @NonNull RecyclerView actDeviceRecyclerView, @NonNull TitleBarLayout actDeviceTitleBar,
      @NonNull ItemLoginDeviceBinding devicesCurrentDevice,
      @NonNull LinearLayout devicesRoot) {
    this.rootView = rootView;
    this.actDeviceLoginOutOtherDevicesBtn = actDeviceLoginOutOtherDevicesBtn;
    this.actDeviceRecyclerView = actDeviceRecyclerView;
    this.actDeviceTitleBar = actDeviceTitleBar;
    this.devicesCurrentDevice = devicesCurrentDevice;
    this.devicesRoot = devicesRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root carries no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind receives the layout root. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.act_device_login_out_other_devices_btn;
      TextView actDeviceLoginOutOtherDevicesBtn = rootView.findViewById(id);
      if (actDeviceLoginOutOtherDevicesBtn == null) {
        break missingId;
      }

      id = R.id.act_device_recycler_view;
      RecyclerView actDeviceRecyclerView = rootView.findViewById(id);
      if (actDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.act_device_title_bar;
      TitleBarLayout actDeviceTitleBar = rootView.findViewById(id);
      if (actDeviceTitleBar == null) {
        break missingId;
      }

      id = R.id.devices_current_device;
      // Looked up as a plain View because it is passed on to ItemLoginDeviceBinding.bind instead
      // of being stored directly.
      View devicesCurrentDevice = rootView.findViewById(id);
      if (devicesCurrentDevice == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind propagate from here unchanged. This method's
      // missing-ID message covers only the four lookups above.
      ItemLoginDeviceBinding binding_devicesCurrentDevice = ItemLoginDeviceBinding.bind(devicesCurrentDevice);

      // No ID check applies to the root; if it is not a LinearLayout, this cast throws
      // ClassCastException.
      LinearLayout devicesRoot = (LinearLayout) rootView;

      return new ActivityDeviceBinding((LinearLayout) rootView, actDeviceLoginOutOtherDevicesBtn,
          actDeviceRecyclerView, actDeviceTitleBar, binding_devicesCurrentDevice, devicesRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
