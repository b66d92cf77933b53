/*
 * Callback given the tapped ImageView and the tap's x and y values.
 */
package com.tencent.tim.component.photoviewer.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
