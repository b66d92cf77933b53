/*
 * Binds the layout_capture layout, whose six children are a text view, two image views, a status
 * bar widget, a camera PreviewView and a ViewfinderView. Unlike the other bindings in this group,
 * inflate needs a parent. It adds the layout's children to that parent and binds the parent
 * itself. As a result getRoot returns the caller's container, typed as plain View, and bind does
 * no cast.
 */
package com.evberen.hotwheat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.dalnoza.widgets.FakeStatusBar;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.zxing.ViewfinderView;

public final class LayoutCaptureBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container was passed to inflate or bind, not a fixed
   * layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView captureBgGreen;

  @NonNull
  public final ImageView captureFlashlight;

  @NonNull
  public final ImageView captureImageviewBack;

  @NonNull
  public final FakeStatusBar captureStatusView;

  /**
   * The PreviewView from the CameraX view library that shows the camera feed.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private LayoutCaptureBinding(@NonNull View rootView, @NonNull TextView captureBgGreen,
      @NonNull ImageView captureFlashlight, @NonNull ImageView captureImageviewBack,
      @NonNull FakeStatusBar captureStatusView, @NonNull PreviewView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.captureBgGreen = captureBgGreen;
    this.captureFlashlight = captureFlashlight;
    this.captureImageviewBack = captureImageviewBack;
    this.captureStatusView = captureStatusView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No one-argument inflate exists, because this layout always needs a container to be added into.
   */
  @NonNull
  public static LayoutCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the lookups below
    // search parent's subtree.
    inflater.inflate(R.layout.layout_capture, parent);
    // The parent, not a new root, is bound, so the binding's root is the caller's container.
    return bind(parent);
  }

  @NonNull
  public static LayoutCaptureBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.capture_bg_green;
      TextView captureBgGreen = rootView.findViewById(id);
      if (captureBgGreen == null) {
        break missingId;
      }

      id = R.id.capture_flashlight;
      ImageView captureFlashlight = rootView.findViewById(id);
      if (captureFlashlight == null) {
        break missingId;
      }

      id = R.id.capture_imageview_back;
      ImageView captureImageviewBack = rootView.findViewById(id);
      if (captureImageviewBack == null) {
        break missingId;
      }

      id = R.id.capture_status_view;
      // A FakeStatusBar is required under this id. A view of another class would fail the
      // assignment.
      FakeStatusBar captureStatusView = rootView.findViewById(id);
      if (captureStatusView == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      // No cast is needed, because the root is stored as plain View.
      return new LayoutCaptureBinding(rootView, captureBgGreen, captureFlashlight,
          captureImageviewBack, captureStatusView, previewView, viewfinderView);
    }
    // Reports the first missing child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
