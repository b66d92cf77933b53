/*
 * Binds loadStatus to a host activity, showing its loading UI for LOADING and hiding it for any
 * other value, and keeps the activity's intent extras for subclasses. The owner getter always
 * throws, so the owner can be set but never read back.
 */
package com.tencent.tim.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.dalnoza.kommon.app.lifecycle.LoadStatus

open class BaseViewModel<T: TXBaseActivity>(application: Application) : AndroidViewModel(application) {

    @Throws(IllegalAccessException::class)
    open fun getLifecycleOwner(): T {
        throw IllegalAccessException("This property is not for ACCESS but only for ASSIGNMENT")
    }

    open fun setLifecycleOwner(value: T) {
            loadStatus.observe(value) {
                when(it) {
                    LoadStatus.Values.LOADING -> value.showLoading()
                    else -> value.hideLoading()
                }
            }
            // The extras are taken when the owner is assigned.
            extras = value.intent.extras
        }
    protected var extras: Bundle? = null

    @JvmField
    val loadStatus: LoadStatus = LoadStatus()
}
