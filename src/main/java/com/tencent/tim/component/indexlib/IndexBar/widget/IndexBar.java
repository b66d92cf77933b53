/*
 * Draws a vertical column of index tags and turns touches into jumps in a RecyclerView list.
 * setSourceDatas sorts the caller's list in place through IndexBarDataHelperImpl. When
 * needRealIndex was set beforehand, it also replaces the shown tags with the ones the items carry.
 * A touch maps its y to a row, shows that tag in the optional pressed text view, and scrolls the
 * LinearLayoutManager to the first item with that tag, found by a linear search of the same sorted
 * list.
 */
package com.tencent.tim.component.indexlib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.tim.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.tencent.tim.component.indexlib.IndexBar.helper.IIndexBarDataHelper;
import com.tencent.tim.component.indexlib.IndexBar.helper.IndexBarDataHelperImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 索引条: the index letters in a column. Touching a letter shows it in the pressed text view and
 * scrolls the list to the first item with that tag. setSourceDatas sorts the list in place and
 * tags its items; with needRealIndex only the tags the items have are shown, else A-Z and #.
 */
public class IndexBar extends View {
    private static final List<String> INDEX_STRING = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private static final int PRESSED_BACKGROUND = 0x39000000;

    private final IIndexBarDataHelper mDataHelper = new IndexBarDataHelperImpl();
    /**
     * Starts as A-Z and #. It changes only in setSourceDatas with needRealIndex on, and turning
     * needRealIndex off later does not restore the full column.
     */
    private final List<String> mIndexDatas = new ArrayList<>(INDEX_STRING);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Held by reference, so the list the caller passes is the one that gets sorted, and
     * getPosByTag later searches it.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;
    private boolean mNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        mNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * setNeedRealIndex must come before this call, since the flag is read only here.
     */
    public IndexBar setSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        mDataHelper.sortSourceDatas(sourceDatas);
        if (mNeedRealIndex) {
            mDataHelper.getSortedIndexDatas(sourceDatas, mIndexDatas);
        }
        return this;
    }

    private float rowHeight() {
        // The rows split the height inside the padding evenly. For example, 540px of height with
        // 20px padding top and bottom and 27 tags gives 500 / 27 ≈ 18.5px per row. An empty tag
        // list gives 0, which onTouchEvent treats as nothing to hit.
        return mIndexDatas.isEmpty() ? 0 : (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + rowHeight * (i + 0.5f);
            // Each tag is centered horizontally. Its glyph's vertical middle is put on the row
            // center by subtracting half of ascent plus descent from the baseline.
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, centerY - (metrics.ascent + metrics.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(PRESSED_BACKGROUND);
                float rowHeight = rowHeight();
                if (rowHeight <= 0) break;
                // Maps the touch y to a row: with 18.5px rows and 10px top padding, y = 100 gives
                // (100 - 10) / 18.5 ≈ 4.86, which is row 4. The clamp on the next line keeps
                // touches above or below the column on the first or last tag while dragging past
                // the ends.
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                onIndexPressed(mIndexDatas.get(index));
                break;
            // Up, cancel and every other action clear the pressed background and hide the pressed
            // text view.
            default:
                setBackgroundResource(android.R.color.transparent);
                if (mPressedShowTextView != null) mPressedShowTextView.setVisibility(GONE);
                break;
        }
        // Returns true for every event, so the view keeps receiving the move and up events of the
        // gesture.
        return true;
    }

    private void onIndexPressed(String tag) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(tag);
        }
        int position = getPosByTag(tag);
        if (mLayoutManager != null && position >= 0) {
            // Offset 0 puts the tagged item at the top of the list. A tag that no item has, which
            // the full A-Z column can show, leaves the list where it is.
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * @return the index of the first item tagged tag, -1 when none is
     */
    private int getPosByTag(String tag) {
        if (mSourceDatas == null) return -1;
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (tag.equals(mSourceDatas.get(i).getBaseIndexTag())) return i;
        }
        return -1;
    }
}
