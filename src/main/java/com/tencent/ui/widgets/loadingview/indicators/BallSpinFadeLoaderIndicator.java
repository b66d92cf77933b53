/*
 * Draws eight dots on a ring, each with its own scale and alpha held in arrays that the animators
 * write and draw reads. initDelays sets staggered start times, onCreateAnimators derives one
 * shared duration from the last delay, and circleAt turns an angle into a point on the ring.
 * LineSpinFadeLoaderIndicator reuses the arrays, delays and animators with a different count.
 */
package com.tencent.ui.widgets.loadingview.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.tencent.ui.widgets.loadingview.Indicator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 打转 fade 小圆点
 */
public class BallSpinFadeLoaderIndicator extends Indicator {
    /**
     * Sized by elementCount() during field initialisation, which dispatches to the subclass
     * override, so a subclass returning 12 gets 12-entry arrays.
     */
    final float[] scaleFloats = new float[elementCount()];
    final int[] alphas = new int[elementCount()];

    {
        Arrays.fill(scaleFloats, 1.f);
        Arrays.fill(alphas, 255);
    }

    @Override
    protected int elementCount() {
        return 8;
    }

    @Override
    protected void initDelays() {
        // With 8 delays, adjustedDelay = (int)(7 + 0.5) = 7, so indices 0 to 6 get 0 to 720ms and
        // index 7 gets (7 + 7) / 2 * 120 = 840ms.
        int adjustedDelay = (int) (delays.length * 7.f / 8 + 0.5f);
        for (int i = 0; i < delays.length; i++) {
            if (i < adjustedDelay)
                delays[i] = i * 120L;
            else
                delays[i] = (i + adjustedDelay) / 2 * 120L;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Dot radius is a tenth of the width and the ring radius is half the width minus it; e.g.
        // width 100 gives radius 10 and ring 40, so dot edges reach 50. Angles step by 2π /
        // itemCount.
        float radius = getWidth() / 10.f;
        final int itemCount = elementCount();

        for (int i = 0; i < itemCount; i++) {
            canvas.save();
            Point position = circleAt(getWidth(), getHeight(), getWidth() / 2.f - radius, i * (Math.PI / itemCount * 2));
            canvas.translate(position.x, position.y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Last delay plus one 120ms step, e.g. 840 + 120 = 960ms with 8 delays, shared by every
        // scale and alpha animator.
        long duration = delays[delays.length - 1] + 120;
        final int itemCount = elementCount();

        for (int i = 0; i < itemCount; i++) {
            final int index = i;

            //Scale animation
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.f, 0.4f, 1.f);
            // Scale runs 1 to 0.4 to 1 and alpha 255 to 0 to 255 over the same duration, both
            // repeating forever, so each dot shrinks as it fades.
            scaleAnim.setDuration(duration);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, animation -> {
                scaleFloats[index] = (float) animation.getAnimatedValue();
                postInvalidate();
            });
            animators.add(scaleAnim);

            //Alpha animation
            ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 0, 255);
            alphaAnim.setDuration(duration);
            alphaAnim.setRepeatCount(-1);
            alphaAnim.setStartDelay(delays[i]);
            addUpdateListener(alphaAnim, animation -> {
                alphas[index] = (int) animation.getAnimatedValue();
                postInvalidate();
            });
            animators.add(alphaAnim);
        }
        return animators;
    }

    Point circleAt(int width, int height, float radius, double angle) {
        // width / 2 is integer division before the float offset is added, and the sum is
        // truncated, so positions are whole pixels.
        int x = (int) (width / 2 + radius * (Math.cos(angle)));
        int y = (int) (height / 2 + radius * (Math.sin(angle)));
        return new Point(x, y);
    }
}
