package com.dalnoza.kommon.permission.request

import com.dalnoza.kommon.permission.PermissionListener

/**
 * 请权限的接口
 */
interface IRequest<T> {

    /**
     * 如果用户拒绝了给App设置不了的权限，会先回调这里，你可以将权限描述信息弹窗，给用户一个说明。
     *
     * @param rationale 说明的回调。
     */
    fun rationale(rationale: Rationale<T>): IRequest<T> {
        // The defaults ignore their argument and return this so calls can chain. Implementations
        // override them to keep the value.
        return this
    }

    /**
     * 某个权限被禁止了，则进入设置页面进行配置。
     *
     * @param gotoSetting true，默认，false不操作。
     */
    fun settings(gotoSetting: Boolean): IRequest<T> {
        return this
    }

    /**
     * 权限申请结果的监听。被用户允许和禁止，或者被关闭activity之后回调：[PermissionListener]。
     *
     * @param listener 监听回调。
     */
    fun onAction(listener: PermissionListener?): IRequest<T> {
        return this
    }

    /**
     * 申请权限。
     */
    fun start()

}
