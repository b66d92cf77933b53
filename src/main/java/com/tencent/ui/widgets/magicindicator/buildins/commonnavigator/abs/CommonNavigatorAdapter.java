/*
 * Supplies CommonNavigator with the title count, one title view per index and the indicator.
 */
package com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * CommonNavigator的适配器: the titles and the indicator
 */
public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null, and then CommonNavigator shows no indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}
