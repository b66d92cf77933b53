package com.dalnoza.kommon.app.lifecycle

/**
 * Live Int Data
 * @param defValue Preset value
 */
class LiveInt(defValue: Int = 0) : SafeLiveData<Int>(defValue) {
}
