/*
 * Holds typed references to the thirteen views of the title bar layout, so callers reach them
 * without repeating ID lookups. inflate adds the layout's content directly into a parent supplied
 * by the caller and then hands that parent to bind, so the binding's root is the parent itself
 * rather than a newly created view. bind searches the given root for each required ID in a fixed
 * order and builds the binding only once all thirteen are found. The first ID it cannot find stops
 * the search and is reported by resource name in a NullPointerException. All fields are final and
 * are set once, in the constructor.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.FakeStatusBar;
import com.tencent.tim.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  /**
   * This is the view that bind searched from. After inflate it is the caller's parent, not a view
   * created by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView pageTitleDebugIcon;

  @NonNull
  public final View pageTitleDivider;

  @NonNull
  public final ConstraintLayout pageTitleLayout;

  @NonNull
  public final Barrier pageTitleLeftBarrier;

  @NonNull
  public final ImageView pageTitleLeftIcon;

  @NonNull
  public final TextView pageTitleLeftText;

  @NonNull
  public final FrameLayout pageTitleMiddleLayout;

  @NonNull
  public final Barrier pageTitleRightBarrier;

  @NonNull
  public final ImageView pageTitleRightIcon;

  @NonNull
  public final FrameLayout pageTitleRightLayout;

  @NonNull
  public final TextView pageTitleRightText;

  @NonNull
  public final FakeStatusBar statusBarView;

  /**
   * Private, so the only way to get an instance is through bind, which reaches this call only with
   * a non-null view for every parameter.
   */
  private TitleBarLayoutBinding(@NonNull View rootView, @NonNull TextView pageTitle,
      @NonNull ImageView pageTitleDebugIcon, @NonNull View pageTitleDivider,
      @NonNull ConstraintLayout pageTitleLayout, @NonNull Barrier pageTitleLeftBarrier,
      @NonNull ImageView pageTitleLeftIcon, @NonNull TextView pageTitleLeftText,
      @NonNull FrameLayout pageTitleMiddleLayout, @NonNull Barrier pageTitleRightBarrier,
      @NonNull ImageView pageTitleRightIcon, @NonNull FrameLayout pageTitleRightLayout,
      @NonNull TextView pageTitleRightText, @NonNull FakeStatusBar statusBarView) {
    this.rootView = rootView;
    this.pageTitle = pageTitle;
    this.pageTitleDebugIcon = pageTitleDebugIcon;
    this.pageTitleDivider = pageTitleDivider;
    this.pageTitleLayout = pageTitleLayout;
    this.pageTitleLeftBarrier = pageTitleLeftBarrier;
    this.pageTitleLeftIcon = pageTitleLeftIcon;
    this.pageTitleLeftText = pageTitleLeftText;
    this.pageTitleMiddleLayout = pageTitleMiddleLayout;
    this.pageTitleRightBarrier = pageTitleRightBarrier;
    this.pageTitleRightIcon = pageTitleRightIcon;
    this.pageTitleRightLayout = pageTitleRightLayout;
    this.pageTitleRightText = pageTitleRightText;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // before any inflation, with "parent" as the exception message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflated content is attached to parent. The
    // returned view is ignored because the lookups in bind run against parent.
    inflater.inflate(R.layout.title_bar_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labeled block therefore
    // leaves id naming the absent view, and the views after it are never looked up.
    missingId: {
      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.page_title_debug_icon;
      ImageView pageTitleDebugIcon = rootView.findViewById(id);
      if (pageTitleDebugIcon == null) {
        break missingId;
      }

      id = R.id.page_title_divider;
      View pageTitleDivider = rootView.findViewById(id);
      if (pageTitleDivider == null) {
        break missingId;
      }

      id = R.id.page_title_layout;
      ConstraintLayout pageTitleLayout = rootView.findViewById(id);
      if (pageTitleLayout == null) {
        break missingId;
      }

      id = R.id.page_title_left_barrier;
      Barrier pageTitleLeftBarrier = rootView.findViewById(id);
      if (pageTitleLeftBarrier == null) {
        break missingId;
      }

      id = R.id.page_title_left_icon;
      ImageView pageTitleLeftIcon = rootView.findViewById(id);
      if (pageTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.page_title_left_text;
      TextView pageTitleLeftText = rootView.findViewById(id);
      if (pageTitleLeftText == null) {
        break missingId;
      }

      id = R.id.page_title_middle_layout;
      FrameLayout pageTitleMiddleLayout = rootView.findViewById(id);
      if (pageTitleMiddleLayout == null) {
        break missingId;
      }

      id = R.id.page_title_right_barrier;
      Barrier pageTitleRightBarrier = rootView.findViewById(id);
      if (pageTitleRightBarrier == null) {
        break missingId;
      }

      id = R.id.page_title_right_icon;
      ImageView pageTitleRightIcon = rootView.findViewById(id);
      if (pageTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.page_title_right_layout;
      FrameLayout pageTitleRightLayout = rootView.findViewById(id);
      if (pageTitleRightLayout == null) {
        break missingId;
      }

      id = R.id.page_title_right_text;
      TextView pageTitleRightText = rootView.findViewById(id);
      if (pageTitleRightText == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      FakeStatusBar statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // Reached only when every one of the thirteen lookups returned a non-null view.
      return new TitleBarLayoutBinding(rootView, pageTitle, pageTitleDebugIcon, pageTitleDivider,
          pageTitleLayout, pageTitleLeftBarrier, pageTitleLeftIcon, pageTitleLeftText,
          pageTitleMiddleLayout, pageTitleRightBarrier, pageTitleRightIcon, pageTitleRightLayout,
          pageTitleRightText, statusBarView);
    }
    // Example: if page_title is found but page_title_debug_icon is not, id still holds
    // R.id.page_title_debug_icon, and the message ends with that ID's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
