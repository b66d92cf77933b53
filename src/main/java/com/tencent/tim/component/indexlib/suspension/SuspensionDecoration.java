/*
 * Reserves space above each item that starts a new tag group and paints the tag there. It then
 * paints one more title over the top of the list for the first visible item's group.
 * getItemOffsets and onDraw both ask hasTitle, so the reserved gaps and the drawn titles match.
 * onDrawOver runs after the items are drawn, and it slides its title up when the next group begins
 * right below it. Tags come from the data list given to the constructor or to setDatas, looked up
 * by adapter position.
 */
package com.tencent.tim.component.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 悬停分组标题: a title row (the tag) above the first item of each tag group; the title of the
 * group at the top of the list stays there until the next group's title pushes it away. The
 * adapter positions are the indices of the data list.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;
    private final int mLineHeight;
    private List<? extends ISuspensionInterface> mDatas;
    private int mTitleBgColor = 0xFFF3F3F3;
    private int mTitleBottomLineColor = 0xFFE5E5E5;
    private int mTitleTextColor = 0xFF999999;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp. At density 3, a title is 90px high and its text starts 48px in from the
        // left padding. The bottom line is 0.5dp rounded down, here 1px, and never less than 1px.
        mTitleHeight = (int) (30 * density);
        mPaddingLeft = (int) (16 * density);
        mLineHeight = Math.max(1, (int) (0.5f * density));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setTitleBgColor(int titleBgColor) {
        mTitleBgColor = titleBgColor;
        return this;
    }

    public SuspensionDecoration setTitleBottomLineColor(int titleBottomLineColor) {
        mTitleBottomLineColor = titleBottomLineColor;
        return this;
    }

    public SuspensionDecoration setTitleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
        return this;
    }

    public SuspensionDecoration setTitleTextSize(int titleTextSize) {
        // Takes pixels, unlike the 14sp default set in the constructor.
        mPaint.setTextSize(titleTextSize);
        return this;
    }

    /**
     * @param datas the list shown; null draws no titles
     */
    public void setDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
    }

    private String tagAt(int position) {
        // Yields no tag for a position outside the list, including -1 (RecyclerView.NO_POSITION)
        // from getChildAdapterPosition, and for an item that hides its suspension.
        if (mDatas == null || position < 0 || position >= mDatas.size()) return null;
        ISuspensionInterface item = mDatas.get(position);
        return item.isShowSuspension() ? item.getSuspensionTag() : null;
    }

    private boolean hasTitle(int position) {
        String tag = tagAt(position);
        // A title goes above the first item and above any item whose tag differs from the one
        // before it. For tags A, A, B, titles go at positions 0 and 2. An item that follows one
        // without a tag also gets a title.
        return tag != null && (position == 0 || !tag.equals(tagAt(position - 1)));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, hasTitle(parent.getChildAdapterPosition(view)) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (hasTitle(position)) {
                // The title is drawn just above the child's top margin, in the gap that
                // getItemOffsets reserved.
                int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin - mTitleHeight;
                drawTitle(c, parent, top, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        // The first child counts as the top of the list, and its group's title is pinned at the
        // top padding.
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);
        String tag = tagAt(position);
        if (tag == null) return;
        int top = parent.getPaddingTop();
        String next = tagAt(position + 1);
        // This is the push-up case: the next item starts another group and the first child's
        // bottom has risen above the pinned title's bottom, so the title moves up with the child.
        // With a 90px title, no padding and the child's bottom at 60, the title's top becomes -30.
        if (next != null && !tag.equals(next) && child.getBottom() < top + mTitleHeight) {
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, tag);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String tag) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // One paint serves the background, the line and the text, so its color is set before each
        // of them.
        mPaint.setColor(mTitleBgColor);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mTitleBottomLineColor);
        c.drawRect(left, top + mTitleHeight - mLineHeight, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mTitleTextColor);
        mPaint.getTextBounds(tag, 0, tag.length(), mTextBounds);
        // The baseline sits half of (title height + text height) below the top, which puts the
        // text roughly in the middle. For a 90px title and 30px-tall text, the baseline is at top
        // + 60.
        c.drawText(tag, left + mPaddingLeft, top + (mTitleHeight + mTextBounds.height()) / 2f, mPaint);
    }
}
