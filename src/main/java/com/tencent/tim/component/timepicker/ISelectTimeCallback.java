package com.tencent.tim.component.timepicker;

/**
 * Describe: 选择时间的回调接口
 */

public interface ISelectTimeCallback {

    /**
     * 选择时间
     */
    void onTimeSelect();

}
