/*
 * Binds the activity_shop_search layout, exposing its RecyclerView and title bar as typed fields.
 * inflate creates the tree and forwards the root to bind, which finds both children and throws if
 * either is absent.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityShopSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TitleBarLayout searchTitleBar;

  private ActivityShopSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TitleBarLayout searchTitleBar) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.searchTitleBar = searchTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to shape the root's LayoutParams; false keeps the return value as the
    // root, and attaching happens below when asked.
    View root = inflater.inflate(R.layout.activity_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSearchBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is checked before the title bar, so if both are missing the message names
    // recyclerview; id keeps the last ID tried for that message.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.search_title_bar;
      TitleBarLayout searchTitleBar = rootView.findViewById(id);
      if (searchTitleBar == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout, else ClassCastException.
      return new ActivityShopSearchBinding((LinearLayout) rootView, recyclerview, searchTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
