/*
 * Wraps the search layout's root FrameLayout and its CustomTextView child so callers reach them
 * through typed fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands it to bind. bind resolves the child by ID and fails fast with a NullPointerException
 * naming the missing ID.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.tencent.tim.R;

public final class LayoutSearchRootBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView searchContent;

  @NonNull
  public final FrameLayout searchRoot;

  private LayoutSearchRootBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView searchContent, @NonNull FrameLayout searchRoot) {
    this.rootView = rootView;
    this.searchContent = searchContent;
    this.searchRoot = searchRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchRootBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.search_content;
      CustomTextView searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      // searchRoot is the root view itself, so searchRoot and getRoot() return the same object.
      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout searchRoot = (FrameLayout) rootView;

      return new LayoutSearchRootBinding((FrameLayout) rootView, searchContent, searchRoot);
    }
    // id still holds the ID of the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
