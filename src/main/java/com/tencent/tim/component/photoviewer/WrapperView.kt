/*
 * Exposes a view's layout-param width as a read/write property.
 */
package com.tencent.tim.component.photoviewer

import android.view.View

class WrapperView(private val mTarget: View) {

    var width: Int
        get() = mTarget.layoutParams.width
        set(width) {
            mTarget.layoutParams.width = width
            // Requests a new layout pass so the changed width is applied to the view.
            mTarget.requestLayout()
        }

}
