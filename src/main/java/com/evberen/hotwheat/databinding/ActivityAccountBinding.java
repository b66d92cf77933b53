/*
 * Maps the activity_account layout, whose root is a ConstraintLayout, onto typed fields for a
 * bottom layout, a content LinearLayout, a title bar and a FakeNavigationBar. inflate creates the
 * tree and delegates to bind. bind resolves the four ids in a fixed order and fails fast on the
 * first absent one; otherwise it returns an instance whose fields stay fixed for its lifetime.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.FakeNavigationBar;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 账户信息
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout accountBottomLayout;

  @NonNull
  public final LinearLayout accountLlContent;

  @NonNull
  public final TitleBarLayout accountTitleBar;

  @NonNull
  public final FakeNavigationBar fakeNavigationBar;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accountBottomLayout, @NonNull LinearLayout accountLlContent,
      @NonNull TitleBarLayout accountTitleBar, @NonNull FakeNavigationBar fakeNavigationBar) {
    this.rootView = rootView;
    this.accountBottomLayout = accountBottomLayout;
    this.accountLlContent = accountLlContent;
    this.accountTitleBar = accountTitleBar;
    this.fakeNavigationBar = fakeNavigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only lets it build layout params for the
    // root, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order, so when several views are missing only the earliest one,
    // starting from account_bottom_layout, is named in the exception; id always holds the id of
    // the lookup that failed.
    missingId: {
      id = R.id.account_bottom_layout;
      ConstraintLayout accountBottomLayout = rootView.findViewById(id);
      if (accountBottomLayout == null) {
        break missingId;
      }

      id = R.id.account_ll_content;
      LinearLayout accountLlContent = rootView.findViewById(id);
      if (accountLlContent == null) {
        break missingId;
      }

      id = R.id.account_title_bar;
      TitleBarLayout accountTitleBar = rootView.findViewById(id);
      if (accountTitleBar == null) {
        break missingId;
      }

      id = R.id.fake_navigation_bar;
      FakeNavigationBar fakeNavigationBar = rootView.findViewById(id);
      if (fakeNavigationBar == null) {
        break missingId;
      }

      // Each local is known to be non-null at this point; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new ActivityAccountBinding((ConstraintLayout) rootView, accountBottomLayout,
          accountLlContent, accountTitleBar, fakeNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
