/*
 * Backs a personal profile screen by holding one LiveData per profile field and pushing each
 * change into the activity's views through observers. A full profile fetch fills userData, and its
 * observer fans the values out to the per-field holders, so a reload redraws every field.
 * Single-field edits send one request and, on success, write only the affected holder and set
 * hasProfileChanged. Fetching the province or job list fills a list holder whose observer opens a
 * picker dialog, and the user's choice feeds back into a private modify call. setLifecycleOwner
 * must run before any load or edit, or no observer exists to draw the results.
 */
package com.evberen.hotwheat.ui.modules.mine

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dalnoza.kommon.app.lifecycle.LiveDataList
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.kommon.extensions.textOrElse
import com.dalnoza.kommon.tools.resString
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.model.StringResult
import com.evberen.hotwheat.R
import com.evberen.hotwheat.ui.dialog.LocationSelectDialog
import com.evberen.hotwheat.ui.dialog.SingleSelectDialog
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.base.IUIKitCallBack
import com.tencent.tim.bean.JobData
import com.tencent.tim.bean.ProvinceData
import com.tencent.tim.bean.UserInfo
import com.tencent.tim.component.account.AccountManager
import com.tencent.tim.component.eventbus.EventConstants
import com.tencent.tim.component.eventbus.MessageEventHelper
import com.tencent.tim.component.network.api.ProfileAPI
import com.tencent.tim.component.network.api.UploadFileAPI
import com.tencent.tim.utils.ToastUtil

class PersonalDataViewModel(application: Application) : BaseViewModel<PersonalDataActivity>(application) {

    /**
     * Whole-profile snapshot; every assignment also overwrites the eight per-field holders below
     * through the observer set up in setLifecycleOwner.
     */
    private val userData = MutableLiveData<UserInfo>()
    private val avatarData = MutableLiveData<String>()
    private val nickData = MutableLiveData<String>()
    private val sexData = MutableLiveData<Int>()
    private val signData = MutableLiveData<String>()
    private val locationData = MutableLiveData<String>()
    private val birthData = MutableLiveData<String>()
    private val jobData = MutableLiveData<String>()
    /**
     * Interest labels, redrawn through activity.bindInterests whenever the list is replaced.
     */
    private val labelData = LiveDataList<String>()
    /**
     * Filled only by loadAddressList; a non-empty replacement is what opens the location picker.
     */
    private val provinceList = LiveDataList<ProvinceData>()
    private val jobList = LiveDataList<JobData>()

    /**
     * Only ever set to true, after a successful edit or avatar upload; nothing in this class
     * resets it, so it reports whether anything changed over the ViewModel's lifetime.
     */
    private var hasProfileChanged: Boolean = false
    fun hasProfileChanged() = hasProfileChanged

    /**
     * Registers every observer against the activity, so updates stop when the activity's lifecycle
     * ends and the views it touches must already exist.
     */
    override fun setLifecycleOwner(activity: PersonalDataActivity) {
        super.setLifecycleOwner(activity)
        userData.observe(activity) { userInfo->
            userInfo.run {
                avatarData.value = avatarUrl
                nickData.value = nickname
                sexData.value = sex
                signData.value = signature
                locationData.value = city
                birthData.value = birthday
                jobData.value = job
                // A null label list leaves the previous labels in place rather than clearing them.
                labels?.let {
                    labelData.replaceWith(it)
                }
                activity.mIdView.setContentText(userCode)
                activity.mPhoneView.setContentText(userPhone)
                // The auth row shows one of two fixed strings based on isAuthenticated(); the ID
                // and phone rows are written straight from the snapshot and have no holder of
                // their own.
                if (this.isAuthenticated()) {
                    activity.personal_data_auth_view.setContentText(resString(R.string.authenticated))
                } else {
                    activity.personal_data_auth_view.setContentText(resString(R.string.unauthenticated))
                }
            }
        }
        avatarData.observe(activity) { avatarUrl->
            activity.mAvatar.setImageURI(avatarUrl)
        }
        nickData.observe(activity) { nick->
            activity.mNickView.setContentText(nick)
        }
        // Maps the numeric sex code to display text: 1 gives male, 2 gives female, and any other
        // value, such as 0, shows the unmodified string.
        sexData.observe(activity) { sex->
            val res = when(sex) {
                1 -> R.string.male
                2 -> R.string.female
                else -> R.string.unmodified
            }
            activity.mSexView.setContentText(resString(res))
        }
        // R.string.none is the alternative passed to textOrElse for the signature, while the
        // location, birthday and job fields pass R.string.unmodified.
        signData.observe(activity) { sign->
            activity.mSignView.content.textOrElse(sign, R.string.none)
        }
        locationData.observe(activity) { location->
            activity.mLocationView.content.textOrElse(location, R.string.unmodified)
        }
        birthData.observe(activity) { birthday->
            activity.mBirthdayView.content.textOrElse(birthday, R.string.unmodified)
        }
        jobData.observe(activity) { job->
            activity.mJobView.content.textOrElse(job, R.string.unmodified)
        }
        labelData.observe(activity) { labels->
            activity.bindInterests(labels)
        }
        // An empty province list returns early, so an empty server response never opens an empty
        // picker.
        provinceList.observe(activity) { provinces->
            if (provinces.isEmpty()) return@observe
            val dialog = LocationSelectDialog(activity, provinces)
            // Only a confirmed, non-null selection sends an update; cancelling the dialog changes
            // nothing.
            dialog.setOnCloseListener { result, isCanceled ->
                if (!isCanceled && result != null) {
                    modifyLocation(result.province!!, result.selectedCity!!)
                }
            }
            dialog.show()
        }
        jobList.observe(activity) { jobs->
            if (jobs.isEmpty()) return@observe
            // Preselect the job flagged as the current one
            val selectedJob = jobs.find { it.flag == 1 }
            val dialog = SingleSelectDialog(activity, jobs, selectedJob)
            dialog.setOnCloseListener { s, cancel ->
                if (!cancel && !TextUtils.isEmpty(s)) {
                    modifyJob(s)
                }
            }
            dialog.show()
        }
    }

    /**
     * Fetches the full profile through AccountManager; on success, assigning userData redraws the
     * whole screen through the fan-out observer.
     */
    fun loadUserInfo() {
        // Unlike the other requests, this load ends with an explicit SUCCESS or ERROR state
        // instead of restore().
        loadStatus.temporal()
        AccountManager.instance().loadUserInfo(object : IUIKitCallBack<UserInfo> {
            override fun onSuccess(data: UserInfo) {
                loadStatus.set(LoadStatus.Values.SUCCESS)
                userData.value = data
            }

            override fun onError(module: String, code: Int, desc: String) {
                loadStatus.set(LoadStatus.Values.ERROR)
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

        })
    }

    /**
     * An empty path is ignored before any loading state is set or any request is made.
     */
    fun uploadAvatar(path: String) {
        if (TextUtils.isEmpty(path)) return
        loadStatus.temporal()
        UploadFileAPI.uploadAvatar(path, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.upload_failed)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                ToastUtil.toastLongMessage(result.msg)
                // The new avatar is not written to avatarData directly; a full reload follows, and
                // the fresh snapshot carries the new URL. That reload calls temporal() again and
                // finishes with set(), so the restore() here is needed only when nothing is
                // reloaded.
                if (result.isSuccess() && result.data != null) {
                    hasProfileChanged = true
                    loadUserInfo()
                } else {
                    loadStatus.restore()
                }
            }
        })
    }

    /**
     * The nickname is sent under the key nicheng. This call leaves loadStatus and nickData
     * untouched; its outcome is reported only through the CODE_EDIT_FINISHED event and a toast.
     */
    fun modifyNickname(input: String) {
        val params = HashMap<String, String>()
        params["nicheng"] = input
        ProfileAPI.requestModifyInfo(params, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                // A network error reports false through the same event, so whoever listens sees
                // one finished signal for every attempt.
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, false)
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, result.isSuccess())
                ToastUtil.toastLongMessage(result.msg)
                if (result.isSuccess()) {
                    hasProfileChanged = true
                }
            }
        })
    }

    /**
     * Same flow as modifyNickname, with the signature sent under the key gexingqianming; signData
     * is not updated here.
     */
    fun modifySignature(input: String) {
        val params = HashMap<String, String>()
        params["gexingqianming"] = input
        ProfileAPI.requestModifyInfo(params, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, false)
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                MessageEventHelper.sendEvent(EventConstants.CODE_EDIT_FINISHED, result.isSuccess())
                ToastUtil.toastLongMessage(result.msg)
                if (result.isSuccess()) {
                    hasProfileChanged = true
                }
            }
        })
    }

    /**
     * Both callbacks call restore(), so the loading state always ends, whatever the server
     * answers.
     */
    fun modifySex(gender: Int) {
        loadStatus.temporal()
        ProfileAPI.requestModifySex(gender, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                loadStatus.restore()
                if (result.isSuccess()) {
                    // The local value changes only when the server reports success, for example
                    // gender 2 then makes the observer show the female string; the server message
                    // is toasted either way.
                    sexData.value = gender
                    hasProfileChanged = true
                }
                ToastUtil.toastLongMessage(result.msg)
            }
        })
    }

    /**
     * result.data replaces the province list even when the result does not report success, unlike
     * loadJobList.
     */
    fun loadAddressList() {
        loadStatus.temporal()
        ProfileAPI.getAddressList(object : SimpleCallBack<ListResult<ProvinceData>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
            }

            override fun onSuccess(result: ListResult<ProvinceData>) {
                super.onSuccess(result)
                loadStatus.restore()
                // This replacement triggers the provinceList observer, which opens the location
                // dialog if the list is non-empty.
                provinceList.replaceWith(result.data)
            }
        })
    }

    /**
     * Reached only from the location dialog's close listener, with the chosen province and city.
     */
    private fun modifyLocation(province: String, city: String) {
        loadStatus.temporal()
        ProfileAPI.requestModifyAddress(province, city, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                loadStatus.restore()
                if (result.isSuccess()) {
                    // Only the city is stored locally, matching the snapshot's city field that the
                    // location row shows; the province is sent to the server but not displayed.
                    locationData.value = city
                    hasProfileChanged = true
                }
                ToastUtil.toastLongMessage(result.msg)
            }
        })
    }

    /**
     * The birthday string is sent as given, and on success the same string is displayed as is.
     */
    fun modifyBirthday(birthday: String) {
        loadStatus.temporal()
        ProfileAPI.requestModifyBirthday(birthday, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                loadStatus.restore()
                if (result.isSuccess()) {
                    birthData.value = birthday
                    hasProfileChanged = true
                }
                ToastUtil.toastLongMessage(result.msg)
            }
        })
    }

    /**
     * A non-empty job list, once stored, opens the single-choice dialog through the jobList
     * observer.
     */
    fun loadJobList() {
        loadStatus.temporal()
        ProfileAPI.getJobList(object : SimpleCallBack<ListResult<JobData>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
            }

            override fun onSuccess(result: ListResult<JobData>) {
                super.onSuccess(result)
                loadStatus.restore()
                // When the result does not report success the list keeps its old contents and no
                // dialog opens.
                if (result.isSuccess()) {
                    jobList.replaceWith(result.data)
                }
            }
        })
    }

    /**
     * Reached only from the job dialog when a non-empty choice is confirmed.
     */
    private fun modifyJob(job: String) {
        loadStatus.temporal()
        ProfileAPI.requestModifyJob(job, object : SimpleCallBack<StringResult>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.restore()
                ToastUtil.toastLongMessage(R.string.msg_network_error)
            }

            override fun onSuccess(result: StringResult) {
                super.onSuccess(result)
                loadStatus.restore()
                if (result.isSuccess()) {
                    // The chosen job string is shown locally only after the server accepts it.
                    jobData.value = job
                    hasProfileChanged = true
                }
                ToastUtil.toastLongMessage(result.msg)
            }
        })
    }
}
