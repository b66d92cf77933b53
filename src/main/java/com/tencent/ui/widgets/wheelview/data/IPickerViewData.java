package com.tencent.ui.widgets.wheelview.data;

/**
 * 滚轮选项: an item that gives the text the wheel shows
 */
public interface IPickerViewData {
    String getPickerViewText();
}
