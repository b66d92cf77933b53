/*
 * Backs the withdrawal screen: it loads the instruction text and the user's cards, submits
 * withdrawal requests, and passes every outcome to the activity through observed LiveData.
 * setLifecycleOwner must run first, and it seeds userData from the account cache so the balance
 * shows before any refresh. The flow is data-driven: each successful loadCardList hands the list
 * to showCardSelectDialog, and a successful withdrawal sets flagData, which calls onWithdrawal.
 */
package com.evberen.hotwheat.ui.modules.payment

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalnoza.kommon.app.lifecycle.LiveBoolean
import com.dalnoza.kommon.app.lifecycle.LiveDataList
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.R
import com.evberen.hotwheat.bean.CardInfo
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.evberen.hotwheat.ui.modules.mine.PayPassViewModel
import com.tencent.tim.base.IUIKitCallBack
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.network.result.ConfigInfo
import com.tencent.tim.config.AppConfigManager
import com.tencent.tim.utils.ToastUtil

class WithdrawalViewModel(application: Application): PayPassViewModel<WithdrawalActivity>(application) {
    private val configData = MutableLiveData<ConfigInfo>()
    private val cardList = LiveDataList<CardInfo>()
    /**
     * Starts false, and once requestWithdrawal sets it to true nothing in this class sets it back.
     */
    private val flagData = LiveBoolean(false)

    override fun setLifecycleOwner(activity: WithdrawalActivity) {
        super.setLifecycleOwner(activity)
        configData.observe(activity, activity::updateInstruction)
        userData.observe(activity, activity::updateBalance)
        cardList.observe(activity, activity::showCardSelectDialog)
        flagData.observe(activity) {
            if(it) {
                activity.onWithdrawal()
            }
        }
        userData.setValue(AccountManager.instance().userInfo)
    }

    // 加载提现说明
    fun loadInstruction() {
        AppConfigManager.getInstance().loadServerConfigs(object : IUIKitCallBack<ConfigInfo> {
            override fun onSuccess(data: ConfigInfo?) {
                configData.value = data
            }

            override fun onError(module: String, code: Int, desc: String) {
                // A failure posts null, so updateInstruction receives a null config.
                configData.value = null
            }
        })
    }

    fun loadCardList() {
        loadStatus.temporal()
        PaymentAPI.getCardList(object: SimpleCallBack<ListResult<CardInfo>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                // The load indicator is restored for both outcomes, so unlike a withdrawal, a
                // failed card load never shows ERROR.
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: ListResult<CardInfo>) {
                super.onSuccess(result)
                loadStatus.restore()
                if(result.isSuccess && result.data != null) {
                    // Replacing the list notifies showCardSelectDialog through the observer set up
                    // in setLifecycleOwner.
                    cardList.replaceWith(result.data)
                } else {
                    ToastUtil.toastLongMessage(result.msg)
                }

            }
        })
    }

    fun requestWithdrawal(cardInfo: CardInfo, amount: Float, paypass: String) {
        loadStatus.temporal()
        // The card id, amount and paypass go to the request as given, with no check on them here.
        PaymentAPI.makeWithdrawal(cardInfo.id, amount, paypass, object: SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(R.string.action_failed)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                // The server message is shown for both success and rejection. Only success sets
                // SUCCESS and leads to onWithdrawal, while a rejection just restores the
                // indicator.
                ToastUtil.toastLongMessage(result.msg)
                if(result.isSuccess) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    flagData.set(true)
                } else {
                    loadStatus.restore()
                }
            }
        })
    }
}
