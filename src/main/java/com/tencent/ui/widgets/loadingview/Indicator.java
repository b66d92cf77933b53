/*
 * Base for the loading drawables: a subclass gives its element count, its drawing and its
 * animators, and this class runs them. Per-element start delays are filled in at construction, and
 * the animators are created lazily on the first start() and reused after that. start() and stop()
 * drive every animator together. Drawing goes through a shared gray anti-aliased fill paint, which
 * setAlpha and setColorFilter change.
 */
package com.tencent.ui.widgets.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * 加载指示的绘制基类: draws elementCount() elements, each animated with its own start delay
 */
public abstract class Indicator extends Drawable implements Animatable {
    /**
     * Start delay of each element's animators, filled by initDelays() from the constructor.
     */
    protected long[] delays;
    /**
     * This is the only paint passed to the subclass's draw(Canvas, Paint), so alpha and colour
     * filter changes apply to everything drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until the first start(), so stop() and isRunning() must handle null.
     */
    private ArrayList<ValueAnimator> mAnimators;

    public Indicator() {
        // elementCount() and initDelays() run inside the base constructor, before any subclass
        // field initialisers, so overrides must not depend on subclass fields.
        delays = new long[elementCount()];
        initDelays();
        mPaint.setColor(Color.GRAY);
        mPaint.setStyle(Paint.Style.FILL);
    }

    protected abstract int elementCount();

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    /**
     * Staggers the elements by 120 ms each.
     */
    protected void initDelays() {
        for (int i = 0; i < delays.length; i++) {
            // Element 0 waits 120 ms, element 1 waits 240 ms and element 2 waits 360 ms.
            delays[i] = (i + 1) * 120L;
        }
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    public void postInvalidate() {
        // invalidateSelf reaches the view through the Drawable callback; without a callback
        // nothing is redrawn.
        invalidateSelf();
    }

    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        // This check keeps a second start() from restarting animators that are already running.
        if (isRunning()) return;
        for (ValueAnimator animator : mAnimators) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimators == null) return;
        for (ValueAnimator animator : mAnimators) {
            // end() jumps each animator to its final value instead of freezing it mid-way.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        if (mAnimators == null) return false;
        for (ValueAnimator animator : mAnimators) {
            // isStarted is already true during an animator's start delay, so a staggered set
            // counts as running from the first start() call.
            if (animator.isStarted()) return true;
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the shapes never cover their whole bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
