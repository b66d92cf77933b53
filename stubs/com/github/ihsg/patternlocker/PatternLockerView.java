// Stand-in for PatternLocker (com.github.ihsg.patternlocker.PatternLockerView), which no repository serves: a 3x3 lock
// view; the finger hits cells, lines join them, and the listener gets the hit cells' indices.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PatternLockerView extends View {
    private final List<CellBean> mCells = new ArrayList<>();
    private final List<Integer> mHitIndexList = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private INormalCellView mNormalCellView;
    private IHitCellView mHitCellView;
    private OnPatternChangeListener mListener;
    private boolean mIsError;
    private float mFingerX;
    private float mFingerY;
    private boolean mDrawing;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setNormalCellView(INormalCellView normalCellView) {
        mNormalCellView = normalCellView;
    }

    public void setHitCellView(IHitCellView hitCellView) {
        mHitCellView = hitCellView;
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        mListener = listener;
    }

    /** draws the hit cells as wrong (true) or right */
    public void updateStatus(boolean isError) {
        mIsError = isError;
        invalidate();
    }

    public void clearHitState() {
        for (CellBean cell : mCells) cell.isHit = false;
        mHitIndexList.clear();
        mIsError = false;
        mDrawing = false;
        invalidate();
        if (mListener != null) mListener.onClear(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mCells.clear();
        float unit = Math.min(w, h) / 3f;
        for (int i = 0; i < 9; i++) {
            mCells.add(new CellBean(i, unit * (i % 3 + 0.5f), unit * (i / 3 + 0.5f), unit / 3f));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        mFingerX = event.getX();
        mFingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                for (CellBean cell : mCells) cell.isHit = false;
                mHitIndexList.clear();
                mIsError = false;
                mDrawing = true;
                if (mListener != null) mListener.onStart(this);
                hitCell();
                break;
            case MotionEvent.ACTION_MOVE:
                hitCell();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDrawing = false;
                if (mListener != null) mListener.onComplete(this, new ArrayList<>(mHitIndexList));
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hitCell() {
        for (CellBean cell : mCells) {
            if (!cell.isHit && cell.contains(mFingerX, mFingerY)) {
                cell.isHit = true;
                mHitIndexList.add(cell.getId());
                if (mListener != null) mListener.onChange(this, new ArrayList<>(mHitIndexList));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mLinePaint.setColor(mIsError ? Color.RED : Color.GRAY);
        for (int i = 1; i < mHitIndexList.size(); i++) {
            CellBean from = mCells.get(mHitIndexList.get(i - 1));
            CellBean to = mCells.get(mHitIndexList.get(i));
            canvas.drawLine(from.getCenterX(), from.getCenterY(), to.getCenterX(), to.getCenterY(), mLinePaint);
        }
        if (mDrawing && !mHitIndexList.isEmpty()) {
            CellBean last = mCells.get(mHitIndexList.get(mHitIndexList.size() - 1));
            canvas.drawLine(last.getCenterX(), last.getCenterY(), mFingerX, mFingerY, mLinePaint);
        }
        for (CellBean cell : mCells) {
            if (cell.isHit && mHitCellView != null) mHitCellView.draw(canvas, cell, mIsError);
            else if (!cell.isHit && mNormalCellView != null) mNormalCellView.draw(canvas, cell);
        }
    }
}
