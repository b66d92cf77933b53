/*
 * A frame that hosts a single pager navigator and relays a ViewPager's scroll and selection events
 * to it. setNavigator replaces the child view and calls the old navigator's detach hook and the
 * new one's attach hook. attachToViewPager adds a listener that reads the current navigator on
 * every event, so a navigator set later still receives events.
 */
package com.tencent.ui.widgets.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.tencent.ui.widgets.magicindicator.abs.IPagerNavigator;

/**
 * 页面指示器: hosts a navigator and feeds it a ViewPager's scrolling
 */
public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again does nothing, so it is not detached and rebuilt.
        if (mNavigator == navigator) return;
        if (mNavigator != null) mNavigator.onDetachFromMagicIndicator();
        mNavigator = navigator;
        // Any earlier navigator view is removed even when the new navigator is null or not a View.
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // This runs after addView, so the navigator already has a parent when it builds
            // itself, and CommonNavigator's setAdapter relies on that. A navigator that is not a
            // View is stored but never gets this call.
            navigator.onAttachToMagicIndicator();
        }
    }

    public void attachToViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mNavigator != null) mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (mNavigator != null) mNavigator.onPageSelected(position);
            }
        });
        // The listener only fires on later changes, so the pager's current page is pushed to the
        // navigator once right away.
        if (mNavigator != null) mNavigator.onPageSelected(viewPager.getCurrentItem());
    }
}
