/*
 * Declares the three integer modes that SystemUICompat compares with config.mode; IntDef lets lint
 * check values, and SOURCE retention keeps the annotation out of compiled classes.
 */
package com.dalnoza.system

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

@IntDef(SystemUIMode.MODE_IMMERSIVE, SystemUIMode.MODE_COLOR, SystemUIMode.MODE_CUSTOM)
@Retention(AnnotationRetention.SOURCE)
annotation class SystemUIMode {
    companion object {
        const val MODE_IMMERSIVE = 0
        const val MODE_COLOR = 1
        const val MODE_CUSTOM = 2
    }
}
