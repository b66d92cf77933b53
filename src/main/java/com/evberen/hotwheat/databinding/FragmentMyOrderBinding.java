/*
 * Binds the fragment_my_order layout, a LinearLayout root with three required descendants, to
 * typed fields through the same inflate-then-bind path as the other bindings. bind checks the
 * three IDs in a fixed order and throws on the first one absent. Otherwise the private constructor
 * stores the three views as final fields.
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

public final class FragmentMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsHeader packetRecordsRefreshHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only from bind with all three views found, so its arguments are never null.
   */
  private FragmentMyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsHeader packetRecordsRefreshHeader, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.packetRecordsRefreshHeader = packetRecordsRefreshHeader;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. An attachToParent of true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyOrderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its ID is reported.
    int id;
    // Order is packet_records_refresh_header, recyclerview, refresh_layout. If the header and the
    // list are both missing, the header's ID is the one reported.
    missingId: {
      id = R.id.packet_records_refresh_header;
      ClassicsHeader packetRecordsRefreshHeader = (ClassicsHeader) rootView.findViewById(id);
      if (packetRecordsRefreshHeader == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // here, after all three lookups have succeeded.
      return new FragmentMyOrderBinding((LinearLayout) rootView, packetRecordsRefreshHeader,
          recyclerview, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, for example
    // "com.evberen.hotwheat:id/recyclerview" when the list is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
