/*
 * Creates and binds view holders for CommonRVAdapter and compares items for DiffUtil. It resolves
 * a factory index once, at construction, from the holder class. Holders are then built through the
 * app-wide ViewHolderFactory with that index. Binding reads from oldList, and items count as the
 * same when their IDiffItem primary keys match.
 */
package com.tencent.tim.component.list

import android.view.ViewGroup
import com.dalnoza.kommon.extensions.collections.IDiffItem
import com.dalnoza.rxhttp.utils.Utils
import com.tencent.tim.base.TXApplication
import java.lang.reflect.Type
import kotlin.reflect.jvm.jvmName

abstract class CommonRVDelegate<VH : CommonViewHolder<T>, T> @JvmOverloads constructor(
        val oldList: MutableList<T> = ArrayList(),
        newList: MutableList<T> = ArrayList(),
        type: Type? = null
) : AbsDataDelegate<T>(oldList, newList) {

    /**
     * Reads TXApplication.sViewHolderFactory on every access.
     */
    private val factory: ViewHolderFactory get() = TXApplication.sViewHolderFactory

    /**
     * Computed in the initializer, so the factory must be set before any delegate is constructed.
     * Without an explicit type, the generic class of this delegate subclass is used.
     */
    private val index: Int = factory.findIndex(clazz = (type ?: Utils.getGenericClass(this.javaClass)) as Class<CommonViewHolder<T>>)

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // Unless a subclass overrides this method, items that do not implement IDiffItem make the
        // diff throw.
        return if (oldItem is IDiffItem && newItem is IDiffItem) oldItem.getPrimaryKey() == newItem.getPrimaryKey()
        else throw IllegalArgumentException("Either using ${IDiffItem::class.jvmName} or self-implementation.")
    }

    fun getViewHolder(parent: ViewGroup, viewType: Int): VH {
        return factory.getViewHolder(index, parent, viewType) as VH
    }

    fun bindViewHolder(holder: VH, position: Int) {
        // If the position is past the end of oldList, nothing is bound.
        val data = oldList.getOrNull(position) ?: return
        holder.bindData(data)
    }

    /**
     * Defaults to a single view type, 0, for every position.
     */
    open fun getItemViewType(position: Int) = 0
}
