/*
 * Binds a layout whose root is a RecyclerView, exposed both as the root and as listRecyclerView;
 * the two fields refer to the same object.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;

public final class LayoutListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listRecyclerView;

  private LayoutListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listRecyclerView) {
    this.rootView = rootView;
    this.listRecyclerView = listRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.layout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListBinding bind(@NonNull View rootView) {
    // No id lookup is done; this null test and the RecyclerView cast below are the only checks,
    // and the cast throws ClassCastException for any other root view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView listRecyclerView = (RecyclerView) rootView;

    return new LayoutListBinding((RecyclerView) rootView, listRecyclerView);
  }
}
