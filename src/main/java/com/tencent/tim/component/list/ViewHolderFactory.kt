package com.tencent.tim.component.list

import android.view.ViewGroup

/**
 * 通用列表控件中View Holder的工厂类
 *
 * @see [com.tencent.tim.base.TXApplication.sViewHolderFactory]
 */
interface ViewHolderFactory {

    /**
     * 根据Class查找到这个泛型的索引
     *
     * @param clazz ViewHolder类, 需要实现泛型的继承
     *
     * @return 索引值
     */
    fun findIndex(clazz: Class<out CommonViewHolder<*>>): Int


    /**
     * 获取ViewHolder
     *
     * @param index [CommonRVDelegate]中通过[findIndex]得到的泛型索引`index`
     * @param parent RecyclerView
     * @param viewType RecyclerView的Adapter的getItemViewType
     *
     * @return View Holder
     */
    fun getViewHolder(index: Int, parent: ViewGroup, viewType: Int): CommonViewHolder<*>
}
