package com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.abs;

/**
 * 标题: shows how far its page is selected
 */
public interface IPagerTitleView {
    void onSelected();

    void onDeselected();

    /**
     * @param enterPercent 0 not selected … 1 selected
     */
    void onEnter(float enterPercent);

    /**
     * @param leavePercent 0 selected … 1 not selected
     */
    void onLeave(float leavePercent);
}
