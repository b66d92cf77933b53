package com.dalnoza.system

import android.graphics.Color

/**
 * JvmOverloads lets Java omit color and isLight, which default to white and light.
 */
data class SystemBarConfig @JvmOverloads constructor(
    val which: SystemBar,
    var mode: Int,
    var color: Int = Color.WHITE,
    var isLight: Boolean = true
)
