/*
 * An indicator view that draws a rounded bar along its bottom edge and moves it between titles as
 * the pager scrolls. It computes the bar's target edges from the title positions it was given,
 * either matching the title's edges or a fixed width centred on it. Each edge is then interpolated
 * through its own interpolator, and the colour blends between per-page colours. onPageScrolled
 * computes the rectangle and colour and then invalidates; onDraw only paints that rectangle.
 * Setters do not redraw, so their changes show at the next onPageScrolled.
 */
package com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 直线指示器: a line at the bottom that moves from title to title; its start edge follows
 * startInterpolator and its end edge endInterpolator. With several colors, title i takes color
 * i modulo their count and the line blends between them on the way.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** the line is as wide as the title */
    public static final int MODE_MATCH_EDGE = 0;
    /** the line is lineWidth wide, centred under the title */
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    /**
     * Any value other than MODE_EXACTLY falls into the edge-matching branch.
     */
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * While this is null or empty, the paint keeps its current colour.
     */
    private int[] mColors;
    /**
     * Stored as given, not copied, so the caller's later updates to the list are seen here.
     */
    private List<PositionData> mPositions;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Nothing is computed until positions arrive, and the last rectangle is still drawn.
        if (mPositions == null || mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.min(position, last));
        PositionData next = mPositions.get(Math.min(position + 1, last));
        float left, right, nextLeft, nextRight;
        // In MODE_EXACTLY the bar is centred on each title. With centre 100 and a width of 20, it
        // spans 90 to 110 whatever the title's width.
        if (mMode == MODE_EXACTLY) {
            left = current.centerX() - mLineWidth / 2;
            right = left + mLineWidth;
            nextLeft = next.centerX() - mLineWidth / 2;
            nextRight = nextLeft + mLineWidth;
        } else {
            left = current.left;
            right = current.right;
            nextLeft = next.left;
            nextRight = next.right;
        }
        // Separate interpolators for the two edges let the bar stretch and then shrink as it
        // moves. With linear ones and offset 0.5, a left edge going from 0 to 100 sits at 50.
        mLineRect.left = left + (nextLeft - left) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = right + (nextRight - right) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar's height is measured up from the view's bottom, so the view's height decides
        // where it sits.
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        if (mColors != null && mColors.length > 0) {
            // Colours repeat by page. With two colours, position 3 uses colours[1] and blends
            // toward colours[0] for page 4.
            int color = mColors[position % mColors.length];
            int nextColor = mColors[(position + 1) % mColors.length];
            mPaint.setColor((Integer) mEvaluator.evaluate(positionOffset, color, nextColor));
        }
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With mRoundRadius at 0 the corners are square.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear, so onPageScrolled never has to check for null.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(int... colors) {
        mColors = colors;
    }
}
