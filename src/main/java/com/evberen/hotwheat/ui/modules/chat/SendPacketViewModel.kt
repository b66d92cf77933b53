/*
 * Sends red packets from a chat screen, either paid directly or through a third-party payment.
 * Each send sets loadStatus to temporal, picks one of three CustomAPI endpoints from the isGroup
 * and isExclusive flags, and settles loadStatus in the callback. The third-party path publishes
 * the returned order to orderData, and the screen closes when payResultData turns true.
 */
package com.evberen.hotwheat.ui.modules.chat

import android.app.Application

import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.bean.OrderData
import com.evberen.hotwheat.data.remote.CustomAPI
import com.evberen.hotwheat.ui.modules.payment.PaymentViewModel
import com.tencent.tim.component.network.request.SendPackParams
import com.tencent.tim.utils.ToastUtil

class SendPacketViewModel(application: Application) : PaymentViewModel<SendPacketActivity>(application) {

    /**
     * Any true payment result closes the screen; false values are ignored.
     */
    override fun setLifecycleOwner(activity: SendPacketActivity) {
            super.setLifecycleOwner(activity)
            payResultData.observe(activity) {
                if (it) activity.onBackward()
            }
        }

    fun sendPacketWithThird(params: SendPackParams) {
        loadStatus.temporal()
        // The payment chosen in this view model is copied into the request, then read back from
        // params on success to tag the returned order.
        params.payment = payment
        val callBack = object : SimpleCallBack<BaseResult<OrderData>>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(com.evberen.hotwheat.R.string.msg_network_error)
            }

            override fun onSuccess(result: BaseResult<OrderData>) {
                super.onSuccess(result)
                if (result.isSuccess) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    result.data.payWay = params.payment
                    orderData.value = result.data
                } else {
                    // A rejected request restores the previous load status instead of marking an
                    // error.
                    loadStatus.restore()
                    ToastUtil.toastLongMessage(result.msg)
                }
            }
        }
        // Non-group sends use the single endpoint, and group sends use the exclusive endpoint when
        // isExclusive is set. For example, isGroup=true with isExclusive=false calls
        // sendGroupPacketThird.
        if (!params.isGroup)
            CustomAPI.sendPacketThird(params, callBack)
        else if (params.isExclusive)
            CustomAPI.sendExclusivePacketThird(params, callBack)
        else
            CustomAPI.sendGroupPacketThird(params, callBack)
    }

    fun sendPacket(activity: SendPacketActivity, info: SendPackParams) {
        loadStatus.temporal()
        val callBack = object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(com.evberen.hotwheat.R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                if (result.isSuccess) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    activity.onBackward()
                } else {
                    // Code 1008 also passes the same params to the activity's allopatryVerify, and
                    // the status is still restored.
                    if(result.code == 1008) {
                        activity.allopatryVerify(info)
                    }
                    loadStatus.restore()
                }
                // This runs for every server reply, so the message is shown after success as well
                // as after rejection.
                ToastUtil.toastLongMessage(result.msg)
            }
        }
        if (!info.isGroup)
            CustomAPI.sendPacket(info, callBack)
        else if (info.isExclusive)
            CustomAPI.sendExclusivePacket(info, callBack)
        else
            CustomAPI.sendGroupPacket(info, callBack)
    }
}
