/*
 * A single-line, centred title that shows how selected its page is by blending its text colour and
 * scaling itself. Every selection callback is reduced to one fraction from 0 (not selected) to 1
 * (selected), which show() maps to colour and scale. The colour and scale setters take effect at
 * the next callback.
 */
package com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 缩放渐变标题: turns from normalColor at minScale to selectedColor at full size as its page is
 * selected
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private final ArgbEvaluator mEvaluator = new ArgbEvaluator();
    private float mMinScale = 0.75f;
    /**
     * Both colours are 0 until set, and the blend runs between whatever values they hold.
     */
    private int mNormalColor;
    private int mSelectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Horizontal padding of 10dp on each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    private void show(float fraction) {
        setTextColor((Integer) mEvaluator.evaluate(fraction, mNormalColor, mSelectedColor));
        // Scale moves linearly from mMinScale to 1. With a minimum of 0.75 and a fraction of 0.5,
        // the scale is 0.875.
        float scale = mMinScale + (1f - mMinScale) * fraction;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected() {
        show(1f);
    }

    @Override
    public void onDeselected() {
        show(0f);
    }

    @Override
    public void onEnter(float enterPercent) {
        show(enterPercent);
    }

    @Override
    public void onLeave(float leavePercent) {
        // Leaving is the mirror of entering: a leave fraction of 0.3 shows the title as 0.7
        // selected.
        show(1f - leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }
}
