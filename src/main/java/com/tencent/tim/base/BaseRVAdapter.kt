/*
 * Backs a RecyclerView adapter with a mutable list and turns each list update into narrow
 * item-range notifications instead of a full refresh. updateWith either replaces the list or
 * appends to it, clear empties it, and notifyAllChanges drains the ListChanges that callers queue
 * in changesList. getItemCount and getData read the same list that these methods change.
 */
package com.tencent.tim.base

import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.app.lifecycle.ListChanges
import com.tencent.tim.component.list.OnItemActionsListener
import java.util.LinkedList
import kotlin.math.absoluteValue

abstract class BaseRVAdapter<VH: RecyclerView.ViewHolder, T>(@JvmField val list: MutableList<T> = mutableListOf())
    : RecyclerView.Adapter<VH>(){

    override fun getItemCount() : Int {
        return this.list.size
    }

    @JvmOverloads
    open fun updateWith(source: List<T>, replace: Boolean = true) {
        val currentCount = this.list.size
        val newCount = source.size
        // Replace example with 5 old items and 3 new ones: diff is -2, so rows 3 and 4 are removed
        // and rows 0 to 2 are marked changed. With 3 old and 5 new, rows 3 and 4 are inserted and
        // rows 0 to 2 are changed.
        val diffCount = newCount - currentCount

        if (replace) {
            this.list.clear()
        }

        if (newCount > 0) {
            this.list.addAll(source)

            if (replace) {
                when {
                    diffCount > 0 -> notifyItemRangeInserted(currentCount, diffCount.absoluteValue)
                    diffCount < 0 -> notifyItemRangeRemoved(newCount, diffCount.absoluteValue)
                }

                if (currentCount > 0) {
                    // The changed range only covers the positions that exist in both the old and
                    // the new list, which is the smaller of the two counts.
                    val itemCount = if (diffCount > 0) currentCount else newCount
                    notifyItemRangeChanged(0, itemCount)
                }
            } else {
                // Append mode inserts the new items after the old end.
                notifyItemRangeInserted(currentCount, newCount)
            }
        } else {
            // An empty source with replace removes every old row; without replace it changes
            // nothing.
            if (replace && currentCount > 0) {
                notifyItemRangeRemoved(0, currentCount)
            }
        }
    }

    open fun clear() {
        val count = this.list.size
        if (count != 0) {
            this.list.clear()
            this.notifyItemRangeRemoved(0, count)
        }
    }

    open var onItemActionsListener: OnItemActionsListener<T>? = null

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    protected open fun getData(position: Int): T? {
        return this.list.getOrNull(position)
    }

    @JvmField
    val changesList: LinkedList<ListChanges> = LinkedList()

    fun notifyAllChanges() {
        // Polls until the queue returns null, so the queue is emptied; any type outside 0 to 3 is
        // dropped without a notification.
        do {
            val next = changesList.poll()
            // 0, 1: changed; 2: inserted; 3: removed
            val type = next?.type
            if (type == 0 || type == 1) {
                notifyItemRangeChanged(next!!.start, next.count)
            } else if (type == 2) {
                notifyItemRangeInserted(next!!.start, next.count)
            } else if (type == 3) {
                notifyItemRangeRemoved(next!!.start, next.count)
            }
        } while (next != null)
    }
}
