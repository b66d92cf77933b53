package com.tencent.tim.component.network.source

/**
 * 数据加载完成后的回调。可以通过[DataSource.close]中断加载过程，或者自行处理业务逻辑。
 */
interface DataLoadCallback<T> {
    /**
     * 所请求的数据加载完毕。
     */
    fun onDataLoaded(data: T)

    /**
     * 如果请求的数据已经没有更多的时候的回调。
     */
    fun onNoMoreData() {
    }

    /**
     * 数据加载失败。
     */
    fun onLoadFailed(code: Int = 0, msg: String? = null, exception: Exception? = null)
}
