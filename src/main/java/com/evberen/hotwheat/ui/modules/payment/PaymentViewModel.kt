/*
 * Turns a server order into an Alipay or WeChat payment launch for the subclass screens. A
 * subclass calls setLifecycleOwner first, which registers the WeChat client and starts observing
 * orderData. The subclass then posts an order to orderData, and the observer picks the channel.
 * Alipay outcomes come back through payResultData, while the WeChat path only sends its request.
 */
package com.evberen.hotwheat.ui.modules.payment

import android.app.Activity
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.alipay.sdk.app.PayTask
import com.dalnoza.kommon.app.lifecycle.LiveBoolean
import com.dalnoza.kommon.util.KLog
import com.evberen.hotwheat.bean.AlipayResult
import com.evberen.hotwheat.bean.OrderData
import com.evberen.hotwheat.ui.modules.mine.PayPassViewModel
import com.evberen.hotwheat.wxapi.WXConstants
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tim.base.TXBaseActivity
import com.tencent.tim.utils.ToastUtil

abstract class PaymentViewModel<T: TXBaseActivity>(application: Application): PayPassViewModel<T>(application) {
    /**
     * This is assigned in initWXAPI, which setLifecycleOwner calls before it registers the
     * observer that can reach toWechat.
     */
    private lateinit var wxapi: IWXAPI

    @JvmField protected val orderData = MutableLiveData<OrderData>()
    @JvmField protected val payResultData = LiveBoolean()

    /**
     * Holds the selected payment type and is -1 until a subclass or screen sets it.
     */
    var payment = -1

    override fun setLifecycleOwner(t: T) {
        super.setLifecycleOwner(t)
        initWXAPI(t)

        orderData.observe(t) {
            // Alipay is chosen from the order's own payWay, WeChat from the local payment
            // selection. An order matching neither, e.g. payWay 2 with payment 3, starts no
            // payment.
            if(it.payWay == 1) {
                toAlipay(t, it)
            } else if(payment == 2) {
                toWechat(t, it)
            }
        }
    }

    private fun initWXAPI(activity: T) {
        val appId = WXConstants.getWXAppId(activity)
        wxapi = WXAPIFactory.createWXAPI(activity, appId, true)
        wxapi.registerApp(appId)
    }

    private fun toAlipay(activity: Activity, orderData: OrderData) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread instead of the
        // caller's.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(orderData.aliPayParam, true)
            val payResult = AlipayResult.from(result)
            KLog.i(payResult.toString())

            val resultStatus = payResult.resultStatus
            var toastMsg = when (resultStatus) {
                "9000" -> "支付成功"
                "6001" -> "支付取消"
                else -> "支付失败"
            }
            // A non-null memo replaces the status-based text. Only status 9000 sends true, so a
            // cancel reports false just like a failure.
            toastMsg = payResult.memo ?: toastMsg
            ToastUtil.toastLongMessage(toastMsg)
            payResultData.set("9000" == payResult.resultStatus)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    private fun toWechat(activity: Activity, orderData: OrderData) {
        // 判断微信是否安装
        if (!wxapi.isWXAppInstalled) {
            // Nothing is shown and payResultData is not touched when WeChat is missing.
            return
        }

        val appId = WXConstants.getWXAppId(activity)
        val payRunnable = Runnable {
            val req = PayReq()
            req.appId = appId
            req.partnerId = orderData.partnerid
            req.prepayId = orderData.prepayid
            req.packageValue = orderData.packageX
            req.nonceStr = orderData.noncestr
            req.timeStamp = orderData.timestamp
            req.sign = orderData.sign

            wxapi.sendReq(req)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }
}
