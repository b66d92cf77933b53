/*
 * Holds typed references to the views of the activity_bank_khh layout: a refresh layout with its
 * classic header, a RecyclerView and a title bar, all under a LinearLayout root. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each view by ID and only then
 * calls the private constructor, so every instance has all four references set. Callers keep the
 * binding and hand getRoot() to whatever hosts the layout.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivityBankKhhBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsHeader packetRecordsRefreshHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarLayout searchTitleBar;

  private ActivityBankKhhBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsHeader packetRecordsRefreshHeader, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarLayout searchTitleBar) {
    this.rootView = rootView;
    this.packetRecordsRefreshHeader = packetRecordsRefreshHeader;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchTitleBar = searchTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankKhhBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until something
    // later adds getRoot() to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankKhhBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create LayoutParams suited to it. Attaching is
    // left to the next step so the inflater returns the layout root, which bind needs, rather than
    // the parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_bank_khh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankKhhBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.packet_records_refresh_header;
      ClassicsHeader packetRecordsRefreshHeader = rootView.findViewById(id);
      if (packetRecordsRefreshHeader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_title_bar;
      TitleBarLayout searchTitleBar = rootView.findViewById(id);
      if (searchTitleBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A layout whose root is another type throws
      // ClassCastException here, after all four lookups succeed, instead of the missing-view
      // exception.
      return new ActivityBankKhhBinding((LinearLayout) rootView, packetRecordsRefreshHeader,
          recyclerview, refreshLayout, searchTitleBar);
    }
    // Reached only through a break, with id still holding the ID whose lookup returned null. For
    // example, a missing list gives a name ending in id/recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
