package com.tencent.tim.base

import android.app.Application
import com.dalnoza.kommon.app.lifecycle.LoadStatus

abstract class FragmentViewModel<T: TXBaseFragment>(application: Application) : BaseViewModel<TXBaseActivity>(application) {

    override fun setLifecycleOwner(value: TXBaseActivity) {
        super.setLifecycleOwner(value)
    }

    /**
     * Loading status is shown by the fragment and follows its lifecycle.
     */
    open fun setFragment(value: T) {
            loadStatus.observe(value) {
                when(it) {
                    LoadStatus.Values.LOADING -> value.showLoading()
                    else -> value.hideLoading()
                }
            }
            // This overwrites any extras taken from the activity; the owner assigned last decides.
            extras = value.arguments
        }
}
