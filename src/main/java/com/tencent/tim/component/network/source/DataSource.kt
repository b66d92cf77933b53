/*
 * Holds one load outcome, a result or a failure, and hands it to a set of DataLoadCallback
 * subscribers. subscribe reopens the source, marks it LOADING and calls onSubscription, where the
 * subclass starts work and later calls setResult or setFailure. Those calls accept an outcome only
 * while the source is open and still loading, then notify every queued subscriber outside the
 * lock. Replaced, rejected and closed results all pass through closeResult. The object's own
 * monitor guards result, failureCause and isClosed.
 */
package com.tencent.tim.component.network.source

import android.util.Log
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.kommon.extensions.TAG
import com.dalnoza.rxhttp.exception.ApiException
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 理想型的数据加载过程为业务层通过[subscribe]订阅一个数据源：
 *
 * 首先判断[hasResult]是否有结果，（缓存）如果有之直接由数据源代理分发给业务层；（网络）如果没有，
 * 同样由数据源代理分发处理结果（业务层无需关心数据源为[ListDataSource]还是其他）。
 *
 * 一个数据源对应了多个[DataLoadCallback]的话，就不能在数据加载完成后调用[close]，否则其他
 * 的[DataLoadCallback]就拿不到结果。
 */
abstract class DataSource<T> protected constructor() {
    /**
     * Set only by an accepted failure and cleared only by clear(); a later accepted result leaves
     * it in place.
     */
    var failureCause: FailureCause? = null
        @Synchronized
        get
        private set

    /**
     * Null before the first accepted value, after close or clear, or after setResult(null) was
     * accepted.
     */
    var result: T? = null
        @Synchronized
        get
        private set

    val status: LoadStatus = LoadStatus()
        @Synchronized
        get
    /**
     * 某些情况下如加载失败并非关键性数据可能会处理之继续进行。
     */
    open val isNecessary: Boolean = true

    /**
     * 这里要把同步锁再加上。
     */
    @Synchronized
    open fun hasResult(): Boolean = result != null

    /**
     * True when the source was closed while its status still reports loading;
     * notifyDataSubscribers then stays silent.
     */
    @Synchronized
    private fun wasCancelled(): Boolean = isClosed && status.loading()

    /**
     * Starts true, so setResult and setFailure reject everything until the first subscribe opens
     * the source.
     */
    var isClosed: Boolean = true
        @Synchronized
        get
        private set

    /**
     * A concurrent queue lets notifyDataSubscribers iterate without holding the monitor while
     * subscribe or clear change it.
     */
    private val subscribers = ConcurrentLinkedQueue<DataLoadCallback<T>>()

    /**
     * 关闭数据源，需要业务层明确调用这个方法。关闭后会清空[result]以及所有的[DataLoadCallback]。
     */
    open fun close(): Boolean {
        // The result is taken out under the lock, but closeResult runs after the lock is released;
        // status is left unchanged.
        var resultToClose: T? = null
        synchronized(this) {
            if (isClosed) {
                return false // closed already
            }
            // 需要和前面的if判断以及下面的result变量赋值一起保持在[synchronized]中
            isClosed = true
            resultToClose = result
            result = null
        }

        if (resultToClose != null) {
            closeResult(resultToClose)
        }
        synchronized(this) {
            subscribers.clear()
        }

        // True only for the call that moved the source from open to closed; repeated calls return
        // false.
        return true
    }

    /**
     * 清空当前数据源-[status]、[result]、[failureCause]、[DataLoadCallback]。
     */
    fun clear() {
        // Does nothing on a closed source; unlike close, the dropped result is not passed to
        // closeResult and the source stays open.
        synchronized(this) {
            if (isClosed) {
                return
            }
            status.set(LoadStatus.Values.EMPTY)
            result = null
            failureCause = null
            subscribers.clear()
        }
    }

    protected open fun closeResult(result: T?) {
        Log.i(TAG, "closeResult, result = $result")
    }

    /**
     * 订阅数据源；若已有结果或加载已结束，则立即通知该订阅者。
     */
    fun subscribe(subscriber: DataLoadCallback<T>) {
        // Reopens the source and resets status before the subclass starts work, so outcomes
        // reported from inside onSubscription are accepted.
        isClosed = false
        status.set(LoadStatus.Values.LOADING)
        // If onSubscription reports synchronously, the queued subscribers are notified before this
        // one is queued, and the check below notifies it directly.
        onSubscription()

        var shouldNotify = false
        synchronized(this) {
            // A close that lands between reopening and this point wins: the subscriber is neither
            // queued nor notified.
            if (isClosed) {
                return
            }
            val isLoading = status.loading()
            if (isLoading && subscribers.contains(subscriber).not()) {
                subscribers.add(subscriber)
            }
            // Also true while still loading if an older result is present, so such a subscriber is
            // called now and may be called again when loading ends.
            shouldNotify = (!isClosed && hasResult()) || !isLoading
        }

        if (shouldNotify) {
            // Runs outside the lock, so the callback can call back into this source.
            notifyDataSubscriber(subscriber, status.error())
        }
    }

    protected abstract fun onSubscription()

    private fun notifyDataSubscribers() {
        if (wasCancelled()) {
            return  // no need to notify.
        }

        // Read once, so every subscriber in this round gets the same kind of callback.
        val isFailure = status.error()
        subscribers.forEach { subscriber ->
            notifyDataSubscriber(subscriber, isFailure)
        }
    }

    private fun notifyDataSubscriber(subscriber: DataLoadCallback<T>, isFailure: Boolean) {
        // Failure wins over a stored value; neither failed nor holding a value, for example after
        // setResult(null), gives onNoMoreData.
        when {
            isFailure -> {
                val cause = failureCause
                subscriber.onLoadFailed(cause?.code ?: 0, cause?.msg, cause?.exception)
            }

            hasResult() -> {
                // A concurrent close may have nulled result since hasResult; then no callback is
                // made.
                val data = result ?: return
                subscriber.onDataLoaded(data)
            }

            else -> subscriber.onNoMoreData()
        }
    }

    /**
     * @param isLast 是否表明当前[value]是最后一次结果。
     */
    protected fun setResult(value: T?, isLast: Boolean = true): Boolean {
        // Returns whether the value was accepted; subscribers are notified only then.
        val result = setResultInternal(value, isLast)
        if (result) {
            notifyDataSubscribers()
        }

        return result
    }

    private fun setResultInternal(value: T?, isLast: Boolean): Boolean {
        var resultToClose: T? = null
        try {
            return synchronized(this) {
                // The value is rejected once the source is closed or loading has ended.
                if (isClosed || status.loading().not()) {
                    // 未被接收的结果同样需要关闭
                    resultToClose = value
                    return@synchronized false
                }
                // For example, setResult(null) gives EMPTY, setResult(list, false) gives
                // IN_PROGRESS and setResult(list) gives SUCCESS.
                status.set(
                    if (value == null) LoadStatus.Values.EMPTY
                    else {
                        if (isLast) LoadStatus.Values.SUCCESS else LoadStatus.Values.IN_PROGRESS
                    }
                )

                // The old value is closed only when a different instance replaces it; setting the
                // same instance again keeps it open.
                if (result !== value) {
                    resultToClose = result
                    result = value
                }

                true
            }
        } finally {
            // Runs after the synchronized block has been left, for both accepted and rejected
            // values.
            if (resultToClose != null) {
                closeResult(resultToClose)
            }
        }
    }

    protected open fun setFailure(cause: FailureCause): Boolean {
        val result = setFailureInternal(cause)
        if (result) {
            notifyDataSubscribers()
        }

        return result
    }

    protected open fun setFailure(e: ApiException): Boolean {
        // A copy of the existing FailureCause is updated, so the stored cause changes only when
        // the failure is accepted.
        var cause = failureCause?.copy()
        cause?.run {
            this.code = e.code
            // The message comes from displayMessage, not from the exception's message.
            this.msg = e.displayMessage
            exception = e
        }
        if (cause == null) {
            cause = FailureCause(
                    code = e.code,
                    msg = e.displayMessage,
                    exception = e
            )
        }

        val result = setFailureInternal(cause)
        if (result) {
            notifyDataSubscribers()
        }

        return result
    }

    protected fun setFailure(
            code: Int = 0, msg: String? = null,
            exception: Exception? = null
    ): Boolean {
        var cause = failureCause?.copy()
        cause?.run {
            this.code = code
            this.msg = msg
            this.exception = exception
        }
        if (cause == null) {
            cause = FailureCause(code, msg, exception)
        }

        val result = setFailureInternal(cause)
        if (result) {
            notifyDataSubscribers()
        }

        return result
    }

    private fun setFailureInternal(cause: FailureCause): Boolean {
        return synchronized(this) {
            // A failure is ignored on a closed source or after loading has ended, and failureCause
            // keeps its old value.
            if (isClosed || status.loading().not()) {
                return@synchronized false
            }

            status.set(LoadStatus.Values.ERROR)
            failureCause = cause
            true
        }
    }

    /**
     * The fields are mutable, and setFailure(cause) stores the given instance, so later changes to
     * that instance show through failureCause.
     */
    data class FailureCause(
            var code: Int = 0,
            var msg: String? = "",
            var exception: Exception? = null
    )
}
