/*
 * Draws a focus frame of fixed size: onMeasure asks for 60 dp each way unless the parent forces
 * another size. onDraw strokes a square border and four short ticks pointing inward from the
 * middle of each side, all with one thin stroke paint.
 */
package com.tencent.tim.component.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 对焦框: a square with ticks at the middle of its sides, shown where the camera focuses
 */
public class FoucsView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;

    public FoucsView(Context context) {
        this(context, null);
    }

    public FoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSize = (int) (60 * density);
        mPaint.setColor(0xEE16AE16);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 60 dp when the spec allows it, shrinks to an AT_MOST bound below that,
        // and takes an EXACTLY size as given.
        setMeasuredDimension(resolveSize(mSize, widthMeasureSpec), resolveSize(mSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Ticks are one eighth of the shorter side, so a 60 dp frame gets 7.5 dp ticks.
        float tick = Math.min(w, h) / 8;
        // Insets the square by half the stroke width so the whole line falls inside the view
        // instead of half of it being clipped at the edges.
        float inset = mPaint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, w - inset, h - inset, mPaint);
        canvas.drawLine(w / 2, 0, w / 2, tick, mPaint);
        canvas.drawLine(w / 2, h, w / 2, h - tick, mPaint);
        canvas.drawLine(0, h / 2, tick, h / 2, mPaint);
        canvas.drawLine(w, h / 2, w - tick, h / 2, mPaint);
    }
}
