/*
 * Binds the activity_about_us layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind looks up five required child views by id, then either wraps them with the root in an
 * instance whose fields never change or throws, naming the first one not found. Callers use
 * getRoot for the content and the public fields to reach the widgets.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 关于我们
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView aboutAgreements;

  @NonNull
  public final LineControllerView aboutOfficialWeb;

  @NonNull
  public final LineControllerView aboutPrivacy;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final CustomTextView aboutVersionName;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has checked
   * for null; each field is assigned once here.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView aboutAgreements, @NonNull LineControllerView aboutOfficialWeb,
      @NonNull LineControllerView aboutPrivacy, @NonNull TitleBarLayout aboutTitleBar,
      @NonNull CustomTextView aboutVersionName) {
    this.rootView = rootView;
    this.aboutAgreements = aboutAgreements;
    this.aboutOfficialWeb = aboutOfficialWeb;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTitleBar = aboutTitleBar;
    this.aboutVersionName = aboutVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate layout params from, so the root is
    // returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root; a
    // non-null parent only supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // attachToParent set to true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.about_agreements;
      LineControllerView aboutAgreements = rootView.findViewById(id);
      if (aboutAgreements == null) {
        break missingId;
      }

      id = R.id.about_official_web;
      LineControllerView aboutOfficialWeb = rootView.findViewById(id);
      if (aboutOfficialWeb == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      LineControllerView aboutPrivacy = rootView.findViewById(id);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_title_bar;
      TitleBarLayout aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.about_version_name;
      CustomTextView aboutVersionName = rootView.findViewById(id);
      if (aboutVersionName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type fails
      // here with a ClassCastException rather than the missing-view message.
      return new ActivityAboutUsBinding((LinearLayout) rootView, aboutAgreements,
          aboutOfficialWeb, aboutPrivacy, aboutTitleBar, aboutVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
