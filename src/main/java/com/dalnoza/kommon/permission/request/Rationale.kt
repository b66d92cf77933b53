package com.dalnoza.kommon.permission.request

import android.content.Context

/**
 * 用户拒绝后再次请求的回调
 */
interface Rationale<T> {

    /**
     * 每次请求被拒绝后都会回调这个接口，可以使用它提示用户为什么你的App一定需要这个权限。
     *
     * @param context        context。
     * @param data           任何你想要的数据，权限进行申请时所需要的额外数据。
     * @param executor       继续执行你的执行器。
     */
    fun showRationale(context: Context, data: T?, executor: RequestExecutor) {
        // The default shows nothing and continues the request at once.
        executor.execute()
    }

}
