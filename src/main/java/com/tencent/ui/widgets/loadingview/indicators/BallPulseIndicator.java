/*
 * Draws three circles in a row whose scales pulse between 1 and 0.3. Each animator writes one
 * circle's entry in scaleFloats and asks for a redraw, which draw then reads.
 */
package com.tencent.ui.widgets.loadingview.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.ui.widgets.loadingview.Indicator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 小球跳动
 */
public class BallPulseIndicator extends Indicator {
    public static final long DURATION = 750;
    private final float[] scaleFloats = new float[elementCount()];

    {
        Arrays.fill(scaleFloats, 1.f);
    }

    @Override
    protected int elementCount() {
        return 3;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        final float width = 4.f;
        // A fixed 4px gap is used, and three diameters fill the smaller side minus two gaps; e.g.
        // 100x100 gives radius (100 - 8) / 6 ≈ 15.33.
        final float radius = (Math.min(getWidth(), getHeight()) - width * 2.f) / ((float) elementCount() * 2);
        // x is the first centre, one diameter plus one gap left of the middle, so the centres fall
        // at 15.33, 50 and 84.67 for a 100-wide view.
        final float x = getWidth() / 2.f - (radius * 2 + width);
        final float y = getHeight() / 2.f;

        for (int i = 0; i < scaleFloats.length; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + width * i;
            canvas.translate(translateX, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        for (int i = 0; i < delays.length; i++) {
            final int index = i;
            // One animator per entry of the inherited delays array; each repeats forever (-1) over
            // 750ms, and its start delay offsets that circle's pulse.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.f, 0.3f, 1.f);
            scaleAnim.setDuration(DURATION);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, animation -> {
                scaleFloats[index] = (float) animation.getAnimatedValue();
                postInvalidate();
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
