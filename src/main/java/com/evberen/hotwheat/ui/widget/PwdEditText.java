package com.evberen.hotwheat.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 密码输入框: one box per digit of the 6-digit payment password or SMS code; a typed digit shows as
 * a dot in its box, and input stops when every box is filled.
 */
public class PwdEditText extends AppCompatEditText {

    private static final int TEXT_LENGTH = 6;

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangeListener mListener;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TEXT_LENGTH)});
        setCursorVisible(false);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(0xFFD5D5D5);
        mDotPaint.setColor(getCurrentTextColor());
    }

    /**
     * The number of boxes: the input is complete when the text is this long.
     */
    public int getTextLength() {
        return TEXT_LENGTH;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the super constructor, before the listener can be set.
        if (mListener != null) {
            mListener.onTextChange(text.toString());
        }
    }

    /**
     * Draws the boxes and dots in place of the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) TEXT_LENGTH;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float radius = Math.min(boxWidth, bottom - top) / 6;
        int length = length();
        for (int i = 0; i < TEXT_LENGTH; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            canvas.drawRect(left, top, left + boxWidth, bottom, mBoxPaint);
            if (i < length) {
                canvas.drawCircle(left + boxWidth / 2, (top + bottom) / 2, radius, mDotPaint);
            }
        }
    }
}
