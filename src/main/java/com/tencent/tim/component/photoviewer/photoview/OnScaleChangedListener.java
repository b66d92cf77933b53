/*
 * Callback given a scale factor and the focus point of that scaling.
 */
package com.tencent.tim.component.photoviewer.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
