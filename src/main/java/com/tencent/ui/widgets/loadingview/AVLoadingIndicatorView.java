/*
 * A small view that draws one animated loading indicator, a Drawable created by reflection from
 * the type registered in Indicators, and starts its animation only while the view is attached and
 * shown. The indicator keeps this view as its Drawable callback, so its redraw requests reach the
 * view. Its bounds are the content area inside the padding, and onDraw shifts the canvas by the
 * padding to line them up. Attach, detach and visibility changes each restart or stop the
 * animation.
 */
package com.tencent.ui.widgets.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 加载指示View: draws and animates one of the {@link Indicators} while it is shown
 */
public class AVLoadingIndicatorView extends View {
    /**
     * Set by the constructor, so it is never null once construction has finished.
     */
    private Indicator mIndicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every new view starts with the ball pulse indicator until setIndicator(int) picks
        // another type.
        setIndicator(Indicators.sBallPulse);
    }

    /**
     * @param type a type id of {@link Indicators}, such as Indicators.sLineSpinFadeLoader
     */
    public void setIndicator(int type) {
        Class<? extends Indicator> indicatorClass = Indicators.INDICATORS.get(type);
        if (indicatorClass == null) {
            // Unregistered types fail at once, and the current indicator stays in place.
            throw new IllegalArgumentException("Unknown indicator type: " + type);
        }
        Indicator indicator;
        try {
            // This needs an accessible no-argument constructor; any reflective failure is rethrown
            // as IllegalArgumentException.
            indicator = indicatorClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        // The old indicator is stopped and unhooked before the swap, so its animators can no
        // longer ask this view to redraw.
        if (mIndicator != null) {
            mIndicator.stop();
            mIndicator.setCallback(null);
        }
        mIndicator = indicator;
        indicator.setCallback(this);
        // A new drawable starts with empty bounds. Before the first layout the width and height
        // are 0, and onSizeChanged sets the real size later.
        updateBounds(getWidth(), getHeight());
        updateAnimation();
        invalidate();
    }

    private void updateBounds(int w, int h) {
        // Math.max keeps the bounds from going negative when the padding is larger than the view.
        mIndicator.setBounds(0, 0, Math.max(0, w - getPaddingLeft() - getPaddingRight()),
                Math.max(0, h - getPaddingTop() - getPaddingBottom()));
    }

    /** animates only while shown, so hidden spinners cost nothing */
    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) mIndicator.start();
        else mIndicator.stop();
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // View.invalidateDrawable only redraws for drawables accepted here, so without this check
        // the indicator's invalidateSelf calls would not repaint the view.
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is 24dp square plus padding, and resolveSize lets the measure spec override
        // it. With density 2 and padding 8px on each side, the width asks for 48 + 16 = 64px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateBounds(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The translation by the padding is undone afterwards, so later drawing is not shifted.
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        mIndicator.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        mIndicator.stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // mIndicator is null until the constructor's setIndicator call, so a visibility change
        // dispatched during super(...) is skipped.
        if (mIndicator != null) updateAnimation();
    }
}
