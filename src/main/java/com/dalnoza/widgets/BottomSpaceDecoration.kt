/*
 * Adds bottomSpace below the last adapter item only, so content can scroll clear of whatever
 * covers the list's bottom. It reserves space and draws nothing.
 */
package com.dalnoza.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表末项之后留出 bottomSpace（如导航栏高度），使最后一项可滚出遮挡
 */
class BottomSpaceDecoration(private val bottomSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An empty list gives itemCount - 1 = -1, which matches no position.
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = bottomSpace
        }
    }
}
