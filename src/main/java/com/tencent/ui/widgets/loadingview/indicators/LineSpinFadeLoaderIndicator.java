/*
 * Twelve rounded bars instead of dots, driven by the inherited alpha animators, each rotated to
 * lie along its angle on the ring.
 */
package com.tencent.ui.widgets.loadingview.indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

/**
 * 打转线条
 */
public class LineSpinFadeLoaderIndicator extends BallSpinFadeLoaderIndicator {
    public static final float DECELERATE_RATIO = 0.75f;

    public static final long DELAY_SHORT = 80L;

    public static final float WIDTH_RATIO = 1.f;
    public static final float HEIGHT_RATIO = 0.25f;
    public static final float RADIUS_RATIO = 0.55f;

    @Override
    protected int elementCount() {
        return 12;
    }

    @Override
    protected void initDelays() {
        // With 12 delays, adjustedDelay = (int)(9 + 0.5) = 9, so indices 0 to 8 get 0 to 640ms, 9
        // and 10 get 720ms and 11 gets 800ms, making the inherited duration 920ms.
        int adjustedDelay = (int) (delays.length * DECELERATE_RATIO + 0.5f);
        for (int i = 0; i < delays.length; i++) {
            if (i < adjustedDelay)
                delays[i] = i * DELAY_SHORT;
            else
                delays[i] = (i + adjustedDelay) / 2 * DELAY_SHORT;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // For width 100: radius 27.5, ring 25 + 13.75 = 38.75, bar half-width (50 - 27.5) / 2 =
        // 11.25 and half-height 13.75 * 0.25 ≈ 3.44.
        final float radius = getWidth() / 2.f * RADIUS_RATIO;

        final int itemCount = elementCount();

        for (int i = 0; i < itemCount; i++) {
            canvas.save();
            Point position = circleAt(getWidth(), getHeight(), getWidth() / 4.f + radius / 2, i * (Math.PI / itemCount * 2));
            canvas.translate(position.x, position.y);
            // 30° times i matches the position angle, so each bar's long side points along its
            // radius.
            canvas.rotate((360.f / itemCount) * i);
            paint.setAlpha(alphas[i]);

            float itemW = ((getWidth() / 2.f - radius) / 2) * WIDTH_RATIO;
            float itemH = (radius / 2) * HEIGHT_RATIO;

            RectF rectF = new RectF(-itemW, -itemH, itemW, itemH);
            canvas.drawRoundRect(rectF, 5, 5, paint);
            canvas.restore();
        }
    }
}
