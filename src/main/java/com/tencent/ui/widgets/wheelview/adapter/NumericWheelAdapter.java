/*
 * Presents the whole numbers from the minimum to the maximum, both included, as wheel items
 * indexed from 0.
 */
package com.tencent.ui.widgets.wheelview.adapter;

/**
 * 数字滚轮: the whole numbers from minValue to maxValue
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int mMinValue;
    private final int mMaxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // From 1 to 12 this gives 12 items.
        return mMaxValue - mMinValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        return mMinValue + index;
    }

    @Override
    public int indexOf(Integer o) {
        // Null and values outside the range give -1; otherwise 5 in the range 1 to 12 gives index
        // 4.
        return o == null || o < mMinValue || o > mMaxValue ? -1 : o - mMinValue;
    }
}
