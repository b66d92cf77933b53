/*
 * Wraps the friend-request and group-join-request endpoints as static POST calls. Each method
 * copies its arguments into HttpParams and posts to a fixed path with accessToken(true) and
 * timeStamp(true) set. It passes the caller's callback straight to submit, so results and errors
 * arrive there asynchronously. The methods share no state and can be called in any order.
 */
package com.tencent.tim.component.network.api;

import android.text.TextUtils;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.bean.ApplyData;

public class ApplyAPI {

    /**
     * 获取好友申请记录
     *
     * @param curPage
     * @param callback
     */
    public static void getFriendApplyList(int curPage, CallBack<ListResult<ApplyData>> callback) {
        HttpParams params = new HttpParams();
        // The friend list sends leixing fixed at 1 along with the page number, while the group
        // list below sends the page number alone.
        params.put("leixing", 1);
        params.put("pageNo", curPage);

        // The request is built and submitted in one chain and nothing is returned; the callback's
        // type decides that the response is parsed into a ListResult of ApplyData.
        EasyHttp.post("/apphaoyoushengqing/list")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 添加好友
     *
     * @param friendId       好友的 Id
     * @param applicantNotes 申请备注
     * @param callback
     */
    public static void submitFriendApply(String friendId,
                                         String applicantNotes,
                                         CallBack<StringResult> callback) {
        HttpParams params = new HttpParams();
        params.put("haoyouid", friendId);
        // Null or empty notes leave out the message parameter entirely rather than sending an
        // empty value.
        if (!TextUtils.isEmpty(applicantNotes)) {
            params.put("message", applicantNotes);
        }

        EasyHttp.post("/apphaoyoushengqing/tianjia")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 处理好友申请
     *
     * @param friendApplyId
     * @param agreement     是否同意申请
     * @param callback
     */
    public static void dealFriendApply(String friendApplyId,
                                       boolean agreement,
                                       CallBack<StringResult> callback) {
        HttpParams params = new HttpParams();
        params.put("shenqingid", friendApplyId);
        // Agreeing sends state 2 and refusing sends state 3; dealGroupApply uses the same mapping.
        params.put("state", agreement ? 2 : 3);

        EasyHttp.post("/apphaoyoushengqing/chuli")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 获取入群申请列表
     *
     * @param curPage
     * @param callback
     */
    public static void getGroupApplyList(int curPage, CallBack<ListResult<ApplyData>> callback) {
        HttpParams params = new HttpParams();
        // Only pageNo is sent, and curPage is passed through unchecked, so paging starts at
        // whatever value the caller uses.
        params.put("pageNo", curPage);

        EasyHttp.post("/appqunshenqing/shengqinglist")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 申请入群
     *
     * @param groupId        群ID
     * @param applicantNotes 申请备注
     * @param callback
     */
    public static void submitGroupApply(String groupId,
                                        String applicantNotes,
                                        CallBack<StringResult> callback) {
        HttpParams params = new HttpParams();
        // Same rule as submitFriendApply: the message parameter appears only for non-empty notes.
        if (!TextUtils.isEmpty(applicantNotes)) {
            params.put("message", applicantNotes);
        }
        params.put("qunid", groupId);

        EasyHttp.post("/appqunshenqing/tijiao")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 处理群聊申请记录
     *
     * @param applicationId
     * @param agreement     是否同意申请
     * @param callback
     */
    public static void dealGroupApply(String applicationId,
                                      boolean agreement,
                                      CallBack<StringResult> callback) {
        HttpParams params = new HttpParams();
        params.put("shenqingid", applicationId);
        // Same 2/3 mapping as dealFriendApply, sent under the shenqingid key to the group path.
        params.put("state", agreement ? 2 : 3);

        EasyHttp.post("/appqunshenqing/chuli")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }
}
