/*
 * Keeps two caller-supplied lists as the before and after snapshots of a DiffUtil comparison.
 * updateWith fills the new list, runs the caller's update step while both snapshots are in place,
 * then copies the new list over the old one. Subclasses decide item identity, and content equality
 * uses equals.
 */
package com.tencent.tim.component.list

import androidx.recyclerview.widget.DiffUtil

abstract class AbsDataDelegate<T>(private val oldList: MutableList<T>, private val newList: MutableList<T>) :
    DiffUtil.Callback() {

    @JvmOverloads
    fun updateWith(list: List<T>, replace: Boolean = true, update: () -> Unit) {
        // With replace false, the items are appended to the previous newList, which equals oldList
        // after the last postUpdate. For example, old [a, b] plus [c] gives new [a, b, c], which
        // diffs as one insertion.
        preUpdate(list , replace)
        update()
        postUpdate()
    }

    fun preUpdate(list: List<T>, replace: Boolean) {
        if (replace) newList.clear()
        newList.addAll(list)
    }

    /**
     * 数据加工和预处理完成后，调用此方法
     */
    fun postUpdate() {
        oldList.clear()
        oldList.addAll(newList)
    }

    fun clearData() {
        oldList.clear()
        newList.clear()
    }

    /**
     * Reads the old snapshot, so during the update step it still returns items from before the
     * change.
     */
    fun getItem(position: Int): T? = getOldItem(position)

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    private fun getOldItem(position: Int): T? = oldList.getOrNull(position)

    private fun getNewItem(position: Int): T? = newList.getOrNull(position)

    /**
     * 若返回true，才调用下面的areContentsTheSame方法
     * @param oldItemPosition Int
     * @param newItemPosition Int
     * @return Boolean
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = getOldItem(oldItemPosition)
        val newItem = getNewItem(newItemPosition)
        // A position outside either list gives null and therefore false, not an exception.
        return oldItem != null
                && newItem != null
                && areItemsTheSame(oldItem, newItem)
    }

    /**
     * 若此方法返回false，则调用Adapter的notifyItemChanged(i, changePayload)方法
     * @param oldItemPosition Int
     * @param newItemPosition Int
     * @return Boolean
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return getOldItem(oldItemPosition) == getNewItem(newItemPosition)
    }

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

}
