/*
 * Fling callback taking start and end MotionEvents plus both velocities.
 */
package com.tencent.tim.component.photoviewer.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
