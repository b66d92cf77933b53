/*
 * Binds the activity_share_qrcode layout to typed fields for a title bar and two LinearLayout
 * rows. Callers either inflate the layout, which passes the new root straight to bind, or call
 * bind on a root they already hold. bind finds each required child and throws if one is absent, so
 * any built instance holds all three views.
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
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityShareQrcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final LinearLayout llDownloadApp;

  @NonNull
  public final TitleBarLayout shareQrcodeTitlebar;

  private ActivityShareQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddFriend, @NonNull LinearLayout llDownloadApp,
      @NonNull TitleBarLayout shareQrcodeTitlebar) {
    this.rootView = rootView;
    this.llAddFriend = llAddFriend;
    this.llDownloadApp = llDownloadApp;
    this.shareQrcodeTitlebar = shareQrcodeTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root LayoutParams suited to parent
    // while still returning the root itself; attaching, when asked, is left to addView below.
    View root = inflater.inflate(R.layout.activity_share_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last searched, so a break reports the view that failed; if only
    // ll_download_app is absent, id stays R.id.ll_download_app and the message ends in
    // id/ll_download_app.
    missingId: {
      id = R.id.ll_add_friend;
      LinearLayout llAddFriend = rootView.findViewById(id);
      if (llAddFriend == null) {
        break missingId;
      }

      id = R.id.ll_download_app;
      LinearLayout llDownloadApp = rootView.findViewById(id);
      if (llDownloadApp == null) {
        break missingId;
      }

      id = R.id.share_qrcode_titlebar;
      TitleBarLayout shareQrcodeTitlebar = rootView.findViewById(id);
      if (shareQrcodeTitlebar == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityShareQrcodeBinding((LinearLayout) rootView, llAddFriend, llDownloadApp,
          shareQrcodeTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
