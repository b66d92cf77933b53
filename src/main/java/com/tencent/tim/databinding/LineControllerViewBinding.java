/*
 * Binds the line-controller row, a set of title, subtitle, content, image, switch, arrow, divider
 * and custom-container views, to eleven final fields. Unlike the other bindings here, it has no
 * standalone inflate: the layout is inflated directly into a caller-supplied parent, and that
 * parent becomes the binding's root. bind then resolves each child by ID in field order, and the
 * first one missing aborts with a NullPointerException carrying its resource name.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.CustomTextView;
import com.tencent.tim.R;

public final class LineControllerViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind; through inflate
   * that is the caller's parent, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier elementActionBarrier;

  @NonNull
  public final CustomTextView elementArrowView;

  @NonNull
  public final View elementBottomLine;

  @NonNull
  public final SwitchCompat elementBtnSwitch;

  @NonNull
  public final FrameLayout elementCustomLayout;

  @NonNull
  public final ImageView elementIvLeftImage;

  @NonNull
  public final ImageView elementIvRightImage;

  @NonNull
  public final TextView elementSubtitle;

  @NonNull
  public final CustomTextView elementTitle;

  @NonNull
  public final View elementTopLine;

  @NonNull
  public final TextView elementTvContent;

  private LineControllerViewBinding(@NonNull View rootView, @NonNull Barrier elementActionBarrier,
      @NonNull CustomTextView elementArrowView, @NonNull View elementBottomLine,
      @NonNull SwitchCompat elementBtnSwitch, @NonNull FrameLayout elementCustomLayout,
      @NonNull ImageView elementIvLeftImage, @NonNull ImageView elementIvRightImage,
      @NonNull TextView elementSubtitle, @NonNull CustomTextView elementTitle,
      @NonNull View elementTopLine, @NonNull TextView elementTvContent) {
    this.rootView = rootView;
    this.elementActionBarrier = elementActionBarrier;
    this.elementArrowView = elementArrowView;
    this.elementBottomLine = elementBottomLine;
    this.elementBtnSwitch = elementBtnSwitch;
    this.elementCustomLayout = elementCustomLayout;
    this.elementIvLeftImage = elementIvLeftImage;
    this.elementIvRightImage = elementIvRightImage;
    this.elementSubtitle = elementSubtitle;
    this.elementTitle = elementTitle;
    this.elementTopLine = elementTopLine;
    this.elementTvContent = elementTvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LineControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, so a null parent is rejected up front with a NullPointerException
    // naming the argument rather than failing later inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so after this call the row's
    // views are descendants of parent and can be found from it.
    inflater.inflate(R.layout.line_controller_view, parent);
    // Binding against parent rather than the inflated view means getRoot() returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static LineControllerViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Lookups run in field order and id always holds the ID being tried. So if, say,
    // element_btn_switch is absent, the first three lookups succeed and the message names
    // element_btn_switch.
    missingId: {
      id = R.id.element_action_barrier;
      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth below it.
      Barrier elementActionBarrier = rootView.findViewById(id);
      if (elementActionBarrier == null) {
        break missingId;
      }

      id = R.id.element_arrow_view;
      CustomTextView elementArrowView = rootView.findViewById(id);
      if (elementArrowView == null) {
        break missingId;
      }

      id = R.id.element_bottom_line;
      View elementBottomLine = rootView.findViewById(id);
      if (elementBottomLine == null) {
        break missingId;
      }

      id = R.id.element_btn_switch;
      SwitchCompat elementBtnSwitch = rootView.findViewById(id);
      if (elementBtnSwitch == null) {
        break missingId;
      }

      id = R.id.element_custom_layout;
      FrameLayout elementCustomLayout = rootView.findViewById(id);
      if (elementCustomLayout == null) {
        break missingId;
      }

      id = R.id.element_iv_left_image;
      ImageView elementIvLeftImage = rootView.findViewById(id);
      if (elementIvLeftImage == null) {
        break missingId;
      }

      id = R.id.element_iv_right_image;
      ImageView elementIvRightImage = rootView.findViewById(id);
      if (elementIvRightImage == null) {
        break missingId;
      }

      id = R.id.element_subtitle;
      TextView elementSubtitle = rootView.findViewById(id);
      if (elementSubtitle == null) {
        break missingId;
      }

      id = R.id.element_title;
      CustomTextView elementTitle = rootView.findViewById(id);
      if (elementTitle == null) {
        break missingId;
      }

      id = R.id.element_top_line;
      View elementTopLine = rootView.findViewById(id);
      if (elementTopLine == null) {
        break missingId;
      }

      id = R.id.element_tv_content;
      TextView elementTvContent = rootView.findViewById(id);
      if (elementTvContent == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view, so every field of the binding is
      // non-null.
      return new LineControllerViewBinding(rootView, elementActionBarrier, elementArrowView, elementBottomLine, elementBtnSwitch, elementCustomLayout, elementIvLeftImage, elementIvRightImage, elementSubtitle, elementTitle, elementTopLine, elementTvContent);
    }
    // Only the block's break statements reach here; getResourceName turns the numeric id into the
    // resource's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
