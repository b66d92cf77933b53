package com.dalnoza.kommon.util

import android.view.View
import androidx.core.view.ViewCompat

/**
 * 保持 View 在布局之后的位移：记录布局位置，位移以该位置为基准，重新布局后再次应用
 */
class ViewOffsetHelper(private val view: View) {

    private var layoutTop = 0
    private var layoutLeft = 0
    private var offsetTop = 0
    private var offsetLeft = 0

    /**
     * Called after the view has been laid out, so the stored offsets survive the new layout.
     */
    fun onViewLayout() {
        layoutTop = view.top
        layoutLeft = view.left
        applyOffsets()
    }

    /**
     * @return true when the offset changed
     */
    fun setTopAndBottomOffset(offset: Int): Boolean {
        if (offsetTop == offset) return false
        offsetTop = offset
        applyOffsets()
        return true
    }

    fun setLeftAndRightOffset(offset: Int): Boolean {
        if (offsetLeft == offset) return false
        offsetLeft = offset
        applyOffsets()
        return true
    }

    private fun applyOffsets() {
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.top - layoutTop))
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.left - layoutLeft))
    }
}
