/*
 * A BaseViewModel for fragment-scoped models. setFragment ties loadStatus to the fragment's
 * loading UI and takes the fragment's arguments as extras, while the activity binding works as in
 * the base class. Like the owner getter, the fragment getter always throws.
 */
package com.tencent.tim.base

import android.app.Application
import com.dalnoza.kommon.app.lifecycle.LoadStatus

abstract class FragmentViewModel<T: TXBaseFragment>(application: Application) : BaseViewModel<TXBaseActivity>(application) {

    override fun setLifecycleOwner(value: TXBaseActivity) {
        super.setLifecycleOwner(value)
    }

    @Throws(IllegalAccessException::class)
    open fun getFragment(): T {
        throw IllegalAccessException("This property is not for ACCESS but only for ASSIGNMENT")
    }

    open fun setFragment(value: T) {
            loadStatus.observe(value) {
                when(it) {
                    LoadStatus.Values.LOADING -> value.showLoading()
                    else -> value.hideLoading()
                }
            }
            // When both setters are called, extras keeps the value from whichever ran last.
            extras = value.arguments
        }
}
