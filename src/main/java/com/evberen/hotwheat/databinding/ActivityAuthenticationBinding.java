/*
 * Binds the activity_authentication layout, rooted in a RelativeLayout, to eight typed fields:
 * three AutoClearEditText inputs, two TextViews, a CustomTextView, a LinearLayout submit container
 * and a title bar. inflate turns the layout into a view tree without attaching it, adds it to a
 * parent on request, then calls bind. bind resolves the ids in a fixed order and either returns an
 * instance holding all eight views plus the root or throws on the first one absent.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.AutoClearEditText;
import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 实名认证
 */
public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the bound root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoClearEditText authenticEtIdNumber;

  @NonNull
  public final AutoClearEditText authenticEtName;

  @NonNull
  public final AutoClearEditText authenticEtPhone;

  @NonNull
  public final TextView authenticStateText;

  @NonNull
  public final CustomTextView authenticSubmit;

  /**
   * 实名认证提交布局
   */
  @NonNull
  public final LinearLayout authenticSubmitLayout;

  @NonNull
  public final TextView authenticSubtitle;

  @NonNull
  public final TitleBarLayout authenticTitlebar;

  /**
   * Private and only called from bind. The three AutoClearEditText parameters come first and share
   * a type, so their order in bind's call is what keeps each field on the right widget.
   */
  private ActivityAuthenticationBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoClearEditText authenticEtIdNumber, @NonNull AutoClearEditText authenticEtName,
      @NonNull AutoClearEditText authenticEtPhone, @NonNull TextView authenticStateText,
      @NonNull CustomTextView authenticSubmit, @NonNull LinearLayout authenticSubmitLayout,
      @NonNull TextView authenticSubtitle, @NonNull TitleBarLayout authenticTitlebar) {
    this.rootView = rootView;
    this.authenticEtIdNumber = authenticEtIdNumber;
    this.authenticEtName = authenticEtName;
    this.authenticEtPhone = authenticEtPhone;
    this.authenticStateText = authenticStateText;
    this.authenticSubmit = authenticSubmit;
    this.authenticSubmitLayout = authenticSubmitLayout;
    this.authenticSubtitle = authenticSubtitle;
    this.authenticTitlebar = authenticTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaving attachment off makes the inflater return the layout root instead of the parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // Needs a non-null parent; a null parent with true ends in a NullPointerException from
    // addView, not from bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The three input fields are checked first, so a layout missing both an input and the title
      // bar reports the input.
      id = R.id.authentic_et_id_number;
      AutoClearEditText authenticEtIdNumber = rootView.findViewById(id);
      if (authenticEtIdNumber == null) {
        break missingId;
      }

      id = R.id.authentic_et_name;
      AutoClearEditText authenticEtName = rootView.findViewById(id);
      if (authenticEtName == null) {
        break missingId;
      }

      id = R.id.authentic_et_phone;
      AutoClearEditText authenticEtPhone = rootView.findViewById(id);
      if (authenticEtPhone == null) {
        break missingId;
      }

      id = R.id.authentic_state_text;
      TextView authenticStateText = rootView.findViewById(id);
      if (authenticStateText == null) {
        break missingId;
      }

      id = R.id.authentic_submit;
      CustomTextView authenticSubmit = rootView.findViewById(id);
      if (authenticSubmit == null) {
        break missingId;
      }

      id = R.id.authentic_submit_layout;
      LinearLayout authenticSubmitLayout = rootView.findViewById(id);
      if (authenticSubmitLayout == null) {
        break missingId;
      }

      id = R.id.authentic_subtitle;
      TextView authenticSubtitle = rootView.findViewById(id);
      if (authenticSubtitle == null) {
        break missingId;
      }

      id = R.id.authentic_titlebar;
      TitleBarLayout authenticTitlebar = rootView.findViewById(id);
      if (authenticTitlebar == null) {
        break missingId;
      }

      // All eight views were found; the cast requires the layout's root to be a RelativeLayout.
      return new ActivityAuthenticationBinding((RelativeLayout) rootView, authenticEtIdNumber,
          authenticEtName, authenticEtPhone, authenticStateText, authenticSubmit,
          authenticSubmitLayout, authenticSubtitle, authenticTitlebar);
    }
    // The message names the full resource, e.g. "com.evberen.hotwheat:id/authentic_titlebar" when
    // that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
