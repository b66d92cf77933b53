/*
 * Binds the activity_address_list layout: a title bar, a ClassicsHeader, a SmartRefreshLayout, a
 * RecyclerView and the TextView tvAddAddress. Callers create it through inflate or, for a tree
 * that is already inflated, through bind. Both paths end in the same ordered id lookup, which
 * throws a NullPointerException naming the first absent id. The binding only keeps references;
 * setting up the list and the refresh behaviour is left to its users.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 地址列表
 */
public final class ActivityAddressListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarLayout aboutTitleBar;

  @NonNull
  public final ClassicsHeader packetRecordsRefreshHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvAddAddress;

  /**
   * Reached only from bind after every lookup has returned non-null, which is what backs the
   * NonNull markers on the fields.
   */
  private ActivityAddressListBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarLayout aboutTitleBar,
      @NonNull ClassicsHeader packetRecordsRefreshHeader, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvAddAddress) {
    this.rootView = rootView;
    this.aboutTitleBar = aboutTitleBar;
    this.packetRecordsRefreshHeader = packetRecordsRefreshHeader;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tvAddAddress = tvAddAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the result is not attached anywhere until the caller adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root; the parent, if
    // any, is used only to build its layout params.
    View root = inflater.inflate(R.layout.activity_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.about_title_bar;
      TitleBarLayout aboutTitleBar = rootView.findViewById(id);
      if (aboutTitleBar == null) {
        break missingId;
      }

      // The header is looked up from the root like every other view, so it only has to be
      // somewhere under this root; if it is missing, the failure comes before refresh_layout is
      // checked.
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

      id = R.id.tv_add_address;
      TextView tvAddAddress = rootView.findViewById(id);
      if (tvAddAddress == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout at the top of the layout.
      return new ActivityAddressListBinding((LinearLayout) rootView, aboutTitleBar,
          packetRecordsRefreshHeader, recyclerview, refreshLayout, tvAddAddress);
    }
    // A missing view surfaces as a NullPointerException naming the full id, e.g.
    // "com.evberen.hotwheat:id/refresh_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
