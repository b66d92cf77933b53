/*
 * Registers each loading indicator class in a SparseArray under an integer type and keeps each
 * class's type in a public static field.
 */
package com.tencent.ui.widgets.loadingview;

import android.util.SparseArray;

import com.tencent.ui.widgets.loadingview.indicators.BallPulseIndicator;
import com.tencent.ui.widgets.loadingview.indicators.BallSpinFadeLoaderIndicator;
import com.tencent.ui.widgets.loadingview.indicators.LineSpinFadeLoaderIndicator;

/**
 * 加载指示类枚举
 */
public class Indicators {
    public static final SparseArray<Class<? extends Indicator>> INDICATORS = new SparseArray<>();

    public static int sBallPulse;
    public static int sBallSpinFadeLoader;
    public static int sLineSpinFadeLoader;

    static {
        // Each type is the map size read just before its append, so the three classes get 0, 1 and
        // 2 in the order listed; reordering these lines renumbers them.
        addIndicator(sBallPulse = INDICATORS.size(), BallPulseIndicator.class);

        addIndicator(sBallSpinFadeLoader = INDICATORS.size(), BallSpinFadeLoaderIndicator.class);

        addIndicator(sLineSpinFadeLoader = INDICATORS.size(), LineSpinFadeLoaderIndicator.class);
    }

    static void addIndicator(int type, Class<? extends Indicator> indicatorClass) {
        INDICATORS.append(type, indicatorClass);
    }
}
