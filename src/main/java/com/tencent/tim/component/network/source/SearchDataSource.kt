/*
 * Runs one paged search request per subscription and publishes the parsed ListResult page through
 * DataSource. The from value picks the request when onSubscription runs, and in findMore, type
 * also picks between group and user results. Every request sends the current keyword and nextPage.
 * A response is stored with setResult, as final or in progress according to its isLast flag, and a
 * successful one then advances nextPage so the next subscribe fetches the following page.
 * setKeyword restarts paging at page 1.
 */
package com.tencent.tim.component.network.source

import com.dalnoza.rxhttp.EasyHttp
import com.dalnoza.rxhttp.callback.SimpleCallBack
import com.dalnoza.rxhttp.exception.ApiException
import com.dalnoza.rxhttp.model.HttpParams
import com.dalnoza.rxhttp.model.ListResult
import com.tencent.tim.bean.GroupInviteMemberData
import com.tencent.tim.bean.LocalGroupInfo
import com.tencent.tim.bean.LocalMemberInfo
import com.tencent.tim.bean.LocalUserInfo
import com.tencent.tim.component.network.api.GroupAPI

/**
 * 这里只是一个有限的结合，各个搜索接口就真么点，类型也不多。
 */
class SearchDataSource(var from: Int, val type: Int) : DataSource<ListResult<out Any>>() {
    /**
     * Kept between subscriptions; only setKeyword changes it.
     */
    private var keyword = ""
    /**
     * Page number sent by the next request; starts at 1 and takes the server's next value after
     * each successful page.
     */
    var nextPage = 1
        private set
    /**
     * Sent unchanged, empty by default, by the member and invite searches, so it must be assigned
     * before subscribing for those.
     */
    var groupId = ""

    /**
     * Returns this for chaining, so setKeyword(text) followed by subscribe restarts at page 1.
     */
    fun setKeyword(value: String): SearchDataSource {
        nextPage = 1
        keyword = value

        return this
    }

    override fun onSubscription() {
        // from 1 and 3 share the friend search. Any unlisted value, such as 4, throws out of
        // subscribe after status was set to LOADING and before the subscriber is queued.
        when (from) {
            0 -> findMore(keyword, type)
            1, 3 -> findFriends(keyword)
            2 -> findGroupMembers(keyword)
            5 -> findInviteFriends(keyword)
            else -> throw IllegalAccessException("Unsupported search source: $from")
        }
    }

    private fun findMore(account: String, type: Int) {
        val params = HttpParams().apply {
            put("pageNo", nextPage)
        }

        val url: String
        // type 2 sends the keyword as quncode and parses LocalGroupInfo; any other type sends it
        // as zhanghao and parses LocalUserInfo.
        if (type == 2) {
            params.put("quncode", account)
            url = "/appqun/qunlist"
        } else {
            params.put("zhanghao", account)
            url = "/apphaoyou/list"
        }

        val request = EasyHttp.post(url)
                .params(params).accessToken(true).timeStamp(true)
        // The same type test picks the element class, so parameters, endpoint and parser stay
        // matched.
        if (type == 2) {
            request.submit(object : SimpleCallBack<ListResult<LocalGroupInfo>>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    // The raw exception message is stored, not displayMessage.
                    setFailure(e.code, e.message, e)
                }

                override fun onSuccess(result: ListResult<LocalGroupInfo>) {
                    super.onSuccess(result)
                    // Each page replaces the previous result, which is passed to closeResult, so
                    // result holds only the latest page. setResult is called whether or not
                    // isSuccess holds.
                    setResult(result, result.isLast)

                    // Subscribers were already notified by setResult, so inside their callbacks
                    // nextPage still names the page just received; for example, page 1 answering
                    // next 2 sets nextPage to 2 only afterwards. It also advances when setResult
                    // rejected the page.
                    if (result.isSuccess) {
                        nextPage = result.next
                    }
                }
            })
        } else {
            request.submit(object : SimpleCallBack<ListResult<LocalUserInfo>>() {
                override fun onError(e: ApiException) {
                    super.onError(e)
                    setFailure(e.code, e.message, e)
                }

                override fun onSuccess(result: ListResult<LocalUserInfo>) {
                    super.onSuccess(result)
                    setResult(result, result.isLast)

                    if (result.isSuccess) {
                        nextPage = result.next
                    }
                }
            })
        }
    }

    /**
     * Used for from 1 and 3; the keyword is sent as zhanghaoornicheng.
     */
    private fun findFriends(keyword: String) {
        val params = HttpParams().apply {
            put("pageNo", nextPage)
            put("zhanghaoornicheng", keyword)
        }

        EasyHttp.post("/apphaoyou/haoyoulist")
                .params(params).accessToken(true).timeStamp(true)
                .submit(object : SimpleCallBack<ListResult<LocalUserInfo>>() {
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        setFailure(e.code, e.message, e)
                    }

                    override fun onSuccess(result: ListResult<LocalUserInfo>) {
                        super.onSuccess(result)
                        setResult(result, result.isLast)

                        if (result.isSuccess) {
                            nextPage = result.next
                        }
                    }
                })
    }

    /**
     * groupId is sent as qunid, and the keyword as nichengorcode.
     */
    private fun findGroupMembers(keyword: String) {
        val params = HttpParams().apply {
            put("nichengorcode", keyword)
            put("pageNo", nextPage)
            put("qunid", groupId)
        }

        EasyHttp.post("/appqunchengyuan/list")
                .params(params).accessToken(true).timeStamp(true)
                .submit(object : SimpleCallBack<ListResult<LocalMemberInfo>>() {
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        setFailure(e.code, e.message, e)
                    }

                    override fun onSuccess(result: ListResult<LocalMemberInfo>) {
                        super.onSuccess(result)
                        setResult(result, result.isLast)

                        if (result.isSuccess) {
                            nextPage = result.next
                        }
                    }
                })
    }

    /**
     * Passes groupId, nextPage and the keyword to GroupAPI.getInviteFriends and handles the
     * response like the other searches.
     */
    private fun findInviteFriends(keyword: String) {
        GroupAPI.getInviteFriends(groupId, nextPage, keyword,
                object : SimpleCallBack<ListResult<GroupInviteMemberData>>() {
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        setFailure(e.code, e.message, e)
                    }

                    override fun onSuccess(result: ListResult<GroupInviteMemberData>) {
                        super.onSuccess(result)
                        // A page with isLast false leaves the status IN_PROGRESS instead of
                        // SUCCESS.
                        setResult(result, result.isLast)

                        if (result.isSuccess) {
                            nextPage = result.next
                        }
                    }
                })
    }
}
