/*
 * Text view for unread counts that paints a rounded shape behind its white, centred text, and
 * widens itself to at least its own height unless its width is fixed.
 */
package com.tencent.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 未读数角标: the text on a red badge, a circle for one character and a pill for more
 */
public class UnreadCountTextView extends AppCompatTextView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnreadCountTextView(Context context) {
        this(context, null);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UnreadCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xFFF74C31);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // Horizontal padding of 4 dp gives longer counts room on each side of the pill.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // never narrower than high, so one digit sits in a circle
        int height = getMeasuredHeight();
        // An exactly specified width is kept even when it is narrower than the height; otherwise a
        // single digit measured 20 wide and 30 high becomes 30 by 30.
        if (getMeasuredWidth() < height && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(height, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes the ends round: a square view becomes a circle
        // and a wider one a pill.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
        // The shape is drawn before super.onDraw, so the text lands on top of it.
        super.onDraw(canvas);
    }
}
