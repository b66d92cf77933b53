/*
 * Maps each list view holder class to a fixed integer index and builds a holder for a given index.
 * The list component calls findIndex with a holder class to get its index, then getViewHolder with
 * that index and a parent to create the holder. Nothing links the two tables. Each branch number
 * in getViewHolder has to match the position at which its class was added to the array, so
 * reordering one without the other yields the wrong holder.
 */
package com.evberen.hotwheat.ui.modules.common

import android.util.SparseArray
import android.view.ViewGroup

import com.dalnoza.kommon.extensions.collections.add
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.util.KLog
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.modules.contact.GroupNotificationHolder
import com.evberen.hotwheat.ui.modules.contact.NewFriendHolder
import com.evberen.hotwheat.ui.modules.discovery.MomentsHolder
import com.evberen.hotwheat.ui.modules.mine.InterestsActivity
import com.evberen.hotwheat.ui.modules.payment.BillViewHolder
import com.evberen.hotwheat.ui.modules.person.AlbumPhotoHolder
import com.evberen.hotwheat.ui.modules.person.RecommendViewHolder
import com.tencent.tim.component.list.CommonViewHolder
import com.tencent.tim.component.list.ViewHolderFactory

object DefaultViewFactory : ViewHolderFactory {
    /**
     * Filled once when the object is first used. The log reports how many classes were registered.
     */
    private val array = SparseArray<Class<out CommonViewHolder<*>>>().apply {
        add(NewFriendHolder::class.java)
        add(GroupNotificationHolder::class.java)
        add(MomentsHolder::class.java)
        add(RecommendViewHolder::class.java)
        add(BillViewHolder::class.java)
        add(AlbumPhotoHolder::class.java)
        add(InterestsActivity.InterestsHolder::class.java)
        KLog.d("Mapped ViewHolder number : ${this.size()}")
    }

    /**
     * indexOfValue returns the array position, not the key, and returns -1 for an unregistered
     * class.
     */
    override fun findIndex(clazz: Class<out CommonViewHolder<*>>): Int = array.indexOfValue(clazz)

    /**
     * Any index with no branch throws, including the -1 that findIndex gives for an unknown class.
     */
    override fun getViewHolder(index: Int, parent: ViewGroup, viewType: Int): CommonViewHolder<*> {
        return when (index) {
            0 -> NewFriendHolder(parent)
            1 -> GroupNotificationHolder(parent)
            // Unlike the other holders, MomentsHolder is given an already inflated item_moments
            // view rather than the parent.
            2 -> MomentsHolder(parent.inflate(R.layout.item_moments))
            3 -> RecommendViewHolder(parent)
            4 -> BillViewHolder(parent)
            5 -> AlbumPhotoHolder(parent)
            6 -> InterestsActivity.InterestsHolder(parent)
            else -> throw IllegalArgumentException("UNMAPPED ViewHolder Type!")
        }
    }
}
