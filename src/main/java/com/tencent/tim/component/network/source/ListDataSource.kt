/*
 * Combines several child data sources into one source whose result is the list of their results,
 * in array order. Subscribing resets a finish counter and subscribes an InternalDataSubscriber to
 * each child that has no result yet. A child counts as done once, when it loads, reports no more
 * data, or fails while failures are tolerated. The count that reaches the number of children
 * merges and publishes the list. A child failure while the composite is necessary turns the whole
 * source into an error instead.
 */
package com.tencent.tim.component.network.source

import kotlin.jvm.JvmStatic

/**
 * 复合的数据源，表示若干个数据源的列表数据，默认情况下（[isNecessary]），当其中
 * 任何一个数据源加载出错了，整个将不再进行下去直接抛出错误。一般来说，这种数据源
 * 模式也适用于一个页面:
 *
 *     1. 一个网络任务请求一部分数据，本地一部分数据，然后合并在一起显示到页面上；
 *     2. 然后需要加载更多的时候，两部分都进行加载，加载成功合并显示表明全部成功
 *     加载，否则认为加载失败并告知用户。
 */
open class ListDataSource<T>(private val dataSources: Array<out DataSource<out T>>)
    : DataSource<List<T>>() {
    /**
     * Children finished in the current subscription, guarded by this object's monitor.
     */
    private var finishedDataSources = 0

    @Synchronized
    override fun hasResult(): Boolean {
        // Complete only when every child has finished, even if some finished without a value.
        return !isClosed && finishedDataSources == dataSources.size
    }

    override fun close(): Boolean {
        // Reset even when the source is already closed; children are closed only by the call that
        // actually closes this source.
        finishedDataSources = 0

        if (super.close().not()) {
            return false
        }

        dataSources.forEach {
            it.close()
        }

        return true
    }

    override fun onSubscription() {
        synchronized(this) {
            finishedDataSources = 0
        }
        @Suppress("UNCHECKED_CAST")
        val sources = dataSources as Array<DataSource<Any>>
        sources.forEach {
            // Children that already have a result are counted as finished, and the others are
            // cleared of stale state and subscribed again.
            if (it.hasResult()) {
                // If every child already had a result, the merged list is published right here,
                // inside subscribe.
                if (increaseAndCheckIfLast()) {
                    onDataSourceFinished()
                }
                return@forEach
            }

            it.clear()
            // The flag passed is this composite's isNecessary, not the child's.
            it.subscribe(InternalDataSubscriber(isNecessary))
        }
    }

    protected open fun onDataSourceFinished() {
        val results = mergeResults()
        setResult(results)
    }

    private fun mergeResults(): List<T>? {
        if (!hasResult()) {
            return null
        }

        val merged = ArrayList<T>(dataSources.size)
        dataSources.forEach {
            // Children without a value are skipped; for example, three children where one reported
            // onNoMoreData give a two-element list.
            merged.add(it.result ?: return@forEach)
        }

        return merged
    }

    @Synchronized
    private fun increaseAndCheckIfLast() = (++finishedDataSources) == dataSources.size

    private fun onDataSourceFailed(code: Int, msg: String?, exception: Exception?) {
        // The status becomes ERROR; later child completions still merge, but setResult accepts the
        // list only while status.loading() holds.
        setFailure(code, msg, exception)
    }

    private inner class InternalDataSubscriber(val necessary: Boolean)
        : DataLoadCallback<Any> {
        /**
         * Stops one child from being counted twice, for example when subscribe notifies it at once
         * and a later setResult notifies it again.
         */
        var finished = false

        private fun tryFinish() {
            synchronized(this) {
                if (finished) {
                    return
                }
                finished = true
            }

            if (increaseAndCheckIfLast()) {
                onDataSourceFinished()
            }
        }

        override fun onDataLoaded(data: Any) {
            tryFinish()
        }

        override fun onNoMoreData() {
            tryFinish()
        }

        override fun onLoadFailed(code: Int, msg: String?, exception: Exception?) {
            if (necessary) {
                onDataSourceFailed(code, msg, exception)
            } else {
                // A tolerated failure counts as finished and does not stop the other children.
                tryFinish()
            }
        }
    }

    companion object {
        /**
         * Both factories pass the sources to the constructor as an array; the list variant first
         * copies them into a new array.
         */
        @JvmStatic
        fun <T> create(dataSources: List<DataSource<out T>>): ListDataSource<T> {
            return ListDataSource(dataSources.toTypedArray())
        }

        @JvmStatic
        fun <T> create(vararg dataSources: DataSource<out T>): ListDataSource<T> {
            return ListDataSource(dataSources)
        }
    }
}
