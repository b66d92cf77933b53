package com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs;

import com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * 指示器: follows the pager from title to title
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPositionDataProvide(List<PositionData> dataList);
}
