/*
 * Sets each grid item's spacing from its adapter position alone. The column, position modulo span
 * count, sets the left and right insets so that every column gives up the same total width. Every
 * row after the first gets top spacing, and the last row gets bottom spacing unless
 * setExcludeLastRow(true) was called.
 */
package com.evberen.hotwheat.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间隔者
 */

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    // 列数
    private int mSpanCount;
    // 设置上下
    private int mRowSpacing;
    // 设置左右
    private int mColumnSpacing;
    // 是否排除 最后一行 默认不排除
    private boolean mExcludeLastRow = false;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    public GridSpaceItemDecoration(int spanCount, int spacing) {
        this(spanCount, spacing, spacing);
    }

    /**
     * 排除最后一行进行间隔处理
     *
     * @param flag 为true时最后一行不加底部间隔
     */
    public void setExcludeLastRow(boolean flag) {
        this.mExcludeLastRow = flag;
    }

    /**
     * left = column_space_width * column / SPAN_COUNT
     * right = column_space_width - column_space_width * (column + 1) / SPAN_COUNT
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A missing or empty adapter leaves all offsets at zero.
        if (parent.getAdapter() == null || parent.getAdapter().getItemCount() == 0) {
            return;
        }
        // item position
        int position = parent.getChildAdapterPosition(view);
        // item column
        int column = position % mSpanCount;
        // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10
        // and 20/0. Each gap between neighbours totals 30, and every item loses 20 in width.
        // Integer division truncates when the spacing is not divisible by the span count.
        outRect.left = mColumnSpacing * column / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;

        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;// item top
        }

        // 满足条件 添加底部divider
        if (!mExcludeLastRow) {
            int rowPos = position / mSpanCount;
            // item总数
            int count = parent.getAdapter().getItemCount();
            // With 7 items in 3 columns, maxRow is 3, so only position 6 (rowPos 2) gets bottom
            // spacing.
            int maxRow = (int) Math.ceil(count * 1.0 / mSpanCount);
            if (rowPos == maxRow - 1) {
                outRect.bottom = mRowSpacing;// item bottom
            }
        }
    }
}
