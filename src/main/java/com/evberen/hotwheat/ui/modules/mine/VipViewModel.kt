/*
 * Backs the VIP purchase screen by feeding the activity the current user, server config text and
 * the VIP plan list, and by placing VIP orders. setLifecycleOwner must run before loadData or
 * payForVip so the observers exist. It also seeds userData from the account cache, so the screen
 * has a user before loadUserInfo answers. A coin purchase reports back through payResultData,
 * while any other payment type hands the returned order to orderData for the base class to launch.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalnoza.kommon.app.lifecycle.LiveDataList
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.OrderData
import com.evberen.hotwheat.bean.VipSet
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.evberen.hotwheat.ui.modules.payment.PaymentViewModel
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.error.UIKitCallBackImpl
import com.tencent.tim.component.network.result.ConfigInfo
import com.tencent.tim.config.AppConfigManager
import com.tencent.tim.utils.ToastUtil

class VipViewModel(application: Application): PaymentViewModel<VipActivity>(application) {
    private val configData = MutableLiveData<ConfigInfo>()
    private val vipList = LiveDataList<VipSet>()

    override fun setLifecycleOwner(activity: VipActivity) {
        super.setLifecycleOwner(activity)
        userData.observe(activity, activity::bindUserInfo)
        configData.observe(activity, activity::updateInstruction)
        vipList.observe(activity, activity::bindDataList)
        // This fires for coin purchases from payForVip and for Alipay results from the base class.
        // Only a true result clears the screen state and fetches the user info again.
        payResultData.observe(activity) {
            if (it) {
                activity.clearState()
                // 刷新用户数据
                loadUserInfo()
            }
        }
        userData.setValue(AccountManager.instance().userInfo)
    }

    fun loadData() {
        // Loading is marked once, then three independent requests start with no order between
        // them. In this class only loadVipList moves loadStatus to SUCCESS or ERROR.
        loadStatus.temporal()
        loadUserInfo()
        loadConfig()
        loadVipList()
    }

    private fun loadConfig(){
        // Only success is handled, so after a failure configData keeps its previous value.
        AppConfigManager.getInstance().loadServerConfigs(object : UIKitCallBackImpl<ConfigInfo>() {
            override fun onSuccess(data: ConfigInfo?) {
                configData.value = data
            }
        })
    }

    private fun loadVipList() {
        PaymentAPI.getVipSets(object : SimpleCallBack<ListResult<VipSet>>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: ListResult<VipSet>) {
                super.onSuccess(result)
                // If the reply reports failure or has no list, the plans already shown stay as
                // they are and the server message is shown.
                if(result.isSuccess && result.data != null) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    vipList.replaceWith(result.data)
                } else {
                    loadStatus.restore()
                    ToastUtil.toastLongMessage(result.msg)
                }
            }
        })
    }

    /**
     * For example, payment 2 and plan id 5 send {id=5, payType=2} with no password key. Only
     * payment 0 adds payPass under "jiaoyipass".
     */
    fun payForVip(set: VipSet, payPass: String = "") {
        val map = hashMapOf<String, String>()
        map["id"] = set.id.toString()
        map["payType"] = payment.toString()
        if(payment == 0) {
            map["jiaoyipass"] = payPass
        }
        loadStatus.temporal()
        PaymentAPI.buyVip(map, object: SimpleCallBack<BaseResult<OrderData>>(){
            override fun onError(e: ApiException?) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: BaseResult<OrderData>) {
                super.onSuccess(result)
                // Loading ends and the server message is shown whether or not the purchase
                // succeeded. Only a network failure sets ERROR.
                loadStatus.restore()
                ToastUtil.toastLongMessage(result.msg)
                if(result.isSuccess){
                    // 如果是交易币支付，则更新支付结果，否则就是跳转到第三方支付
                    if(payment == 0){
                        payResultData.set(true)
                    } else {
                        orderData.value = result.data
                    }
                }
            }
        })
    }
}
