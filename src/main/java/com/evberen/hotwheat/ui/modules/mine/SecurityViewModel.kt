/*
 * Backs the security settings screen by holding the gesture on/off flag and the gesture value in
 * LiveData, alongside the pay-password state kept by PayPassViewModel. setLifecycleOwner must be
 * called with the activity before any changes reach the views, because that is where the three
 * observers are attached. toggleGestureState sends the new flag to the server. If the request
 * fails, the flag is set back to its old value; if it succeeds, user info is reloaded.
 * onUserInfoUpdated copies the gesture fields from a UserInfo into the LiveData.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalnoza.kommon.app.lifecycle.LiveBoolean
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.R
import com.tencent.tim.bean.UserInfo
import com.tencent.tim.component.network.api.UserAPI
import com.tencent.tim.utils.ToastUtil

class SecurityViewModel(application: Application) :
    PayPassViewModel<SecurityActivity>(application) {
    private val _gestureState = LiveBoolean()
    private val _gesture = MutableLiveData<String>()

    override fun getLifecycleOwner() = super.getLifecycleOwner()

    override fun setLifecycleOwner(activity: SecurityActivity) {
        super.setLifecycleOwner(activity)

        // _payPassState belongs to the parent view model; only the two gesture fields are declared
        // in this class.
        _payPassState.observe(activity, activity::resetPayPassView)
        _gestureState.observe(activity, activity::resetGestureState)
        _gesture.observe(activity, activity::resetGesture)
    }

    fun toggleGestureState(open: Boolean) {
        // Marks a temporary load. Each exit below ends it with ERROR, restore() or the user-info
        // reload.
        loadStatus.temporal()
        // The server expects 1 for open and 2 for closed, so open = false sends 2.
        val state = if (open) 1 else 2
        UserAPI.postGestureState(state, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                // Pushes the previous value back through the observer, so the gesture switch
                // returns to where it was before the tap.
                _gestureState.set(!open)
                ToastUtil.toastShortMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                if (result.isSuccess) {
                    loadUserInfo()
                } else {
                    // A rejected request restores the earlier load status instead of marking
                    // ERROR, since the network call itself succeeded.
                    loadStatus.restore()
                    _gestureState.set(!open)
                }
                // The server message is shown whether the change was accepted or rejected.
                ToastUtil.toastLongMessage(result.msg)
            }
        })
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        _gestureState.set(userInfo.isGestureOpen)
        _gesture.value = userInfo.gesture
    }

}
