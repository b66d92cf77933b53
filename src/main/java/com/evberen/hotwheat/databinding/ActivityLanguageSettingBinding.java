/*
 * Gives typed access to the language-setting layout: a RadioGroup, three RadioButtons and a title
 * bar under a LinearLayout root. inflate builds the tree and passes the root to bind. bind looks
 * up each of the five ids from the root in a fixed order and returns a binding only when all of
 * them are found. Otherwise it throws a NullPointerException with the resource name of the first
 * missing view.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Stored separately from the three buttons. Each button is found by its own id from the root,
   * not taken from this group.
   */
  @NonNull
  public final RadioGroup languageGroup;

  @NonNull
  public final TitleBarLayout languageTitlebar;

  @NonNull
  public final RadioButton rbLanguageEn;

  @NonNull
  public final RadioButton rbLanguageOther;

  @NonNull
  public final RadioButton rbLanguageZh;

  private ActivityLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup languageGroup, @NonNull TitleBarLayout languageTitlebar,
      @NonNull RadioButton rbLanguageEn, @NonNull RadioButton rbLanguageOther,
      @NonNull RadioButton rbLanguageZh) {
    this.rootView = rootView;
    this.languageGroup = languageGroup;
    this.languageTitlebar = languageTitlebar;
    this.rbLanguageEn = rbLanguageEn;
    this.rbLanguageOther = rbLanguageOther;
    this.rbLanguageZh = rbLanguageZh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    // The group is checked before the buttons, so a missing group is reported even when buttons
    // are also absent.
    missingId: {
      id = R.id.language_group;
      RadioGroup languageGroup = rootView.findViewById(id);
      if (languageGroup == null) {
        break missingId;
      }

      id = R.id.language_titlebar;
      TitleBarLayout languageTitlebar = rootView.findViewById(id);
      if (languageTitlebar == null) {
        break missingId;
      }

      id = R.id.rb_language_en;
      RadioButton rbLanguageEn = rootView.findViewById(id);
      if (rbLanguageEn == null) {
        break missingId;
      }

      id = R.id.rb_language_other;
      RadioButton rbLanguageOther = rootView.findViewById(id);
      if (rbLanguageOther == null) {
        break missingId;
      }

      id = R.id.rb_language_zh;
      RadioButton rbLanguageZh = rootView.findViewById(id);
      if (rbLanguageZh == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the return type of getRoot.
      return new ActivityLanguageSettingBinding((LinearLayout) rootView, languageGroup,
          languageTitlebar, rbLanguageEn, rbLanguageOther, rbLanguageZh);
    }
    // For a missing third button, the message ends with a name of the form
    // package:id/rb_language_zh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
