package com.dalnoza.system

import android.graphics.Color

/**
 * JvmOverloads lets Java omit color and isLight, which default to white and light.
 */
data class SystemBarConfig @JvmOverloads constructor(
    @JvmField val which: SystemBar,
    @JvmField var mode: Int,
    @JvmField var color: Int = Color.WHITE,
    @JvmField var isLight: Boolean = true
) {
    /**
     * Setter form used by Java and by Kotlin callers; the fields stay readable and writable as
     * properties.
     */
    fun setMode(mode: Int) { this.mode = mode }

    fun setColor(color: Int) { this.color = color }

    fun setLight(isLight: Boolean) { this.isLight = isLight }
}
