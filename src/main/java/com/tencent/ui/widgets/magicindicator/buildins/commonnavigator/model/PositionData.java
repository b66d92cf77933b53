package com.tencent.ui.widgets.magicindicator.buildins.commonnavigator.model;

/**
 * Where a title sits in the navigator, for the indicator to follow.
 */
public class PositionData {
    public int left;
    public int right;

    public int centerX() {
        return (left + right) / 2;
    }
}
