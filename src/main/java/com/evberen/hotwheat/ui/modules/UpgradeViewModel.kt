/*
 * Checks a remote endpoint for a newer app build and shows an update dialog when one exists.
 * checkUpgrade calls ConfigAPI.upgrade, compares the returned versionCode with the installed one
 * and, if the returned one is newer, stores the result in versionData. setLifecycleOwner attaches
 * the observer that turns each non-null value into DialogUtils.showUpdateDialog, so it must be
 * called for a dialog to appear. Both result callbacks first clear the loading indicator through
 * MessageEventHelper.
 */
package com.evberen.hotwheat.ui.modules

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalnoza.kommon.util.AppConfigUtil
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.evberen.hotwheat.R
import com.evberen.hotwheat.components.base.BaseApplication
import com.evberen.hotwheat.utils.DialogUtils
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.base.TXBaseActivity
import com.tencent.tim.component.eventbus.MessageEventHelper
import com.tencent.tim.component.network.api.ConfigAPI
import com.tencent.tim.component.network.result.VersionData
import com.tencent.tim.utils.ToastUtil

open class UpgradeViewModel<T : TXBaseActivity>(application: Application) :
    BaseViewModel<T>(application) {

    /**
     * Holds the latest newer-version info; the observer bound in setLifecycleOwner reacts to it
     * while the activity is active.
     */
    val versionData = MutableLiveData<VersionData>()

    /**
     * Only delegates to the base; the annotation declares IllegalAccessException for Java callers.
     */
    @Throws(IllegalAccessException::class)
    override fun getLifecycleOwner(): T {
        return super.getLifecycleOwner()
    }

    override fun setLifecycleOwner(activity: T) {
        super.setLifecycleOwner(activity)
        versionData.observe(activity) { data ->
            if (data != null) {
                DialogUtils.showUpdateDialog(
                    activity,
                    data.upgradeState,
                    data.versionName,
                    data.content,
                    data.url
                )
            }
        }
    }

    /**
     * @param needHint whether show hint message.
     */
    fun checkUpgrade(needHint: Boolean) {
        ConfigAPI.upgrade(object : SimpleCallBack<BaseResult<VersionData>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                MessageEventHelper.onStopLoading()
                if (needHint) {
                    ToastUtil.toastLongMessage(R.string.msg_upgrade_failed)
                }
            }

            override fun onSuccess(result: BaseResult<VersionData>) {
                super.onSuccess(result)
                MessageEventHelper.onStopLoading()
                if (result.isSuccess && result.data != null) {
                    val versionCode =
                        AppConfigUtil.getAppVersionCode(BaseApplication.sApplication)
                    // Example: a server versionCode of 12 against an installed 11 posts the data
                    // and opens the dialog, while 11 against 11 posts nothing and, with needHint,
                    // shows a toast that the app is already current.
                    if (result.data.versionCode > versionCode) {
                        versionData.value = result.data
                    } else if (needHint) {
                        ToastUtil.toastLongMessage(R.string.latest_version_already)
                    }
                } else if (needHint) {
                    ToastUtil.toastLongMessage(result.msg)
                }
            }
        })
    }

}
