/*
 * Binds the activity_cancellation_agreement layout's CheckBox, title bar and two TextViews beneath
 * a LinearLayout root. Both inflate overloads end in bind, which requires every view to exist
 * before building the instance. Callers therefore get either a fully populated binding or an
 * exception naming the first absent view.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityCancellationAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final TitleBarLayout settingsTitleBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvZhuxiao;

  private ActivityCancellationAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCheck, @NonNull TitleBarLayout settingsTitleBar,
      @NonNull TextView tvContent, @NonNull TextView tvZhuxiao) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.settingsTitleBar = settingsTitleBar;
    this.tvContent = tvContent;
    this.tvZhuxiao = tvZhuxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancellationAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancellationAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is deferred so bind receives the layout root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancellation_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancellationAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // cb_check is checked first, so a layout missing both it and tv_zhuxiao reports cb_check.
      id = R.id.cb_check;
      CheckBox cbCheck = rootView.findViewById(id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.settings_title_bar;
      TitleBarLayout settingsTitleBar = rootView.findViewById(id);
      if (settingsTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_zhuxiao;
      TextView tvZhuxiao = rootView.findViewById(id);
      if (tvZhuxiao == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise ClassCastException is thrown
      // here after all four lookups succeed.
      return new ActivityCancellationAgreementBinding((LinearLayout) rootView, cbCheck,
          settingsTitleBar, tvContent, tvZhuxiao);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
