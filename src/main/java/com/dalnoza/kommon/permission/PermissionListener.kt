package com.dalnoza.kommon.permission

/**
 * 权限监听，申请结果
 */
abstract class PermissionListener {
    /**
     * 所有权限申请通过
     */
    open fun onGranted() {}

    /**
     * 一个权限或者多个权限申请失败
     */
    open fun onDenied() {}
}
