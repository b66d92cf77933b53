/*
 * Builds the capture bar in code, with no layout file: a hand-drawn round shutter and three text
 * buttons. The inner shutter turns touches into CaptureListener calls. A press released before
 * LONG_PRESS takes a picture. One held longer starts recording through a delayed runnable, and a
 * release, a cancel or the MAX_RECORD timer ends it. Once a picture or a long-enough recording is
 * reported, showShutter(false) puts cancel and confirm in place of the shutter. Either button
 * reports to the TypeListener and brings the shutter back.
 */
package com.tencent.tim.component.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tim.component.video.listener.CaptureListener;
import com.tencent.tim.component.video.listener.ReturnListener;
import com.tencent.tim.component.video.listener.TypeListener;

/**
 * 拍摄操作栏: the shutter in the middle, a return button on its left. A tap takes a picture; a
 * long press records until released (at most ten seconds; under 1.5 s is too short). After a
 * picture or a recording, cancel and confirm replace them until one is chosen.
 */
public class CaptureLayout extends FrameLayout {
    /**
     * Milliseconds a finger must stay down before a press turns into a recording instead of a
     * picture.
     */
    private static final long LONG_PRESS = 500;
    /**
     * Recordings shorter than this many milliseconds are reported through recordShort and leave
     * the shutter showing.
     */
    private static final long MIN_RECORD = 1500;
    /**
     * After this many milliseconds of recording, the mEndRecord runnable ends it even while the
     * finger is still down.
     */
    private static final long MAX_RECORD = 10 * 1000;

    private final ShutterButton mShutter;
    private final TextView mReturn;
    private final TextView mCancel;
    private final TextView mConfirm;
    private CaptureListener mCaptureListener;
    private TypeListener mTypeListener;
    private ReturnListener mReturnListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 72 dp in pixels, used as the side of the shutter and of each button square; half of it
        // becomes the buttons' side margins.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        mShutter = new ShutterButton(context);
        addView(mShutter, new LayoutParams(size, size, Gravity.CENTER));
        mReturn = button("⌄", Gravity.CENTER_VERTICAL | Gravity.START, size);
        mReturn.setOnClickListener(v -> {
            if (mReturnListener != null) mReturnListener.onReturn();
        });
        // Takes the same place as the return button; showShutter shows only one of the two at a
        // time.
        mCancel = button("✕", Gravity.CENTER_VERTICAL | Gravity.START, size);
        mCancel.setOnClickListener(v -> {
            if (mTypeListener != null) mTypeListener.cancel();
            // After either choice the bar returns to shutter mode, so a new capture can start.
            showShutter(true);
        });
        mConfirm = button("✓", Gravity.CENTER_VERTICAL | Gravity.END, size);
        mConfirm.setOnClickListener(v -> {
            if (mTypeListener != null) mTypeListener.confirm();
            showShutter(true);
        });
        showShutter(true);
    }

    private TextView button(String text, int gravity, int size) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        button.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        lp.setMarginStart(size / 2);
        lp.setMarginEnd(size / 2);
        addView(button, lp);
        return button;
    }

    /**
     * true shows the shutter and return button, false shows cancel and confirm instead; the
     * constructor calls it once so the bar starts in shutter mode.
     */
    private void showShutter(boolean shutter) {
        mShutter.setVisibility(shutter ? VISIBLE : GONE);
        mReturn.setVisibility(shutter ? VISIBLE : GONE);
        mCancel.setVisibility(shutter ? GONE : VISIBLE);
        mConfirm.setVisibility(shutter ? GONE : VISIBLE);
    }

    public void setCaptureListener(CaptureListener captureListener) {
        mCaptureListener = captureListener;
    }

    public void setTypeListener(TypeListener typeListener) {
        mTypeListener = typeListener;
    }

    public void setReturnListener(ReturnListener returnListener) {
        mReturnListener = returnListener;
    }

    /**
     * The round shutter; it turns red while recording.
     */
    private class ShutterButton extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Kept in fields so removeCallbacks gets the same instance that postDelayed queued; a new
         * lambda would not match, and the queued run would still fire.
         */
        private final Runnable mStartRecord = this::startRecord;
        private final Runnable mEndRecord = () -> endRecord(true);
        private boolean mRecording;
        /** the recording ran out while the finger was still down */
        private boolean mTimedOut;
        private long mRecordStart;

        ShutterButton(Context context) {
            super(context);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Cleared on each new press, because a value left over from a timed-out
                    // recording would block this press's picture on release.
                    mTimedOut = false;
                    postDelayed(mStartRecord, LONG_PRESS);
                    return true;
                case MotionEvent.ACTION_UP:
                    removeCallbacks(mStartRecord);
                    // Finger lifted during a recording: it ends with the measured duration.
                    if (mRecording) {
                        endRecord(false);
                    } else if (!mTimedOut) {
                        if (mCaptureListener != null) mCaptureListener.takePictures();
                        showShutter(false);
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture never takes a picture; a recording in progress ends as
                    // if the finger were released.
                    removeCallbacks(mStartRecord);
                    if (mRecording) endRecord(false);
                    return true;
                default:
                    // Every event is consumed, so the view keeps receiving the rest of the gesture
                    // after ACTION_DOWN.
                    return true;
            }
        }

        private void startRecord() {
            mRecording = true;
            mRecordStart = SystemClock.elapsedRealtime();
            // The ten-second limit counts from the moment recording starts, not from the press.
            postDelayed(mEndRecord, MAX_RECORD);
            if (mCaptureListener != null) mCaptureListener.recordStart();
            invalidate();
        }

        private void endRecord(boolean timeUp) {
            // Stops the limit timer when the finger ends the recording first; when the timer
            // itself is the caller, nothing is left to remove.
            removeCallbacks(mEndRecord);
            mRecording = false;
            mTimedOut = timeUp;
            invalidate();
            // A timed-out recording counts as exactly MAX_RECORD; otherwise it is the time since
            // startRecord. A finger held 1700 ms gives 1700 − 500 = 1200 ms, which is under
            // MIN_RECORD, so recordShort(1200) is sent and the shutter stays.
            long duration = timeUp ? MAX_RECORD : SystemClock.elapsedRealtime() - mRecordStart;
            if (duration < MIN_RECORD) {
                if (mCaptureListener != null) mCaptureListener.recordShort(duration);
                return;
            }
            if (mCaptureListener != null) mCaptureListener.recordEnd(duration);
            showShutter(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            mPaint.setColor(0xFFEEEEEE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
            // startRecord and endRecord call invalidate() so this inner circle redraws with the
            // current recording state.
            mPaint.setColor(mRecording ? 0xFFEF4B4C : Color.WHITE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.7f, mPaint);
        }
    }
}
