/*
 * Item decoration that spaces items by layout manager type and can paint the spacing. For
 * GridLayoutManager it splits each horizontal gap between neighboring columns and adds vertical
 * gaps between rows. For LinearLayoutManager it puts the gap before each item along the
 * orientation. Any other layout manager gets no offsets. onDraw then fills each child's decorated
 * bounds outside the child with the color.
 */
package com.dalnoza.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表间隔：线性列表相邻两项之间留 space，网格各列均分间隔；includeEdge 为 true 时首尾（网格时四周）
 * 也留 space。color 非 0 时以该色填充间隔。
 */
class SimpleItemDecoration @JvmOverloads constructor(
    private val space: Int,
    @ColorInt color: Int = 0,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise take the linear branch.
        when (val lm = parent.layoutManager) {
            is GridLayoutManager -> {
                // With 3 columns and space 30 (no edge): left/right are 0/20, 10/10, 20/0, so every
                // gap is 30 and every item loses 20.
                val spanCount = lm.spanCount
                // The column is position % spanCount, which treats every item as spanning one
                // column.
                val column = position % spanCount
                if (includeEdge) {
                    // With edges, 3 columns and space 30, left/right are 30/10, 20/20 and 10/30,
                    // so outer edges and inner gaps are all 30 and every item loses 40.
                    outRect.left = space - column * space / spanCount
                    outRect.right = (column + 1) * space / spanCount
                    // Only the first row gets a top offset and every item gets a bottom one, so
                    // rows are one space apart and the grid is framed by space.
                    if (position < spanCount) outRect.top = space
                    outRect.bottom = space
                } else {
                    outRect.left = column * space / spanCount
                    outRect.right = space - (column + 1) * space / spanCount
                    // Rows after the first get a top gap, so no space is added above the first row
                    // or below the last.
                    if (position >= spanCount) outRect.top = space
                }
            }
            is LinearLayoutManager -> {
                // Whether an item is last comes from the State's itemCount.
                val last = position == state.itemCount - 1
                // Every item but the first takes the gap before itself. With includeEdge the first
                // also gets one and the last gets one after it. Three items with space 8 thus give
                // four gaps of 8 with edges, and only the two inner gaps without.
                val before = if (position > 0 || includeEdge) space else 0
                val after = if (last && includeEdge) space else 0
                if (lm.orientation == RecyclerView.VERTICAL) {
                    outRect.top = before
                    outRect.bottom = after
                } else {
                    outRect.left = before
                    outRect.right = after
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A color of 0, the default, is fully transparent, so drawing is skipped.
        if (paint.color == 0) return
        val lm = parent.layoutManager ?: return
        // Fills the offsets around each child: the part of its decorated bounds outside the child.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Decorated bounds include the offsets set in getItemOffsets.
            val left = lm.getDecoratedLeft(child).toFloat()
            val top = lm.getDecoratedTop(child).toFloat()
            val right = lm.getDecoratedRight(child).toFloat()
            val bottom = lm.getDecoratedBottom(child).toFloat()
            // Four rectangles cover the areas above, below, left of and right of the child. The
            // side strips span only the child's height, so corners are not painted twice.
            c.drawRect(left, top, right, child.top.toFloat(), paint)
            c.drawRect(left, child.bottom.toFloat(), right, bottom, paint)
            c.drawRect(left, child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            c.drawRect(child.right.toFloat(), child.top.toFloat(), right, child.bottom.toFloat(), paint)
        }
    }
}
