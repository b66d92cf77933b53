/*
 * Callback given the tapped View and the x and y tap coordinates.
 */
package com.tencent.tim.component.photoviewer.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
