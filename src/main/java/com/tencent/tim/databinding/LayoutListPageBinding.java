/*
 * Binds a list page layout whose LinearLayout root also serves as commonListRoot and contains a
 * title bar found by id. The inflate overloads inflate the layout detached, attach it on request
 * and then call bind. bind throws a NullPointerException if the title bar is absent.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.ui.view.TitleBarLayout;

public final class LayoutListPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout commonListRoot;

  @NonNull
  public final TitleBarLayout commonListTitleBar;

  private LayoutListPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commonListRoot, @NonNull TitleBarLayout commonListTitleBar) {
    this.rootView = rootView;
    this.commonListRoot = commonListRoot;
    this.commonListTitleBar = commonListTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.layout_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any id is assigned and throws ClassCastException, not the missing-id
      // exception, when the root is not a LinearLayout; commonListRoot and rootView end up as the
      // same object.
      LinearLayout commonListRoot = (LinearLayout) rootView;
      id = R.id.common_list_title_bar;
      TitleBarLayout commonListTitleBar = (TitleBarLayout) rootView.findViewById(id);
      if (commonListTitleBar == null) {
        break missingId;
      }

      return new LayoutListPageBinding((LinearLayout) rootView, commonListRoot, commonListTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
