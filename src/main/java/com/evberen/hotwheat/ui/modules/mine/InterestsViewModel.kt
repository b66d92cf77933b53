/*
 * Keeps two label lists, the user's own and the full catalogue, fetches both from the profile API,
 * and saves the user's list back. setLifecycleOwner must run with the activity first; it attaches
 * observers that push each list to the screen and call onSaved after a save. refreshLabelsData
 * then rebuilds the user's list from the catalogue entries flagged as selected, and saveLabels
 * sends that list. Each request puts loadStatus into a temporary state, and its callbacks set or
 * restore it.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Application

import com.dalnoza.kommon.app.lifecycle.LiveBoolean
import com.dalnoza.kommon.app.lifecycle.LiveDataList
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.R
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.bean.LabelsData
import com.tencent.tim.component.network.api.ProfileAPI
import com.tencent.tim.utils.ToastUtil

class InterestsViewModel(application: Application) : BaseViewModel<InterestsActivity>(application) {

    private val myLabelList = LiveDataList<LabelsData.Label>()
    private val allLabelList = LiveDataList<LabelsData.Label>()

    /**
     * Holds the result of the last save; the observer reacts only when it is true.
     */
    private val saveFlag = LiveBoolean()

    override fun setLifecycleOwner(activity: InterestsActivity) {
        super.setLifecycleOwner(activity)
        myLabelList.observe(activity) {
            activity.bindMyLabels(it)
        }
        allLabelList.observe(activity) {
            activity.bindAllLabels(it)
        }
        saveFlag.observe(activity) {
            if (it) activity.onSaved()
        }
    }

    fun loadLabelsData() {
        // Each callback branch below either sets a final status or restores the previous one.
        loadStatus.temporal()
        ProfileAPI.getLabelList(object : SimpleCallBack<BaseResult<LabelsData>>() {
            override fun onError(e: ApiException?) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: BaseResult<LabelsData>) {
                super.onSuccess(result)
                if (result.isSuccess) {
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                    with(result.data) {
                        // A list is replaced only when the response carries it, so a null field
                        // keeps the current contents.
                        userLabels?.let { myLabelList replaceWith it }
                        allLabels?.let { allLabelList replaceWith it }
                    }
                } else {
                    // A server-side failure restores the previous status instead of setting ERROR,
                    // and it shows the server's message.
                    loadStatus.restore()
                    ToastUtil.toastLongMessage(result.msg)
                }
            }
        })
    }

    fun refreshLabelsData() {
        // A null selected flag counts as not selected, and the result keeps the catalogue's order.
        val selectList = allLabelList.filter { it.selected == true }
        myLabelList replaceWith selectList
    }

    fun saveLabels() {
        // An empty selection sends no request and gives no feedback.
        if (myLabelList.isEmpty()) return
        // A null label becomes an empty entry, so labels "a", null and "c" join to "a,,c".
        val labels1 = myLabelList.joinToString(",") { it.label ?: "" }
        loadStatus.temporal()
        ProfileAPI.requestModifyLabels(labels1, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                loadStatus.restore()
                ToastUtil.toastLongMessage(result.msg)
                // A false result does not call onSaved, but the toast above still shows the
                // message.
                saveFlag.set(result.isSuccess)
            }
        })
    }

}
