/*
 * A FlexboxLayoutManager preset to place items left to right, wrap them onto new lines, stretch
 * items across each line and pack them toward the start.
 */
package com.tencent.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * 线性排列, 由左至右主轴, 自动换行的FlexboxLayoutManager \n
 */
class SimpleFlexboxLayoutManager(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FlexboxLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    init {
        flexDirection = RecyclerView.HORIZONTAL
        flexWrap = FlexWrap.WRAP
        alignItems = AlignItems.STRETCH
        justifyContent = JustifyContent.FLEX_START
    }

    /**
     * Every branch calls the same-named constructor, but the smart cast picks a different
     * overload, so RecyclerView or margin params are copied with their extra fields instead of
     * only width and height.
     */
    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams = when (lp) {
        is RecyclerView.LayoutParams -> LayoutParams(lp)
        is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
        else -> LayoutParams(lp)
    }
}
