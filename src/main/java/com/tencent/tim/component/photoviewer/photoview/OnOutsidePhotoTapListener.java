/*
 * Callback handed the ImageView when a tap lands outside the photo.
 */
package com.tencent.tim.component.photoviewer.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
