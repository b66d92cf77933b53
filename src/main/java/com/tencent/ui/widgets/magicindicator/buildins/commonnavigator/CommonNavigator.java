/*
 * A pager navigator that lays out one title view per adapter item in a row, with an optional
 * indicator view in a separate container. init() inflates one of two layouts depending on adjust
 * mode, fills them from the adapter and marks the current title as selected. Each layout pass
 * records every title's left and right edges and gives that list to the indicator. While the pager
 * scrolls, the titles blend between leaving and entering, the indicator follows, and in scrolling
 * mode the row is scrolled to keep the moving centre in the middle. The adapter and the mode are
 * read only in init(), so later changes need another init().
 */
package com.tencent.ui.widgets.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.tim.databinding.PagerNavigatorLayoutBinding;
import com.tencent.tim.databinding.PagerNavigatorLayoutNoScrollBinding;
import com.tencent.ui.widgets.magicindicator.abs.IPagerNavigator;
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用导航器: a row of titles with an indicator under them. In adjust mode the titles share the
 * width; otherwise each is as wide as its text and the row scrolls to keep the current one in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    /**
     * Refilled in place on every layout pass. The indicator is handed this same list, so it sees
     * fresh positions after each layout.
     */
    private final List<PositionData> mPositions = new ArrayList<>();
    /**
     * Set by onPageSelected even before init(), so the first selectTitles call already marks the
     * right title.
     */
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        // Read only by init(), so a change shows only after the next setAdapter or attach.
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        // Before the navigator is hosted, setAdapter only stores the adapter, and
        // onAttachToMagicIndicator builds the views later.
        if (getParent() != null) init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    private void init() {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout indicatorContainer;
        if (mAdjustMode) {
            PagerNavigatorLayoutNoScrollBinding binding = PagerNavigatorLayoutNoScrollBinding.inflate(inflater, this, true);
            // A null scroll view turns off the auto-scroll step in onPageScrolled.
            mScrollView = null;
            mTitleContainer = binding.titleContainer;
            indicatorContainer = binding.indicatorContainer;
        } else {
            PagerNavigatorLayoutBinding binding = PagerNavigatorLayoutBinding.inflate(inflater, this, true);
            mScrollView = binding.scrollView;
            mTitleContainer = binding.titleContainer;
            indicatorContainer = binding.indicatorContainer;
        }
        mPositions.clear();
        mIndicator = null;
        // With no adapter the empty layout stays, and the title container has no children.
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each title must be a View, and selectTitles and onPageScrolled also cast it back to
            // IPagerTitleView.
            View title = (View) mAdapter.getTitleView(getContext(), i);
            // In adjust mode, weight 1 with zero width splits the row evenly; otherwise each title
            // is as wide as its content.
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            // A non-null indicator must also be a View to be added here.
            indicatorContainer.addView((View) mIndicator,
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectTitles();
    }

    private void selectTitles() {
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == mCurrentIndex) title.onSelected();
            else title.onDeselected();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        // Edges come from getLeft and getRight, so they are in the title container's coordinates,
        // which are also the scroll view's scroll coordinates.
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = title.getLeft();
            data.right = title.getRight();
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            // After a layout the indicator is reset to the current index with zero offset, so it
            // sits under the selected title before any scroll event.
            mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            // position is the page on the left and positionOffset is how far the pager has moved
            // toward position + 1. With offset 0.3, title 2 is 0.7 selected, title 3 is 0.3
            // selected, and all others are deselected.
            if (i == position) title.onLeave(positionOffset);
            else if (i == position + 1) title.onEnter(positionOffset);
            else title.onDeselected();
        }
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mScrollView != null && !mPositions.isEmpty()) {
            int last = mPositions.size() - 1;
            // Both indices are clamped to the last title, so on the last page current and next are
            // the same entry and the centre does not move.
            PositionData current = mPositions.get(Math.min(position, last));
            PositionData next = mPositions.get(Math.min(position + 1, last));
            // This is linear interpolation between the two title centres. With centres 100 and 200
            // and offset 0.25, the centre is 125.
            float center = current.centerX() + (next.centerX() - current.centerX()) * positionOffset;
            // HorizontalScrollView clamps scrollTo to its range. With width 300 and centre 125 the
            // target is -25, which ends up as 0.
            mScrollView.scrollTo((int) (center - mScrollView.getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mTitleContainer != null) selectTitles();
    }
}
