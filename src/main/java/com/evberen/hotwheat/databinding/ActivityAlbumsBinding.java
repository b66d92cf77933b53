/*
 * Gives typed access to the three required views of the activity_albums layout, which sit under a
 * LinearLayout root: an EmptyLayout, a RecyclerView and a title bar. inflate builds the tree and
 * calls bind. bind resolves the ids in order and throws on the first one absent, naming it by
 * resource name.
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
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 相册界面
 */
public final class ActivityAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayout albumsEmptyLayout;

  @NonNull
  public final RecyclerView albumsList;

  @NonNull
  public final TitleBarLayout albumsTitleBar;

  /**
   * The fields are final and set only here, so a binding always refers to the views found in the
   * tree it was bound to.
   */
  private ActivityAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLayout albumsEmptyLayout, @NonNull RecyclerView albumsList,
      @NonNull TitleBarLayout albumsTitleBar) {
    this.rootView = rootView;
    this.albumsEmptyLayout = albumsEmptyLayout;
    this.albumsList = albumsList;
    this.albumsTitleBar = albumsTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; when attachToParent is true the root is then added to
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.albums_empty_layout;
      EmptyLayout albumsEmptyLayout = rootView.findViewById(id);
      if (albumsEmptyLayout == null) {
        break missingId;
      }

      id = R.id.albums_list;
      RecyclerView albumsList = rootView.findViewById(id);
      if (albumsList == null) {
        break missingId;
      }

      id = R.id.albums_title_bar;
      TitleBarLayout albumsTitleBar = rootView.findViewById(id);
      if (albumsTitleBar == null) {
        break missingId;
      }

      // Reached only when albums_empty_layout, albums_list and albums_title_bar were all found; a
      // root that is not a LinearLayout throws ClassCastException here.
      return new ActivityAlbumsBinding((LinearLayout) rootView, albumsEmptyLayout, albumsList,
          albumsTitleBar);
    }
    // With one missing view, say albums_list, id still holds R.id.albums_list, and its resource
    // name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
