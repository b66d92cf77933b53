package com.tencent.tim.component.list

import android.view.View

/**
 * 条目点击等事件监听接口
 *
 * @see com.tencent.tim.component.list.CommonRVAdapter
 */
interface OnItemActionsListener<T> {

    /**
     * 条目点击回调
     */
    fun onItemClick(view: View, data: T, position: Int)
}
