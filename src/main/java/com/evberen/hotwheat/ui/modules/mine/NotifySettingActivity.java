/*
 * Offers notification settings in two ways, picked by platform level. On Android 8.0 (API 26) and
 * above, each row opens the system notification settings through NotifyManager. Older versions
 * toggle sound and vibration in NotifyConfig and then call createNotificationChannel again.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;

import com.dalnoza.notification.NotifyConfig;
import com.dalnoza.notification.NotifyManager;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.ui.view.LineControllerView;

public class NotifySettingActivity extends BaseActivity {
  public static void start(Context context) {
    Intent intent = new Intent(context, NotifySettingActivity.class);
    context.startActivity(intent);
  }

  public NotifySettingActivity() {
    super(R.layout.activity_notify_settings);
  }

  @Override
  protected void customInitialize() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      initSettings26();
    } else {
      initSettings();
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  private void initSettings26() {
    ViewGroup newMessage = findViewById(R.id.notify_settings_new_message);
    // The boolean passed to jumpToSetting is false for the new-message row and true for the
    // audio/video call row.
    newMessage.setOnClickListener(v -> NotifyManager.getInstance().jumpToSetting(this, false));
    ViewGroup avCall = findViewById(R.id.notify_settings_av_call);
    avCall.setOnClickListener(v -> NotifyManager.getInstance().jumpToSetting(this, true));
  }

  private void initSettings() {
    LineControllerView soundOn = findViewById(R.id.notify_settings_sound_on);
    LineControllerView vibrateOn = findViewById(R.id.notify_settings_vibrate_on);

    soundOn.setChecked(NotifyConfig.isSoundOn());
    soundOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Ignores check changes not caused by a press, so programmatic setChecked calls never write
      // NotifyConfig or recreate the channel.
      if (!buttonView.isPressed()) {
        return;
      }
      NotifyConfig.toggleSoundState(isChecked);
      NotifyManager.getInstance().createNotificationChannel(this);
    });

    vibrateOn.setChecked(NotifyConfig.isVibrateOn());
    vibrateOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (!buttonView.isPressed()) {
        return;
      }
      NotifyConfig.toggleVibrateState(isChecked);
      NotifyManager.getInstance().createNotificationChannel(this);
    });
  }
}
