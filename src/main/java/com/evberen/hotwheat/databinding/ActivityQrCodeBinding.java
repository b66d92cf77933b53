/*
 * Gives typed access to the QR-code screen's views: a ScrollView root containing a content
 * ConstraintLayout, an ImageView, two SimpleDraweeView fields, a TextView, two CustomTextView
 * fields and a title bar. inflate creates the activity_qr_code layout and passes it to bind. bind
 * looks up all eight views by id and returns a binding only if each one is found.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout qrCodeContent;

  @NonNull
  public final ImageView qrCodeContentBg;

  @NonNull
  public final SimpleDraweeView qrCodeIcon;

  @NonNull
  public final TextView qrCodeIdView;

  @NonNull
  public final SimpleDraweeView qrCodeImg;

  @NonNull
  public final CustomTextView qrCodeNickname;

  @NonNull
  public final CustomTextView qrCodeShareButton;

  @NonNull
  public final TitleBarLayout qrCodeTitleBar;

  /**
   * Private and positional: qrCodeIcon and qrCodeImg are both SimpleDraweeView, so exchanging them
   * in the call from bind would compile and bind each to the other's view.
   */
  private ActivityQrCodeBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout qrCodeContent, @NonNull ImageView qrCodeContentBg,
      @NonNull SimpleDraweeView qrCodeIcon, @NonNull TextView qrCodeIdView,
      @NonNull SimpleDraweeView qrCodeImg, @NonNull CustomTextView qrCodeNickname,
      @NonNull CustomTextView qrCodeShareButton, @NonNull TitleBarLayout qrCodeTitleBar) {
    this.rootView = rootView;
    this.qrCodeContent = qrCodeContent;
    this.qrCodeContentBg = qrCodeContentBg;
    this.qrCodeIcon = qrCodeIcon;
    this.qrCodeIdView = qrCodeIdView;
    this.qrCodeImg = qrCodeImg;
    this.qrCodeNickname = qrCodeNickname;
    this.qrCodeShareButton = qrCodeShareButton;
    this.qrCodeTitleBar = qrCodeTitleBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root element's layout_ attributes are ignored and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only provides layout params; attachment, if
    // asked for, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    // Every lookup that fails leaves this block through break; only the final return exits it
    // normally.
    missingId: {
      id = R.id.qr_code_content;
      ConstraintLayout qrCodeContent = rootView.findViewById(id);
      if (qrCodeContent == null) {
        break missingId;
      }

      id = R.id.qr_code_content_bg;
      ImageView qrCodeContentBg = rootView.findViewById(id);
      if (qrCodeContentBg == null) {
        break missingId;
      }

      id = R.id.qr_code_icon;
      SimpleDraweeView qrCodeIcon = rootView.findViewById(id);
      if (qrCodeIcon == null) {
        break missingId;
      }

      id = R.id.qr_code_id_view;
      TextView qrCodeIdView = rootView.findViewById(id);
      if (qrCodeIdView == null) {
        break missingId;
      }

      id = R.id.qr_code_img;
      SimpleDraweeView qrCodeImg = rootView.findViewById(id);
      if (qrCodeImg == null) {
        break missingId;
      }

      id = R.id.qr_code_nickname;
      // findViewById infers CustomTextView from the assignment, so an element of another class
      // with this id throws ClassCastException here rather than returning null.
      CustomTextView qrCodeNickname = rootView.findViewById(id);
      if (qrCodeNickname == null) {
        break missingId;
      }

      id = R.id.qr_code_share_button;
      CustomTextView qrCodeShareButton = rootView.findViewById(id);
      if (qrCodeShareButton == null) {
        break missingId;
      }

      id = R.id.qr_code_title_bar;
      TitleBarLayout qrCodeTitleBar = rootView.findViewById(id);
      if (qrCodeTitleBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; a NestedScrollView or other
      // root throws ClassCastException.
      return new ActivityQrCodeBinding((ScrollView) rootView, qrCodeContent, qrCodeContentBg,
          qrCodeIcon, qrCodeIdView, qrCodeImg, qrCodeNickname, qrCodeShareButton, qrCodeTitleBar);
    }
    // For example, a missing qr_code_img turns into a message ending in id/qr_code_img, naming the
    // view rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
