package com.dalnoza.kommon.app.lifecycle

import androidx.core.util.Pools
import androidx.lifecycle.LiveData
import com.dalnoza.kommon.extensions.isMainThread
import java.util.Comparator
import java.util.function.UnaryOperator

/**
 * Live Data List
 * @param list Preset value of list
 */
class LiveDataList<E> @JvmOverloads constructor(val list: LiveList<E> = LiveList()) : LiveData<LiveList<E>>(), MutableList<E> by list {
    companion object {
        /**
         * Shared by every LiveDataList; at most 10 spare instances are kept, and extra releases
         * are dropped.
         */
        private val sListChanges = Pools.SynchronizedPool<ListChanges>(10)

        // Reuses a pooled instance when one is available
        private fun acquire(type: Int, start: Int = 0, count: Int = 0): ListChanges =
                sListChanges.acquire()?.apply { set(type, start, count) } ?: ListChanges(type, start, count)
    }

    // region override functions
    override fun removeAt(index: Int): E {
        val removed = list.removeAt(index)
        notifyRemoved(index, 1)
        return removed
    }

    override fun add(element: E): Boolean {
        if (list.add(element)) {
            // The element was appended, so its index is the new size minus one.
            notifyInserted(size - 1, 1)
            return true
        }
        return false
    }

    override fun add(index: Int, element: E) {
        list.add(index, element)
        notifyInserted(index, 1)
    }

    override fun addAll(elements: Collection<E>): Boolean {
        // Captured before adding, so the count is the number appended, e.g. size 3 plus 2 elements
        // gives notifyInserted(3, 2).
        val old = size
        if (list.addAll(elements)) {
            notifyInserted(old, size - old)
            return true
        }
        return false
    }

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        if (list.addAll(index, elements)) {
            notifyInserted(index, elements.size)
            return true
        }
        return false
    }

    /**
     * Only the first match is removed, through removeAt, so a REMOVED event with its index fires.
     */
    override fun remove(element: E): Boolean = with(indexOf(element)) {
        if (this >= 0) {
            removeAt(this)
            true
        } else false
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        return if (list.removeAll(elements)) {
            // Removed items need not be contiguous, so a whole-list ALL event is sent instead of
            // ranges.
            notifyChanged()
            true
        } else false
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        return if (list.retainAll(elements)) {
            notifyChanged()
            true
        } else false
    }

    override fun clear() {
        val old = size
        list.clear()
        // Clearing an empty list fires no event.
        if (old != 0) {
            notifyRemoved(0, old)
        }
    }

    override fun set(index: Int, element: E): E {
        val e = list.set(index, element)
        notifyChanged(index, 1)
        return e
    }

    override fun sort(c: Comparator<in E>?) {
        // A null comparator leaves the order unchanged and fires no event.
        c ?: return
        list.sortWith(c)
        notifyChanged()
    }

    override fun replaceAll(operator: UnaryOperator<E>) {
        list.replaceAll(operator)
        notifyChanged()
    }

    /**
     * Replace current data with given data.
     * If the new list isn't empty, fire insert event. Otherwise, if there were data in current list, fire remove event,
     * else fire change event.
     * @param elements List that is intend to be replaced with
     * @return True if some data is removed or added, otherwise false
     */
    infix fun replaceWith(elements: Collection<E>): Boolean {
        // Captured before clearing. With new elements, INSERTED covers the whole new range. With
        // none, REMOVED covers the old size, or ALL if both lists were empty. For example, 4 old
        // items and no new ones give REMOVED(0, 4) and return true.
        val old = size
        this@LiveDataList.list.clear()
        return (this@LiveDataList.list.addAll(elements)).also {
            when {
                it -> notifyInserted(0, size)
                old > 0 -> notifyRemoved(0, old)
                else -> notifyChanged()
            }
        } || old > 0
    }

    /**
     * Do some transaction on list content and notify the changes that has been made.
     * @param action List operations block
     */
    fun inTransaction(action: (list: List<E>) -> Unit) {
        // ALL fires after the block even if nothing changed; if the block throws, no event fires.
        action(list).also {
            notifyChanged()
        }
    }
    // endregion override functions
    // region private fire methods
    /**
     * Call this to fire list data changes event, except the item insertion and item remove
     */
    fun notifyChanged() {
        acquire(ListChanges.ALL).update()
    }

    /**
     * Call this to fire item data changes
     * @param start The start index that modification has been made
     * @param count The item count that has been modified
     */
    private fun notifyChanged(start: Int, count: Int) {
        acquire(ListChanges.CHANGED, start, count).update()
    }

    /**
     * Call this to fire item inserted event
     * @param start The start index that insertion occurred
     * @param count The item count that has been inserted into list
     */
    private fun notifyInserted(start: Int, count: Int) {
        acquire(ListChanges.INSERTED, start, count).update()
    }

    /**
     * Call this to fire item removal event
     * @param start The start index that removal occurred
     * @param count The item count that has been removed from list
     */
    private fun notifyRemoved(start: Int, count: Int) {
        acquire(ListChanges.REMOVED, start, count).update()
    }

    /**
     * Locks on this LiveDataList, so writing listChanges and dispatching stay paired per call.
     */
    @Synchronized
    private fun ListChanges?.update() {
        // Attached before dispatch so observers read the change type together with the list.
        list.listChanges = this
        when {
            isMainThread() -> value = list
            else -> postValue(list)
        }
        // After a main-thread dispatch the instance returns to the pool; observers should copy its
        // fields rather than keep it. A posted instance is not pooled, as delivery happens later.
        if (isMainThread()) this?.run {
            sListChanges.release(this)
        }
    }
}
