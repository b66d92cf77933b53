/*
 * Extends ScrollView so a listener receives the vertical scroll offset both while a finger drags
 * and during the fling after release, and takes vertical drags away from child views once they
 * pass the touch slop. Each touch event reports the current offset and stores it in lastScrollY.
 * On finger up, a main-looper handler starts polling every 5 ms and reschedules itself only while
 * the offset differs from lastScrollY. Polling therefore ends on the first tick where the offset
 * has stopped changing. The handler holds the view weakly, so a collected view just ends the loop.
 */
package com.evberen.hotwheat.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import java.lang.ref.WeakReference;

/**
 * 改写了ScrollView，回调滚动的Y方向距离（包括松手后的惯性滚动），并拦截超过阈值的纵向滑动
 */

public class BaseScrollView extends ScrollView {
    private OnScrollListener onScrollListener;
    /**
     * Last reported offset, shared between touch handling and the polling handler, which compares
     * against it to tell that a fling has stopped.
     */
    private int lastScrollY;

    /**
     * Passing null silences both callback paths, because touch handling and polling each check for
     * null.
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    private int downX;
    private int downY;
    /**
     * Distance in pixels, scaled for screen density, that a vertical move must exceed before this
     * view intercepts it.
     */
    private int mTouchSlop;
    private MyHandler handler;

    public BaseScrollView(Context context) {
        this(context, null);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The handler is created only here; the other constructors reach this one through
        // this(...).
        handler = new MyHandler(this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            lastScrollY = this.getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Release starts the poll: the first check runs 5 ms later, while a fling can
                // still be changing getScrollY.
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int action = e.getAction();
        int moveY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getRawX();
                downY = (int) e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) e.getRawY();
                // Raw screen coordinates are used, so this view's own scrolling does not skew the
                // distance. With a slop of 16, a move from Y 300 to 317 is intercepted, but 300 to
                // 316 is not. Horizontal movement is never checked.
                if (Math.abs(moveY - downY) > mTouchSlop) {

                    // Returning true takes the rest of the gesture from the child, so this view's
                    // onTouchEvent handles the scroll.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    // 每5毫秒检查一次滚动位置，直到滚动停止
    private static class MyHandler extends Handler {
        private final WeakReference<BaseScrollView> mReference;

        public MyHandler(BaseScrollView view) {
            // Bound to the main looper so that the view's scroll position is read on the UI
            // thread.
            super(Looper.getMainLooper());
            mReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {

            BaseScrollView scrollView = mReference.get();
            if (scrollView == null) {
                return;
            }
            int scrollY = scrollView.getScrollY();
            // With successive offsets 120, 140, 140, the handler reschedules after 120 and after
            // the first 140, then stops on the second 140.
            if (scrollView.lastScrollY != scrollY) {
                scrollView.lastScrollY = scrollY;
                sendMessageDelayed(obtainMessage(), 5);
            }
            // The listener runs on every tick, including the final unchanged one, so it always
            // sees the resting offset, even if the value repeats.
            if (scrollView.onScrollListener != null) {

                scrollView.onScrollListener.onScroll(scrollY);

            }
        }
    }

    public interface OnScrollListener {
        /**
         * 回调方法， 返回BaseScrollView滑动的Y方向距离
         *
         * @param scrollY Y方向滚动距离
         */
        void onScroll(int scrollY);
    }
}
