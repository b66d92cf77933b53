package com.tencent.ui.widgets.magicindicator.abs;

/**
 * 导航器: what MagicIndicator tells the view it hosts
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
