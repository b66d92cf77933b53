/*
 * A vertical picker that draws the adapter's items as text rows centred on the middle row, which
 * sits between two divider lines. Position is kept as a start item plus a pixel offset: drags and
 * flings change the offset, and on release settle() rounds it to a whole item, makes that item the
 * new start with zero offset, and reports it. A cyclic wheel wraps indices with floorMod;
 * otherwise the offset is clamped so the first or last item can reach the middle but go no
 * further. Settling is instant, with no animation.
 */
package com.tencent.ui.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.ui.widgets.wheelview.adapter.WheelAdapter;
import com.tencent.ui.widgets.wheelview.data.IPickerViewData;

/**
 * 滚轮选择: the adapter's items in a column; the one between the dividers is the current item.
 * Dragging or flinging scrolls and settles on an item. A cyclic wheel runs from its last item on
 * to its first (the default); otherwise it stops at either end.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class WheelView extends View {

    // Called on every settle when there are items, even if the item did not change.
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** a row is twice the text size */
    private static final float LINE_SPACING = 2f;
    /** a fling moves as far as its velocity goes in this many seconds */
    private static final float FLING_SECONDS = 0.15f;

    private final Paint mPaintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintDivider = new Paint();
    // Fixed at construction: 18sp text times LINE_SPACING, for example 72px at a scaled density of
    // 2.
    private final float mItemHeight;
    private final GestureDetector mGestureDetector;
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mItemsVisibleCount = 7;
    private boolean mCyclic = true;
    /** the item shown at scroll 0 */
    private int mInitPosition;
    /** pixels scrolled from mInitPosition, positive toward later items */
    private float mTotalScrollY;
    // The last touch y, so each move adds only the distance since the previous event.
    private float mLastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mItemHeight = textSize * LINE_SPACING;
        for (Paint paint : new Paint[]{mPaintOuter, mPaintCenter}) {
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mPaintOuter.setColor(0xFFA8A8A8);
        mPaintCenter.setColor(0xFF2A2A2A);
        mPaintDivider.setColor(0xFFD5D5D5);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Runs from the detector before onTouchEvent's ACTION_UP case, so the jump is
                // already in the offset when settle() rounds it. A downward fling of 2000 px/s
                // moves 300px toward earlier items.
                mTotalScrollY -= velocityY * FLING_SECONDS;
                return true;
            }
        });
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // A new adapter always starts at item 0 with no offset.
        setCurrentItem(0);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** an odd count, so one row sits in the middle */
    public void setItemsVisibleCount(int count) {
        // Even counts are raised to the next odd one, for example 4 becomes 5. Zero or negative
        // counts become 1, for example -3 becomes 1.
        mItemsVisibleCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
    }

    public void setDividerColor(int color) {
        mPaintDivider.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        mPaintOuter.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mPaintCenter.setColor(color);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public int getCurrentItem() {
        int count = itemsCount();
        if (count == 0) return 0;
        // With rows of 100px, a start item of 3 and an offset of 160px, the offset rounds to 2
        // rows, giving item 5.
        int position = mInitPosition + Math.round(mTotalScrollY / mItemHeight);
        // Cyclic: position -1 with 10 items becomes 9. Not cyclic: the position is clamped to 0
        // through count - 1.
        return mCyclic ? Math.floorMod(position, count) : Math.max(0, Math.min(count - 1, position));
    }

    public void setCurrentItem(int index) {
        mInitPosition = index;
        // Makes index the new base and drops any drag in progress, so the wheel shows it at once.
        mTotalScrollY = 0;
        invalidate();
    }

    /** shows the item equal to value; null or an absent value changes nothing */
    public void setCurrentItemValue(Object value) {
        if (mAdapter == null || value == null) return;
        int index;
        try {
            // The adapter is used without its type parameter, so a value of the wrong type can
            // reach a typed indexOf and throw ClassCastException, which is treated like an absent
            // value.
            index = mAdapter.indexOf(value);
        } catch (ClassCastException e) {
            return;
        }
        if (index >= 0) setCurrentItem(index);
    }

    /** the current item's text, null when there are no items */
    public String getCurrentItemValue() {
        return itemsCount() == 0 ? null : itemText(getCurrentItem());
    }

    private String itemText(int index) {
        Object item = mAdapter.getItem(index);
        // Items that implement IPickerViewData supply their own label; anything else shows
        // String.valueOf(item), so a null item shows "null".
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for exactly mItemsVisibleCount rows, and the width takes what the spec
        // allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mItemHeight * mItemsVisibleCount), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops parents such as scroll containers from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset positive, which brings later items to the
                // middle.
                mTotalScrollY += mLastY - event.getY();
                mLastY = event.getY();
                clampScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    /** a wheel that isn't cyclic doesn't scroll past its ends */
    private void clampScroll() {
        if (mCyclic) return;
        // With a start item of 2 and 5 items, the offset is held between -2 and +2 rows, so items
        // 0 to 4 can reach the middle.
        float min = -mInitPosition * mItemHeight;
        float max = (itemsCount() - 1 - mInitPosition) * mItemHeight;
        mTotalScrollY = Math.max(min, Math.min(max, mTotalScrollY));
    }

    private void settle() {
        // A fling can push the offset past the ends, so clamping runs again before rounding.
        clampScroll();
        setCurrentItem(getCurrentItem());
        if (mListener != null && itemsCount() > 0) mListener.onItemSelected(getCurrentItem());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count == 0) return;
        float centerY = getHeight() / 2f;
        float half = mItemHeight / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, mPaintDivider);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, mPaintDivider);
        // base is the whole rows scrolled, rounded down, and offset is the part-row remainder,
        // always from 0 up to one row. At 250px with 100px rows that gives base 2 and offset 50;
        // at -30px it gives base -1 and offset 70.
        float steps = mTotalScrollY / mItemHeight;
        int base = (int) Math.floor(steps);
        float offset = (steps - base) * mItemHeight;
        // One extra row beyond each visible half covers rows that are only partly on screen during
        // a scroll; for 7 visible rows it draws from -4 to +4.
        int range = mItemsVisibleCount / 2 + 1;
        for (int i = -range; i <= range; i++) {
            int position = mInitPosition + base + i;
            if (mCyclic) {
                position = Math.floorMod(position, count);
            } else if (position < 0 || position >= count) {
                continue;
            }
            float y = centerY + i * mItemHeight - offset;
            // Only a row whose centre is within half a row of the middle uses the centre paint.
            Paint paint = Math.abs(y - centerY) < half ? mPaintCenter : mPaintOuter;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Subtracting half of ascent plus descent, where ascent is negative, centres the text
            // vertically on y instead of using it as the baseline.
            canvas.drawText(itemText(position), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
    }
}
