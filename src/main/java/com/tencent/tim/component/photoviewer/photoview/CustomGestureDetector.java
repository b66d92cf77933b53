/*
 * Feeds each touch event first to a ScaleGestureDetector, whose pinches reach the listener as
 * onScale, and then to its own drag and fling tracking. That tracking reports moves past the touch
 * slop as onDrag deltas and a fast enough release as onFling. The drag flag, the last position and
 * the velocity tracker live from ACTION_DOWN to ACTION_UP or ACTION_CANCEL, so every event of a
 * gesture must pass through onTouchEvent in order.
 */
package com.tencent.tim.component.photoviewer.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Turns touches into drags, pinches and flings for an OnGestureListener.
 */
class CustomGestureDetector {
    private final OnGestureListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final float mTouchSlop;
    private final float mMinimumVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastX;
    private float mLastY;
    private boolean mDragging;

    CustomGestureDetector(Context context, OnGestureListener listener) {
        mListener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is not passed on; returning false lets the scale
                // detector keep accumulating from its previous span until a usable factor arrives.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) return false;
                mListener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    void onTouchEvent(MotionEvent ev) {
        // The scale detector sees the event first, so isScaling below already reflects this event.
        mScaleDetector.onTouchEvent(ev);
        // the first pointer's position, moved on to the next pointer when it lifts
        int index = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP && ev.getActionIndex() == 0 && ev.getPointerCount() > 1 ? 1 : 0;
        float x = ev.getX(index);
        float y = ev.getY(index);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                // Until the slop is reached, the early return below leaves mLastX and mLastY at
                // the down point, so the distance is measured from there. With a slop of 24, moves
                // to 10 and then 30 px start the drag on the second, and its onDrag carries the
                // whole 30.
                if (!mDragging) mDragging = Math.hypot(dx, dy) >= mTouchSlop;
                if (mDragging && !isScaling()) {
                    mListener.onDrag(dx, dy);
                } else if (!mDragging) {
                    return;
                }
                if (mVelocityTracker != null) mVelocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // Gives pixels per second; the signs are flipped before onFling, so a finger
                    // moving right at 2000 px/s arrives as velocityX -2000.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity();
                    float vy = mVelocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity) {
                        mListener.onFling(x, y, -vx, -vy);
                    }
                }
                // The tracker goes back to its pool and is nulled, so moves after this without a
                // new ACTION_DOWN are not tracked.
                recycle();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycle();
                break;
            default:
                break;
        }
        mLastX = x;
        mLastY = y;
    }

    private void recycle() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
