/*
 * Image view that shows either a single avatar or a mosaic built by TeamHeadSynthesizer, cropped
 * to fill the view and optionally clipped to rounded corners. displayImage hands the list and a
 * target size to the synthesizer, which sets the resulting bitmap back on this view. setRadius and
 * onSizeChanged keep the clip path in step with the view's size.
 */
package com.tencent.ui.widgets.gatherimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

/**
 * 合成头像: one avatar, or a group's member avatars as a mosaic, with rounded corners
 */
public class SynthesizedImageView extends AppCompatImageView {
    private final TeamHeadSynthesizer mSynthesizer;
    private final Path mClip = new Path();
    private int mRadius;

    public SynthesizedImageView(Context context) {
        this(context, null);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SynthesizedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSynthesizer = new TeamHeadSynthesizer(context, this);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * @param imageList urls, uris or resource ids; empty shows the default image
     */
    public void displayImage(List<Object> imageList) {
        // The bitmap is made square at the longer side; before layout both sides are 0, so 50 dp
        // is used instead, e.g. 150 px at density 3.
        int size = Math.max(getWidth(), getHeight());
        if (size == 0) size = (int) (50 * getResources().getDisplayMetrics().density);
        mSynthesizer.load(imageList, size);
    }

    public void setDefaultImageResId(int resId) {
        mSynthesizer.setDefaultImage(resId);
    }

    public void setRadius(int radius) {
        mRadius = radius;
        // The clip is rebuilt at once, because onSizeChanged does not run again unless the size
        // changes.
        updateClip(getWidth(), getHeight());
        invalidate();
    }

    private void updateClip(int w, int h) {
        mClip.reset();
        mClip.addRoundRect(0, 0, w, h, mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of 0 or less skips the clip and draws as a plain image view.
        if (mRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        int saveCount = canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
