/*
 * Wraps the shop fragment layout: a search bar, a refresh container with a classic header, and a
 * recycler list, all held in typed fields. inflate builds the layout under a LinearLayout root and
 * passes it to bind. bind looks up seven children by id and fails on the first absent one with
 * that id's resource name. A successful bind fixes every reference for the holder's lifetime.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.evberen.hotwheat.R;

public final class LayoutShopFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClassicsHeader packetRecordsRefreshHeader;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchBtnSubmit;

  @NonNull
  public final ConstraintLayout searchContentLayout;

  /**
   * Typed as TextView, so any TextView or subclass placed at search_input satisfies the lookup.
   */
  @NonNull
  public final TextView searchInput;

  @NonNull
  public final TextView searchInputHint;

  private LayoutShopFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ClassicsHeader packetRecordsRefreshHeader, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView searchBtnSubmit,
      @NonNull ConstraintLayout searchContentLayout, @NonNull TextView searchInput,
      @NonNull TextView searchInputHint) {
    this.rootView = rootView;
    this.packetRecordsRefreshHeader = packetRecordsRefreshHeader;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchBtnSubmit = searchBtnSubmit;
    this.searchContentLayout = searchContentLayout;
    this.searchInput = searchInput;
    this.searchInputHint = searchInputHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind expects. When
    // attachToParent is true, the root is added to the end of parent below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.layout_shop_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The order of these lookups decides which id is reported when several are absent. For
    // example, if both recyclerview and search_input are missing, the break happens at
    // recyclerview and only that name reaches the exception.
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

      id = R.id.search_btn_submit;
      TextView searchBtnSubmit = rootView.findViewById(id);
      if (searchBtnSubmit == null) {
        break missingId;
      }

      id = R.id.search_content_layout;
      ConstraintLayout searchContentLayout = rootView.findViewById(id);
      if (searchContentLayout == null) {
        break missingId;
      }

      id = R.id.search_input;
      TextView searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_input_hint;
      TextView searchInputHint = rootView.findViewById(id);
      if (searchInputHint == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast happens here, after the child
      // checks.
      return new LayoutShopFragmentBinding((LinearLayout) rootView, packetRecordsRefreshHeader,
          recyclerview, refreshLayout, searchBtnSubmit, searchContentLayout, searchInput,
          searchInputHint);
    }
    // Uses the id left by the failed lookup; the exception type is NullPointerException, not an
    // inflation error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
