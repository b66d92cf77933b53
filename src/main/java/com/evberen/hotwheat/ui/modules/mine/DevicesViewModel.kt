/*
 * Loads the account's logged-in devices for a DeviceActivity and lets the user sign out every
 * other device after an SMS code. setLifecycleOwner wires two LiveData fields to the activity, the
 * current device to the header and the other devices to the list, and loadDevicesInfo fills both
 * from ConfigAPI. getVerifyCode requests the SMS code, and exitOtherDevices sends that code with
 * this device's id, then reloads the list on success. Each request puts loadStatus into its
 * temporal state before calling, and every callback branch then sets or restores it.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalnoza.kommon.app.lifecycle.LiveDataList
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.StringResult
import com.dalnoza.rxhttp.utils.DeviceUtils
import com.evberen.hotwheat.R
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.bean.DeviceData
import com.tencent.tim.bean.DevicesInfo
import com.tencent.tim.component.network.api.ConfigAPI
import com.tencent.tim.component.network.api.UserAPI
import com.tencent.tim.utils.ToastUtil

class DevicesViewModel(application: Application) : BaseViewModel<DeviceActivity>(application) {
    /**
     * Current device for the header; a null value can be posted from the reply, and the observer
     * skips it.
     */
    private val curDeviceData: MutableLiveData<DeviceData> = MutableLiveData()
    /**
     * Devices other than this one, replaced as a whole on each successful load.
     */
    private val devicesData: LiveDataList<DeviceData> = LiveDataList()

    @Throws(IllegalAccessException::class)
    override fun getLifecycleOwner(): DeviceActivity {
        return super.getLifecycleOwner()
    }

    /**
     * Both observers are bound to the activity lifecycle, so updates stop reaching it once it is
     * destroyed.
     */
    override fun setLifecycleOwner(activity: DeviceActivity) {
        super.setLifecycleOwner(activity)

        curDeviceData.observe(activity) { data: DeviceData? ->
            if (data != null) activity.headerHolder.bindData(data)
        }

        devicesData.observe(activity) { list ->
            activity.updateLayout(
                list
            )
        }
    }

    fun loadDevicesInfo() {
        loadStatus.temporal()
        val deviceId = DeviceUtils.getDeviceId(getApplication())
        ConfigAPI.getLoginDevices(deviceId, object : SimpleCallBack<BaseResult<DevicesInfo>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: BaseResult<DevicesInfo>) {
                super.onSuccess(result)
                // A reply that arrives but reports failure restores the earlier load state rather
                // than setting ERROR, and shows the server's message.
                if (result.isSuccess) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    curDeviceData.setValue(result.data?.currentDevice)
                    // When otherDevices is null, the previously shown list is kept unchanged.
                    result.data?.otherDevices?.let {
                        devicesData.replaceWith(it)
                    }
                } else {
                    loadStatus.restore()
                    ToastUtil.toastLongMessage(result.msg)
                }
            }
        })
    }

    /**
     * Failure of the SMS request only restores the load state and shows a toast; nothing else
     * changes.
     */
    fun getVerifyCode() {
        loadStatus.temporal()
        UserAPI.logoutDevicesSMS(object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                loadStatus.restore()
                ToastUtil.toastShortMessage(result.msg)
            }
        })
    }

    /**
     * The same device id as loadDevicesInfo is sent, so this device stays logged in.
     */
    fun exitOtherDevices(code: String) {
        val deviceId = DeviceUtils.getDeviceId(getApplication())
        loadStatus.temporal()
        UserAPI.logoutAllDevices(code, deviceId, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                if (result.isSuccess) {
                    // The load state is not restored here, because loadDevicesInfo takes it over
                    // and sets it when the refreshed list arrives.
                    loadDevicesInfo()
                } else {
                    loadStatus.restore()
                    ToastUtil.toastShortMessage(result.msg)
                }
            }
        })
    }
}
