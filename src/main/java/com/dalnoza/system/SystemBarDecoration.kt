/*
 * Item decoration that reserves system-bar height inside a RecyclerView. For the status bar it
 * pushes the first adapter item down; for the navigation bar it adds space below the last item,
 * and it can paint that strip in a color. getItemOffsets and onDraw share isBarItem to pick the
 * same item. barHeight reads SystemUICompat on every access, so a changed bar height applies at
 * the next layout or draw.
 */
package com.dalnoza.system

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * 为沉浸式列表留出系统栏空间：状态栏时加在首项顶部，导航栏时加在末项底部，并以 color 填充该区域
 */
class SystemBarDecoration @JvmOverloads constructor(
    private val which: SystemBar,
    @ColorInt color: Int = Color.TRANSPARENT
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private val barHeight: Int
        get() = when (which) {
            SystemBar.STATUS_BAR -> SystemUICompat.statusHeight
            SystemBar.NAVIGATION_BAR -> SystemUICompat.navigationHeight
        }

    private fun isBarItem(position: Int, itemCount: Int): Boolean = when (which) {
        SystemBar.STATUS_BAR -> position == 0
        // With an empty adapter itemCount - 1 is -1, which matches no position.
        SystemBar.NAVIGATION_BAR -> position == itemCount - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Every item other than the matching one keeps a zero rect. NO_POSITION is skipped because
        // such a view has no adapter position to compare.
        if (position == RecyclerView.NO_POSITION || !isBarItem(position, state.itemCount)) return
        when (which) {
            SystemBar.STATUS_BAR -> outRect.top = barHeight
            SystemBar.NAVIGATION_BAR -> outRect.bottom = barHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A transparent color skips drawing entirely, leaving the reserved strip empty.
        if (paint.color == Color.TRANSPARENT) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !isBarItem(position, state.itemCount)) continue
            val left = parent.paddingLeft.toFloat()
            val right = (parent.width - parent.paddingRight).toFloat()
            // The offset area sits right above the first item or right below the last one.
            when (which) {
                // With a 24 px bar and a first item whose top is 24, the strip spans y 0 to 24
                // across the width inside the list's padding.
                SystemBar.STATUS_BAR ->
                    c.drawRect(left, (child.top - barHeight).toFloat(), right, child.top.toFloat(), paint)
                // The strip starts at the last child's bottom edge and extends barHeight pixels
                // into the bottom offset.
                SystemBar.NAVIGATION_BAR ->
                    c.drawRect(left, child.bottom.toFloat(), right, (child.bottom + barHeight).toFloat(), paint)
            }
        }
    }
}
