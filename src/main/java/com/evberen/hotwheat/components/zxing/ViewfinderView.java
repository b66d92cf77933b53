/*
 * Each onDraw works out a square of two thirds of the shorter side, centred in the view. It paints
 * the four strips around the square a translucent black, outlines the square in green, draws the
 * sweep line at mSweepY and moves the line down. It then asks for a redraw of just the square
 * after 20 ms, so the view keeps redrawing itself for as long as it is drawn.
 */
package com.evberen.hotwheat.components.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scan frame over the camera preview: a centred square, the rest dimmed, and a line sweeping down it.
 */
public class ViewfinderView extends View {
    private static final long SWEEP_DELAY = 20;
    private static final int SWEEP_STEP = 6;

    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSweepY = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x60000000);
        mFramePaint.setColor(Color.GREEN);
        mFramePaint.setStrokeWidth(4);
        mFramePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // For a 1080 by 1920 view: size is 720, left is 180 and top is 600, so the square runs
        // from 180 to 900 across and from 600 to 1320 down.
        int size = Math.min(width, height) * 2 / 3;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        int right = left + size;
        int bottom = top + size;
        canvas.drawRect(0, 0, width, top, mMaskPaint);
        canvas.drawRect(0, top, left, bottom, mMaskPaint);
        canvas.drawRect(right, top, width, bottom, mMaskPaint);
        canvas.drawRect(0, bottom, width, height, mMaskPaint);
        canvas.drawRect(left, top, right, bottom, mFramePaint);

        // The starting value of -1, and any point past the bottom, restart the line at the top of
        // the square.
        if (mSweepY < top || mSweepY > bottom) {
            mSweepY = top;
        }
        canvas.drawLine(left, mSweepY, right, mSweepY, mFramePaint);
        mSweepY += SWEEP_STEP;
        postInvalidateDelayed(SWEEP_DELAY, left, top, right, bottom);
    }
}
