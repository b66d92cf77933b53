/*
 * Holds typed references to the activity_x5_web layout's RelativeLayout root, a ProgressBar, a
 * TitleBarLayout and an X5WebView. The inflate methods build the tree and pass it to bind, which
 * looks up the three child ids in order and throws naming the first one absent.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.x5web.view.X5WebView;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityX5WebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar webPbar;

  /**
   * The same object as the private root and getRoot; it is the layout root itself, not a separate
   * child.
   */
  @NonNull
  public final RelativeLayout webRootView;

  @NonNull
  public final TitleBarLayout webTitleBar;

  @NonNull
  public final X5WebView webview;

  private ActivityX5WebBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar webPbar,
      @NonNull RelativeLayout webRootView, @NonNull TitleBarLayout webTitleBar,
      @NonNull X5WebView webview) {
    this.rootView = rootView;
    this.webPbar = webPbar;
    this.webRootView = webRootView;
    this.webTitleBar = webTitleBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityX5WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityX5WebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind expects;
    // attaching, when asked, is done by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_x5_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityX5WebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.web_pbar;
      ProgressBar webPbar = rootView.findViewById(id);
      if (webPbar == null) {
        break missingId;
      }

      // No lookup is made for this field: the root is taken as is, so it cannot be missing, but a
      // root that is not a RelativeLayout throws ClassCastException here, before the title bar and
      // web view are checked.
      RelativeLayout webRootView = (RelativeLayout) rootView;

      id = R.id.web_title_bar;
      TitleBarLayout webTitleBar = rootView.findViewById(id);
      if (webTitleBar == null) {
        break missingId;
      }

      id = R.id.webview;
      X5WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityX5WebBinding((RelativeLayout) rootView, webPbar, webRootView, webTitleBar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
