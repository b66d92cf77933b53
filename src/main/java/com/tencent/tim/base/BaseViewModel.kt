package com.tencent.tim.base

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.dalnoza.kommon.app.lifecycle.LoadStatus

open class BaseViewModel<T: TXBaseActivity>(application: Application) : AndroidViewModel(application) {

    /**
     * Each call adds another observer bound to that activity's lifecycle.
     */
    open fun setLifecycleOwner(value: T) {
            loadStatus.observe(value) {
                when(it) {
                    LoadStatus.Values.LOADING -> value.showLoading()
                    else -> value.hideLoading()
                }
            }
            // Extras are taken from the intent at assignment time.
            extras = value.intent.extras
        }
    protected var extras: Bundle? = null

    @JvmField
    val loadStatus: LoadStatus = LoadStatus()
}
