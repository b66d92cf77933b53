/*
 * Callback that receives a package name and its new environment after a change.
 */
package com.dalnoza.kommon.env

/**
 * 定义接口接收环境改变通知
 */
interface OnEnvironmentChangeListener {
    fun onEnvChanged(packageName: String, env: Environment)
}
