/*
 * Holds direct references to the views of the activity_system_messages layout: a LinearLayout root
 * holding a RecyclerView, a SmartRefreshLayout and a TitleBarLayout. Both inflate methods build
 * the view tree and then call bind, and bind is also the entry point for an existing tree. bind
 * resolves every child by id before the private constructor stores them. A binding is created only
 * after each lookup succeeds, so its public fields are never null.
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
import com.evberen.hotwheat.R;
import com.tencent.ui.view.TitleBarLayout;

public final class ActivitySystemMessagesBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to LinearLayout, and handed back by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sysMessageRecyclerView;

  @NonNull
  public final SmartRefreshLayout sysMessageRefreshLayout;

  @NonNull
  public final TitleBarLayout sysMessageTitleBar;

  private ActivitySystemMessagesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sysMessageRecyclerView,
      @NonNull SmartRefreshLayout sysMessageRefreshLayout,
      @NonNull TitleBarLayout sysMessageTitleBar) {
    this.rootView = rootView;
    this.sysMessageRecyclerView = sysMessageRecyclerView;
    this.sysMessageRefreshLayout = sysMessageRefreshLayout;
    this.sysMessageTitleBar = sysMessageTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. The view is added on the next line only when asked, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_system_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessagesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Ids are checked in this order, so when several views are missing only the first one is
    // named; for example, the refresh layout is named before the title bar.
    missingId: {
      id = R.id.sys_message_recycler_view;
      RecyclerView sysMessageRecyclerView = rootView.findViewById(id);
      if (sysMessageRecyclerView == null) {
        break missingId;
      }

      id = R.id.sys_message_refresh_layout;
      SmartRefreshLayout sysMessageRefreshLayout = rootView.findViewById(id);
      if (sysMessageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.sys_message_title_bar;
      TitleBarLayout sysMessageTitleBar = rootView.findViewById(id);
      if (sysMessageTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivitySystemMessagesBinding((LinearLayout) rootView, sysMessageRecyclerView,
          sysMessageRefreshLayout, sysMessageTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
