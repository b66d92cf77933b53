/*
 * Binds the notification settings layout to typed fields. Only the title bar is required to exist.
 * The four settings rows are stored as found, and any of them may be null. inflate loads the
 * layout and calls bind, which throws only when the title bar is missing.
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

public final class ActivityNotifySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * May be null, since bind stores whatever findViewById returns without a check; callers must
   * test this and the other Nullable rows before use.
   */
  @Nullable
  public final LineControllerView notifySettingsAvCall;

  @Nullable
  public final LineControllerView notifySettingsNewMessage;

  @Nullable
  public final LineControllerView notifySettingsSoundOn;

  /**
   * The one view field bind guarantees to be non-null.
   */
  @NonNull
  public final TitleBarLayout notifySettingsTitleBar;

  @Nullable
  public final LineControllerView notifySettingsVibrateOn;

  /**
   * Private; bind is the only caller, and it passes the rows as found, nulls included.
   */
  private ActivityNotifySettingsBinding(@NonNull LinearLayout rootView,
      @Nullable LineControllerView notifySettingsAvCall,
      @Nullable LineControllerView notifySettingsNewMessage,
      @Nullable LineControllerView notifySettingsSoundOn,
      @NonNull TitleBarLayout notifySettingsTitleBar,
      @Nullable LineControllerView notifySettingsVibrateOn) {
    this.rootView = rootView;
    this.notifySettingsAvCall = notifySettingsAvCall;
    this.notifySettingsNewMessage = notifySettingsNewMessage;
    this.notifySettingsSoundOn = notifySettingsSoundOn;
    this.notifySettingsTitleBar = notifySettingsTitleBar;
    this.notifySettingsVibrateOn = notifySettingsVibrateOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_notify_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySettingsBinding bind(@NonNull View rootView) {
    // Only the title bar is required; the other views may be absent.
    int id;
    missingId: {
      id = R.id.notify_settings_av_call;
      // No check follows, so a layout without this row still binds and the field stays null.
      LineControllerView notifySettingsAvCall = rootView.findViewById(id);

      id = R.id.notify_settings_new_message;
      LineControllerView notifySettingsNewMessage = rootView.findViewById(id);

      id = R.id.notify_settings_sound_on;
      LineControllerView notifySettingsSoundOn = rootView.findViewById(id);

      // The three rows above are looked up first even when the title bar turns out to be missing;
      // in that case their results are dropped when bind throws.
      id = R.id.notify_settings_title_bar;
      TitleBarLayout notifySettingsTitleBar = rootView.findViewById(id);
      if (notifySettingsTitleBar == null) {
        break missingId;
      }

      id = R.id.notify_settings_vibrate_on;
      // Reached only when the title bar was found; like the other rows, a null here is kept.
      LineControllerView notifySettingsVibrateOn = rootView.findViewById(id);

      // For example, a layout with a title bar but no vibrate row binds without error, leaving
      // notifySettingsVibrateOn null.
      return new ActivityNotifySettingsBinding((LinearLayout) rootView, notifySettingsAvCall,
          notifySettingsNewMessage, notifySettingsSoundOn, notifySettingsTitleBar,
          notifySettingsVibrateOn);
    }
    // The only break follows the title bar lookup, so at this point id always equals
    // R.id.notify_settings_title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
