/*
 * Drives a cash-transfer screen for one contact, paid either directly or through a third-party
 * payment. setLifecycleOwner must run first. It reads the contact from the extras, stores it in
 * contactData, and registers the observers that refresh the views and close the screen.
 * loadContactInfo and buildParams depend on that stored contact. Both transfer methods set
 * loadStatus to temporal before the request and settle it in the callback.
 */
package com.evberen.hotwheat.ui.modules.chat

import android.app.Application
import android.os.Parcelable
import android.util.SparseArray

import androidx.lifecycle.MutableLiveData

import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.bean.OrderData
import com.evberen.hotwheat.data.remote.PaymentAPI
import com.evberen.hotwheat.ui.modules.payment.PaymentViewModel
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.tim.component.error.UIKitCallBackImpl
import com.tencent.tim.component.network.api.ProfileAPI
import com.tencent.tim.component.network.request.TransferParams
import com.tencent.tim.modules.LocalizeHelper
import com.tencent.tim.modules.contact.ContactItemBean
import com.tencent.tim.utils.ToastUtil

import java.io.Serializable

class TransferCashViewModel(application: Application) : PaymentViewModel<TransferCashActivity>(application) {

    /**
     * Holds the current recipient. It is set from the extras and later replaced by the refreshed
     * profile, and each change redraws the views through the observer.
     */
    private val contactData = MutableLiveData<ContactItemBean>()

    override fun setLifecycleOwner(activity: TransferCashActivity) {
            super.setLifecycleOwner(activity)
            // Read the contact handed over in the extras; without one the screen is closed.
            val bundle = extras
            val key = "extra_data"
            val type = ContactItemBean::class.java
            // The branches are tested in order against a fixed type, so which getter runs depends
            // only on what ContactItemBean extends. A type that matches none of them throws. A
            // missing bundle, or a value that fails the cast, yields null.
            val contact: ContactItemBean? = when {
                bundle == null -> null
                CharSequence::class.java.isAssignableFrom(type) -> bundle.getCharSequence(key) as? ContactItemBean
                Parcelable::class.java.isAssignableFrom(type) -> bundle.getParcelable<Parcelable>(key) as? ContactItemBean
                Serializable::class.java.isAssignableFrom(type) -> bundle.getSerializable(key) as? ContactItemBean
                SparseArray::class.java.isAssignableFrom(type) ->
                    bundle.getSparseParcelableArray<Parcelable>(key) as? ContactItemBean
                else -> throw IllegalArgumentException("Unsupported parsing data type : $type!!")
            }
            // Returning here skips every observer below, so a screen closed for a missing contact
            // never reacts to payment results.
            if (contact == null) {
                activity.finish()
                return
            }
            contactData.value = contact
            payResultData.observe(activity) {
                if (it) activity.onBackward()
            }
            // This observer is registered after the value is set, so LiveData delivers the stored
            // contact to it once the owner is active.
            contactData.observe(activity) { bean ->
                if (bean != null) activity.updateViews(bean)
            }
        }

    fun loadContactInfo() {
        // Does nothing when no contact or id is stored. Only success is handled, and the converted
        // profile replaces the contact.
        ProfileAPI.getUserProfile(contactData.value?.id ?: return,
                object : UIKitCallBackImpl<V2TIMUserFullInfo>() {
                    override fun onSuccess(fullInfo: V2TIMUserFullInfo) {
                        contactData.value = LocalizeHelper.convertTIMUser(fullInfo)
                    }
                })
    }

    /**
     * localCode is null when no contact is stored. For example, amount 25.5f gives
     * TransferParams(localCode, 25.5f).
     */
    fun buildParams(amount: Float) = TransferParams(contactData.value?.localCode, amount)

    fun transferCash(info: TransferParams) {
        loadStatus.temporal()
        PaymentAPI.transferCash(info, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(com.evberen.hotwheat.R.string.action_failed)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                if (result.isSuccess) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    loadUserInfo()
                    // Setting true reaches the observer from setLifecycleOwner, which closes the
                    // screen.
                    payResultData.set(true)
                } else
                    loadStatus.restore()
                ToastUtil.toastLongMessage(result.msg)
            }
        })
    }

    fun transferCashWithThird(info: TransferParams) {
        loadStatus.temporal()
        info.payment = payment
        PaymentAPI.transferCashThird(info, object : SimpleCallBack<BaseResult<OrderData>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(com.evberen.hotwheat.R.string.action_failed)
            }

            override fun onSuccess(result: BaseResult<OrderData>) {
                super.onSuccess(result)
                if (result.isSuccess) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    // Unlike transferCash, a successful reply here publishes the order tagged with
                    // the payment used and does not set payResultData.
                    result.data.payWay = info.payment
                    orderData.value = result.data
                } else {
                    loadStatus.restore()
                    ToastUtil.toastLongMessage(result.msg)
                }
            }
        })
    }
}
