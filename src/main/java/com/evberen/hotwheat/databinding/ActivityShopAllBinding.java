/*
 * Binds the activity_shop_all layout, exposing as typed fields its title bar, a SmartRefreshLayout
 * with its ClassicsHeader, and two RecyclerViews. inflate builds the view tree and hands the root
 * to bind. bind also works on an existing root: it checks the five required children in turn and
 * throws on the first one it cannot find, so a returned binding never has a null field.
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

public final class ActivityShopAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final ClassicsHeader packetRecordsRefreshHeader;

  /**
   * recyclerType and recyclerview are separate RecyclerViews found under the distinct IDs
   * recycler_type and recyclerview.
   */
  @NonNull
  public final RecyclerView recyclerType;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityShopAllBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout aboutTitleBar, @NonNull ClassicsHeader packetRecordsRefreshHeader,
      @NonNull RecyclerView recyclerType, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.packetRecordsRefreshHeader = packetRecordsRefreshHeader;
    this.recyclerType = recyclerType;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop_all, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so addView is the only attach step, and it needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopAllBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order about_title_bar, packet_records_refresh_header,
    // recycler_type, recyclerview, refresh_layout; when more than one is missing, only the first
    // in this order is named.
    missingId: {
      id = R.id.about_title_bar;
      TitleBarLayout aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      id = R.id.packet_records_refresh_header;
      // The generic findViewById result is cast to ClassicsHeader on assignment, so a view of
      // another type under this ID throws ClassCastException rather than breaking out.
      ClassicsHeader packetRecordsRefreshHeader = rootView.findViewById(id);
      if (packetRecordsRefreshHeader == null) {
        break missingId;
      }

      id = R.id.recycler_type;
      RecyclerView recyclerType = rootView.findViewById(id);
      if (recyclerType == null) {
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

      return new ActivityShopAllBinding((LinearLayout) rootView, aboutTitleBar,
          packetRecordsRefreshHeader, recyclerType, recyclerview, refreshLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
