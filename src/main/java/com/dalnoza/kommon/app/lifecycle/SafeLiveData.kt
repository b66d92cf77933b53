package com.dalnoza.kommon.app.lifecycle

import androidx.lifecycle.LiveData
import com.dalnoza.kommon.extensions.isMainThread

/**
 * Safe Live Data
 * @param defValue Preset value
 */
abstract class SafeLiveData<T>(private val defValue: T) : LiveData<T>() {
    /**
     * Safely set value of this live data
     * @param value Value to be saved
     * @param checkValue Check old value to compare with [value] and do nothing if two are equal.
     */
    @Synchronized
    @JvmOverloads
    fun set(value: T, checkValue: Boolean = false) {
        // Compares the raw value, so an unset (null) value never equals defValue and the first set
        // always dispatches.
        if (checkValue && super.getValue() == value) return
        with(value) {
            when {
                isMainThread() -> setValue(this)
                else -> postValue(this)
            }
        }
    }

    /**
     * Returns defValue until a value is set, never null.
     */
    override fun getValue(): T = super.getValue() ?: defValue
}
