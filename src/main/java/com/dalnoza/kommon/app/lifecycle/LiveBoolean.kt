package com.dalnoza.kommon.app.lifecycle

/**
 * Boolean Live Data
 * @param value Current default value
 */
class LiveBoolean(value: Boolean = false) : SafeLiveData<Boolean>(value) {
    /**
     * reverse value.
     */
    fun reverse() {
        set(!value)
    }
}
