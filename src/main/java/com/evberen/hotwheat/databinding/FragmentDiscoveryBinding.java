/*
 * Binds the fragment_discovery layout, a LinearLayout root holding a title bar and four line
 * controller rows, to typed fields. Inflation runs through inflate, which optionally attaches the
 * tree to a parent and then defers to bind. bind looks up all five views in turn and builds an
 * instance only when none is missing, so every public field is set once it is constructed.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evberen.hotwheat.R;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public final class FragmentDiscoveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView discoveryAlbums;

  @NonNull
  public final LineControllerView discoveryMessages;

  @NonNull
  public final LineControllerView discoveryMoments;

  @NonNull
  public final LineControllerView discoveryScan;

  @NonNull
  public final TitleBarLayout discoveryTitleBar;

  /**
   * Private, so construction happens only in bind once all five views are in hand.
   */
  private FragmentDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView discoveryAlbums,
      @NonNull LineControllerView discoveryMessages,
      @NonNull LineControllerView discoveryMoments, @NonNull LineControllerView discoveryScan,
      @NonNull TitleBarLayout discoveryTitleBar) {
    this.rootView = rootView;
    this.discoveryAlbums = discoveryAlbums;
    this.discoveryMessages = discoveryMessages;
    this.discoveryMoments = discoveryMoments;
    this.discoveryScan = discoveryScan;
    this.discoveryTitleBar = discoveryTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching manually below means the root is added to
    // the parent at most once.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order albums, messages, moments, scan, title bar. For example, if the
    // moments and scan rows are both absent, the break happens at moments, and the error names
    // discovery_moments.
    missingId: {
      id = R.id.discovery_albums;
      LineControllerView discoveryAlbums = rootView.findViewById(id);
      if (discoveryAlbums == null) {
        break missingId;
      }

      id = R.id.discovery_messages;
      LineControllerView discoveryMessages = rootView.findViewById(id);
      if (discoveryMessages == null) {
        break missingId;
      }

      id = R.id.discovery_moments;
      LineControllerView discoveryMoments = rootView.findViewById(id);
      if (discoveryMoments == null) {
        break missingId;
      }

      id = R.id.discovery_scan;
      LineControllerView discoveryScan = rootView.findViewById(id);
      if (discoveryScan == null) {
        break missingId;
      }

      id = R.id.discovery_title_bar;
      TitleBarLayout discoveryTitleBar = rootView.findViewById(id);
      if (discoveryTitleBar == null) {
        break missingId;
      }

      // Unlike most of the other bindings shown, this root is cast to LinearLayout; a root of
      // another type throws ClassCastException.
      return new FragmentDiscoveryBinding((LinearLayout) rootView, discoveryAlbums,
          discoveryMessages, discoveryMoments, discoveryScan, discoveryTitleBar);
    }
    // The failing id is turned into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
