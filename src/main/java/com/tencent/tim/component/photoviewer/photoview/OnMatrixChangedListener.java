/*
 * Single-method callback that is handed a RectF after a matrix change.
 */
package com.tencent.tim.component.photoviewer.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
