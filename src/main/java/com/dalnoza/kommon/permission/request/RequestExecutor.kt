package com.dalnoza.kommon.permission.request

/**
 * 执行一条指令
 */
interface RequestExecutor {

    /**
     * 执行申请动作。
     */
    fun execute()

    /**
     * 取消本次申请。
     */
    fun cancel()

}
