/*
 * Decides whether develop mode is on, from a local flag or the runtime setting.
 */
package com.tencent.tim.develop

import com.dalnoza.kommon.app.KRuntime

object DebugTools {

    @JvmStatic
    var isDebug: Boolean = false

    @JvmStatic
    val isDevelopMode
        get() = isDebug || KRuntime.isDevelopMode
}
