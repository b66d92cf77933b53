/*
 * Sends a new gesture pattern together with the account password and reports the outcome to
 * GestureActivity. setLifecycleOwner links resultData to activity.onResult, and modifyGesture
 * later posts the server's success flag into it, so the owner must be set before the request
 * returns.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Application
import com.dalnoza.kommon.app.lifecycle.LiveBoolean
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.R
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.component.network.api.UserAPI
import com.tencent.tim.utils.ToastUtil

class GestureViewModel(application: Application) : BaseViewModel<GestureActivity>(application) {
    private val resultData = LiveBoolean()

    @Throws(IllegalAccessException::class)
    override fun getLifecycleOwner(): GestureActivity {
        return super.getLifecycleOwner()
    }

    override fun setLifecycleOwner(activity: GestureActivity) {
        super.setLifecycleOwner(activity)
        resultData.observe(activity) { flag ->
            activity.onResult(
                flag
            )
        }
    }

    fun modifyGesture(pattern: String, password: String) {
        loadStatus.temporal()
        UserAPI.modifyGesture(pattern, password, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                // On a network error resultData is left alone, so onResult is not called.
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastShortMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                // Any reply counts as a load SUCCESS; whether the change was accepted travels only
                // in result.isSuccess, which reaches onResult after the message is shown.
                loadStatus.set(LoadStatus.Values.SUCCESS)
                ToastUtil.toastLongMessage(result.msg)
                resultData.set(result.isSuccess)
            }
        })
    }
}
