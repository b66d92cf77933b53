/*
 * Placeholder view showing a centred empty-state image, optionally stretched to fill the screen
 * below its own top edge. Height adaptation takes two passes. The first layout records the
 * on-screen position and computes mAdaptHeight; the first draw bumps mRenderIndex and requests
 * another layout; the following measure then forces that height exactly. After the first draw the
 * height is no longer recomputed.
 */
package com.tencent.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.tencent.tim.R;

import java.util.Arrays;

public class EmptyLayout extends FrameLayout {
    private static final String TAG = "EmptyLayout";
    private final int[] mLocation = new int[2];
    private boolean mIsAdaptive; // 是否自适应屏幕高度
    private int mAdaptHeight;
    private int mOffset;
    /**
     * Counts draws up to one. While it is zero, layout recomputes the adaptive height and draw
     * schedules a relayout.
     */
    private int mRenderIndex;

    public EmptyLayout(final Context context) {
        this(context, null);
    }

    public EmptyLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(final Context context) {
        // Add span image
        ImageView spanImg = new ImageView(context);
        spanImg.setImageResource(R.drawable.pic_empty_image);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(spanImg, params);

        // Giving the view group a background lets it draw, so onDraw runs and can trigger the
        // second layout pass.
        if (getBackground() == null) {
            this.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mIsAdaptive && (mAdaptHeight > 0)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mAdaptHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mRenderIndex < 1) {
            getLocationOnScreen(mLocation);
            Log.d(TAG, "onLayout, Location: " + Arrays.toString(mLocation) + ", mOffset: " + mOffset);
            int screenHeight = ContextExtKt.getScreenHeight(getContext());
            // Example: a 2000 px screen, a top at 500 px and an offset of 100 give max(1600,
            // current height), so the view never shrinks below its laid-out height.
            mAdaptHeight = Math.max(screenHeight - (mLocation[1] - mOffset), bottom - top);
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mRenderIndex < 1) {
            mRenderIndex++;
            requestLayout();
            invalidate();
        }
    }

    public void setVisible(boolean visible) {
        setVisible(visible, false);
    }

    public void setVisible(boolean visible, boolean adaptive) {
        setVisible(visible, adaptive, 0);
    }

    /**
     * 设置是否可见
     *
     * @param visible  是否可见
     * @param adaptive 是否自适应大小
     * @param offset   计算自适应高度时的位置偏移
     */
    public void setVisible(boolean visible, boolean adaptive, int offset) {
        // Adaptive settings change only when showing; hiding keeps the previous values.
        if (visible) {
            mIsAdaptive = adaptive;
            mOffset = offset;
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
