package com.tencent.ui.widgets.wheelview.adapter;

/**
 * 滚轮数据: the items of a WheelView
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    /**
     * @return the item's index, -1 when absent
     */
    int indexOf(T o);
}
