/*
 * Loads one contact's details for txCode and delivers them as a ContactItemBean through the
 * DataSource subscription mechanism. When a subscription starts, onSubscription uses the friend
 * query at once if isFriend is set. Otherwise it first asks FriendAPI whether txCode is a friend,
 * then picks the friend query or the plain user profile query. Either query converts its SDK
 * result with LocalizeHelper and passes it to setResult, or passes the error code and text to
 * setFailure.
 */
package com.tencent.tim.component.network.source

import androidx.lifecycle.MutableLiveData

import com.tencent.imsdk.v2.V2TIMFriendInfo
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.tim.base.IUIKitCallBack
import com.tencent.tim.component.error.UIKitCallBackImpl
import com.tencent.tim.component.network.api.FriendAPI
import com.tencent.tim.component.network.api.ProfileAPI
import com.tencent.tim.modules.LocalizeHelper
import com.tencent.tim.modules.contact.ContactItemBean

/**
 * 用户Profile数据源
 */
class UserProfileSource(private val txCode: String, private val isFriend: Boolean) :
    DataSource<ContactItemBean>() {

    /**
     * Bridges this source into LiveData, using postValue because the API callbacks may arrive off
     * the main thread.
     */
    fun subscribe(liveData: MutableLiveData<ContactItemBean>) {
        subscribe(object : DataLoadCallback<ContactItemBean> {
            override fun onDataLoaded(data: ContactItemBean) {
                liveData.postValue(data)
            }

            override fun onLoadFailed(code: Int, msg: String?, exception: Exception?) {
                // A failed load posts null, so observers of liveData must treat null as no
                // profile.
                liveData.postValue(null)
            }
        })
    }

    override fun onSubscription() {
        if (isFriend) {
            loadFriendInfo()
        } else {
            FriendAPI.checkFriend(txCode, object : UIKitCallBackImpl<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    // A true answer means a friend relation exists, so the friend record is loaded
                    // instead of the bare user profile.
                    if (data) {
                        loadFriendInfo()
                    } else {
                        loadUserProfile()
                    }
                }
            })
        }
    }

    /**
     * 加载用户资料
     */
    private fun loadUserProfile() {
        ProfileAPI.getUserProfile(txCode, object : IUIKitCallBack<V2TIMUserFullInfo> {
            override fun onSuccess(fullInfo: V2TIMUserFullInfo) {
                val bean: ContactItemBean =
                    LocalizeHelper.convertTIMUser(fullInfo)
                setResult(bean, true)
            }

            // The module is dropped; subscribers get only the code and description, with no
            // exception.
            override fun onError(module: String, code: Int, desc: String) {
                setFailure(code, desc, null)
            }
        })
    }

    /**
     * 加载好友信息
     */
    private fun loadFriendInfo() {
        FriendAPI.getFriendInfo(txCode, object : IUIKitCallBack<V2TIMFriendInfo> {

            override fun onSuccess(info: V2TIMFriendInfo) {
                val bean: ContactItemBean = LocalizeHelper.convertTIMFriend(info)
                setResult(bean, true)
            }

            override fun onError(module: String, code: Int, desc: String) {
                setFailure(code, desc, null)
            }
        })
    }
}
