/*
 * Callback receiving the horizontal and vertical drag distances dx and dy.
 */
package com.tencent.tim.component.photoviewer.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
