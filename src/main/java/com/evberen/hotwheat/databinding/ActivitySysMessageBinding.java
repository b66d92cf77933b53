/*
 * Binds the activity_sys_message layout, giving typed access to its title bar and a platform
 * WebView. inflate builds the tree and hands the root to bind, which finds both children and
 * throws, naming the first one absent.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivitySysMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout systemMessageTitleBar;

  /**
   * Declared as android.webkit.WebView, so any WebView subclass in the layout also binds.
   */
  @NonNull
  public final WebView systemMessageWebview;

  private ActivitySysMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout systemMessageTitleBar, @NonNull WebView systemMessageWebview) {
    this.rootView = rootView;
    this.systemMessageTitleBar = systemMessageTitleBar;
    this.systemMessageWebview = systemMessageWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySysMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySysMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; false makes inflate return the new root, and
    // attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_sys_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySysMessageBinding bind(@NonNull View rootView) {
    int id;
    // The title bar is checked first; if it is missing, id stays R.id.system_message_title_bar and
    // the WebView lookup is skipped.
    missingId: {
      id = R.id.system_message_title_bar;
      TitleBarLayout systemMessageTitleBar = rootView.findViewById(id);
      if (systemMessageTitleBar == null) {
        break missingId;
      }

      id = R.id.system_message_webview;
      WebView systemMessageWebview = rootView.findViewById(id);
      if (systemMessageWebview == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySysMessageBinding((LinearLayout) rootView, systemMessageTitleBar,
          systemMessageWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
