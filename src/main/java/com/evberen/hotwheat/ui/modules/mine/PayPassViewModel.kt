/*
 * Base view model for screens that need the user's payment password state and profile. The state
 * is cached in _payPassState and reads as 0 until a value is set. loadPayPassState stops
 * requesting once that value is 1. loadUserInfo publishes the profile to userData and then calls
 * the onUserInfoUpdated hook, which subclasses can override.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalnoza.kommon.app.lifecycle.LiveInt
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.evberen.hotwheat.R
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.base.IUIKitCallBack
import com.tencent.tim.base.TXBaseActivity
import com.tencent.tim.bean.UserInfo
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.network.api.UserAPI
import com.tencent.tim.utils.ToastUtil

@Suppress("UNCHECKED_CAST", "LeakingThis")
abstract class PayPassViewModel<T : TXBaseActivity>(application: Application) : BaseViewModel<T>(
    application
) {

    @JvmField protected val _payPassState = LiveInt()
    @JvmField protected val userData = MutableLiveData<UserInfo?>()
    fun getPayPassState(): Int = _payPassState.value ?: 0

    fun loadPayPassState() {
        // Only the value 1 skips the request, so 0 or any other value queries the server again.
        if (getPayPassState() == 1) return
        loadStatus.temporal()
        UserAPI.getPayPassState(object : SimpleCallBack<BaseResult<Int>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastShortMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: BaseResult<Int>) {
                super.onSuccess(result)
                loadStatus.restore()
                // Null data is stored as 0, so the next call queries the server again.
                _payPassState.set(result.data ?: 0)
            }
        })
    }

    fun loadUserInfo() {
        loadStatus.temporal()
        AccountManager.instance().loadUserInfo(object : IUIKitCallBack<UserInfo> {
            override fun onSuccess(data: UserInfo) {
                loadStatus.restore()
                userData.value = data
                // The hook runs after userData is updated, so an override can read the new value.
                onUserInfoUpdated(data)
            }

            override fun onError(module: String, code: Int, desc: String) {
                loadStatus.restore()
                // A failure clears userData to null and shows no message.
                userData.value = null
            }
        })
    }

    /**
     * Empty by default, and it is not called when loading fails.
     */
    protected open fun onUserInfoUpdated(userInfo: UserInfo) {}

}
