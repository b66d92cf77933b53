/*
 * Callback that receives the view that was long-pressed in the photo viewer.
 */
package com.tencent.tim.component.photoviewer

import android.view.View

interface OnLongClickListener {
    fun onLongClick(view: View)
}
