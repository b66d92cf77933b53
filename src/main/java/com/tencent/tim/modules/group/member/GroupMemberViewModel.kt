/*
 * Loads a group's members page by page and publishes them together with a load status.
 * loadMemberList sends queryBean with the current nextPage. On success, nextPage moves to the
 * server's next value, where -1 marks the last page. Each response replaces the published list
 * rather than adding to it.
 */
package com.tencent.tim.modules.group.member

import android.app.Application
import com.dalnoza.kommon.app.lifecycle.LiveDataList
import com.dalnoza.kommon.app.lifecycle.LoadStatus
import com.dalnoza.kommon.app.lifecycle.SafeLiveData
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.ListResult
import com.tencent.tim.base.BaseViewModel
import com.tencent.tim.base.TXBaseActivity
import com.tencent.tim.bean.LocalMemberInfo
import com.tencent.tim.component.network.api.GroupAPI
import com.tencent.tim.component.network.request.QueryMemberBean

open class GroupMemberViewModel<T : TXBaseActivity>(application: Application) : BaseViewModel<T>(application) {

    // <editor-fold defaultstate="collapsed" desc="成员变量">
    var groupId = ""
        set(value) {
            field = value
            // Keeps an already-built query in sync. If the query is not yet built, the lazy bean
            // reads groupId itself when it is created.
            queryBean.groupId = value
        }

    /**
     * Built once, on first use, from the groupId and nextPage values at that moment.
     */
    val queryBean by lazy {
        QueryMemberBean(groupId, nextPage)
    }

    @JvmField
    protected val memberList = LiveDataList<LocalMemberInfo>()

    protected var nextPage = 1
    // </editor-fold>


    // <editor-fold defaultstate="collapsed" desc="公开函数">
    fun loadMemberList() {
        queryBean.pageNo = nextPage
        loadStatus.temporal()
        GroupAPI.getGroupMemberList(queryBean, object : SimpleCallBack<ListResult<LocalMemberInfo>>() {
            override fun onError(e: ApiException) {
                super.onError(e)
                loadStatus.set(LoadStatus.Values.ERROR)
                // On an error, the list is cleared so no stale members stay on screen.
                memberList.clear()
            }

            override fun onSuccess(result: ListResult<LocalMemberInfo>) {
                super.onSuccess(result)
                if (result.isSuccess()) {
                    nextPage = result.next
                    loadStatus.set(LoadStatus.Values.SUCCESS)
                } else {
                    // An unsuccessful result counts as empty and leaves nextPage unchanged.
                    loadStatus.set(LoadStatus.Values.EMPTY)
                }
                // Replaces the list, so it only ever holds the data from the latest response.
                memberList.replaceWith(result.data)
            }
        })
    }
    // </editor-fold>

    val isFirst: Boolean
        get() = queryBean.pageNo == 1

    /**
     * True once the server reports no further page, for example when next is -1.
     */
    val isLast: Boolean
        get() = nextPage == -1
}
