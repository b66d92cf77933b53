/*
 * RecyclerView adapter that hands view-holder creation, binding and view-type lookup to a
 * CommonRVDelegate, and applies new data through DiffUtil with that delegate as the diff callback.
 * It keeps its own list of holders that are currently attached to the window. Each holder gets the
 * current listener when it attaches and loses it when it detaches. Setting a new listener pushes
 * it straight to every holder in that list, so rows already on screen pick it up at once.
 */
package com.tencent.tim.component.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalnoza.rxhttp.utils.Utils
import com.tencent.tim.base.BaseRVAdapter

/**
 * 通用数据列表控件Adapter
 *
 * 1. 使用时只需要创建ViewHolder, 然后将它的class作为泛型传递给它,
 * 即可直接使用这个Adapter了
 *
 * 2. 界面中的任何项目都可以实现`IDiffItem`接口, 以便使用`DiffUtil`进行更新, 注意重写方法以区别不同条目
 *
 */
abstract class CommonRVAdapter<VH : CommonViewHolder<T>, T> : BaseRVAdapter<VH, T> {

    /**
     * Holds holders from onViewAttachedToWindow until onViewDetachedFromWindow, so it tracks only
     * the rows now on screen.
     */
    private val cachedVisibleViews: MutableList<VH> = ArrayList()

    private var _delegate: CommonRVDelegate<VH, T>

    /**
     * The base adapter receives the delegate's oldList, so both are built on the same list object.
     */
    constructor(delegate: CommonRVDelegate<VH, T>) : super(delegate.oldList) {
        _delegate = delegate
    }

    @JvmOverloads
    constructor(list: MutableList<T> = ArrayList()) : super(list) {
        // Wraps the same list in an anonymous delegate. Its view-holder type comes from
        // Utils.getGenericClass on this concrete adapter class, not on the delegate.
        _delegate = object : CommonRVDelegate<VH, T>(list, type = Utils.getGenericClass(javaClass)) { }
    }

    override var onItemActionsListener: OnItemActionsListener<T>?
        get() = super.onItemActionsListener
        set(value) {
            // Holders only pick up a listener when they attach. Without this loop, rows already
            // visible would keep the old listener until they were re-attached.
            super.onItemActionsListener = value
            cachedVisibleViews.forEach { holder ->
                holder.onItemActionsListener = value
            }
        }

    /**
     * 通过[DiffUtil]更新表格视图中的数据
     */
    override fun updateWith(source: List<T>, replace: Boolean) {
        // preUpdate must run before calculateDiff, because the diff reads the delegate's state.
        // postUpdate runs only after the notifications have been dispatched.
        _delegate.preUpdate(source, replace)
        // Passing false turns off move detection, so a reordered item is reported as a removal
        // plus an insertion.
        val diffUtil = DiffUtil.calculateDiff(_delegate, false)
        diffUtil.dispatchUpdatesTo(this)
        _delegate.postUpdate()
    }

    override fun clear() {
        super.clear()
        // Clears the delegate's data as well as the base adapter's, so neither side is left with
        // stale items.
        _delegate.clearData()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH
            = _delegate.getViewHolder(parent, viewType)

    /**
     * A position outside oldList is left unbound (see bindViewHolder).
     */
    override fun onBindViewHolder(holder: VH, position: Int) = _delegate.bindViewHolder(holder, position)

    override fun getItemViewType(position: Int): Int = _delegate.getItemViewType(position)

    override fun onViewRecycled(holder: VH) = holder.onRecycled()

    override fun onViewAttachedToWindow(holder: VH) {
        holder.onItemActionsListener = onItemActionsListener
        cachedVisibleViews.add(holder)
        holder.onAttachedToWindow()
    }

    /**
     * 为了能把监听器同步给屏幕内可见的[ViewHolder], 临时使用一个
     * [cachedVisibleViews]缓存之, 在holder附加到窗口时添加, 从窗口分离时移除.
     */
    override fun onViewDetachedFromWindow(holder: VH) {
        // An off-screen holder holds no listener until it attaches again.
        holder.onItemActionsListener = null
        cachedVisibleViews.remove(holder)
        holder.onDetachedFromWindow()
    }

    /**
     * The delegate's data is cleared whenever the adapter is detached from a RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) = _delegate.clearData()
}
