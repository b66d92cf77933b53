/*
 * Base view holder for the common list: subclasses supply bindData. CommonRVAdapter sets the
 * item-actions listener when the holder attaches to the window, clears it when the holder
 * detaches, and calls the matching open hooks. The companion create method only illustrates the
 * factory signature.
 */
package com.tencent.tim.component.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.kommon.extensions.inflate
import com.dalnoza.kommon.util.KLog

/**
 * 通用数据列表控件ViewHolder
 */
abstract class CommonViewHolder<T> : RecyclerView.ViewHolder {

    @JvmField
    protected var _onItemActionsListener: OnItemActionsListener<T>? = null

    var onItemActionsListener: OnItemActionsListener<T>?
        get() = _onItemActionsListener
        set(value) { _onItemActionsListener = value }

    companion object {

        /**
         * 重要提示: 此处仅作为示例使用, 在对应类中请直接使用 [ViewHolderFactory.getViewHolder]
         */
        @JvmStatic
        fun create(parent: ViewGroup, viewType: Int): CommonViewHolder<*> {
            KLog.d("parent:$parent, viewType=$viewType")
            // Always throws after logging its arguments.
            throw RuntimeException("This method is not for calling but only for example!")
        }
    }

    protected constructor(itemView: View) : super(itemView)

    /**
     * Inflates layoutID through the parent ViewGroup's inflate extension.
     */
    protected constructor(parent: ViewGroup, layoutID: Int) : super(parent.inflate(layoutID))

    abstract fun bindData(data: T)

    open fun onRecycled() {}

    open fun onAttachedToWindow() {}

    open fun onDetachedFromWindow() {}
}
