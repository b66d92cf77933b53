/*
 * Builds one POST per feed, comment or like action and submits it with the caller's callback,
 * always with timeStamp(true). The two list calls, requestDynamicList and requestUserDynamics,
 * send accessToken(false); every other method sends true. Most methods fill an HttpParams, while
 * the single-key calls use the params(key, value) overload. releaseDynamic forwards whatever
 * params the caller built.
 */
package com.evberen.hotwheat.data.remote;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.request.PostRequest;
import com.evberen.hotwheat.bean.Comment;
import com.evberen.hotwheat.bean.Dynamic;

/**
 * 关于动态请求至请求服务器API
 */
public class DiscoveryAPI {

    /**
     * pageNo goes through String.valueOf into the single-pair params call, so page 3 is sent as
     * "3".
     */
    public static void requestDynamicList(int pageNo, CallBack<ListResult<Dynamic>> callBack){
        PostRequest request = EasyHttp.post("/appdongtai/list")
                .params("pageNo", String.valueOf(pageNo))
                .accessToken(false)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * One user's list, keyed by userid and pageNo, also sent without the access token.
     */
    public static void requestUserDynamics(String userId, int pageNo,
                                           CallBack<ListResult<Dynamic>> callBack){
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNo);
        params.put("userid", userId);
        PostRequest request = EasyHttp.post("/appdongtai/taList")
                .params(params)
                .accessToken(false)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Detail of one entry by dongtaiId; unlike the list calls, this needs the token.
     */
    public static void requestDetail(int dynamicId, CallBack<BaseResult<Dynamic>> callBack){
        PostRequest request = EasyHttp.post("/appdongtai/getDongtaiDetail")
                .params("dongtaiId", dynamicId)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * One page of comments for an entry; dongtaiId and pageNo are both required.
     */
    public static void requestComments(int dynamicId, int pageNo, CallBack<ListResult<Comment>> callBack){
        HttpParams params = new HttpParams();
        params.put("dongtaiId", dynamicId);
        params.put("pageNo", pageNo);
        PostRequest request = EasyHttp.post("/appdongtai/getDongtaiPingLun")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Replies under one comment need both the entry id and the comment id, along with the page.
     */
    public static void requestReplies(int dynamicId, int commentId, int pageNo, CallBack<ListResult<Comment>> callBack){
        HttpParams params = new HttpParams();
        params.put("dongtaiId", dynamicId);
        params.put("pageNo", pageNo);
        params.put("pinglunid", commentId);
        PostRequest request = EasyHttp.post("/appdongtai/getDongtaiPingLunHuiFu")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Posts the caller's HttpParams unchanged, so the caller decides every field name and value.
     */
    public static void releaseDynamic(HttpParams params, CallBack<StringResult> callBack){
        PostRequest request = EasyHttp.post( "/appdongtai/saveDongTai")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * The key is spelled dongtaiid here, differing in case from the dongtaiId used by the other
     * calls; keep each spelling as it stands.
     */
    public static void deleteDynamic(int dynamicId, CallBack<StringResult> callBack){
        PostRequest request = EasyHttp.post("/appdongtai/del")
                .params("dongtaiid", dynamicId)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * type is passed through unchanged; this method does not decide between like and cancel.
     */
    public static void likeOrCancel(int dynamicId, int type, CallBack<StringResult> callBack){
        HttpParams params = new HttpParams();
        params.put("dongtaiId", dynamicId);
        params.put("type", type);
        PostRequest request = EasyHttp.post("/appdongtai/UpdateDongTaiDianZan")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Comment-level like: it needs the entry id and the comment id, and type is passed through as
     * given.
     */
    public static void likeComment(int dynamicId, int commentId, int type, CallBack<StringResult> callBack){
        HttpParams params = new HttpParams();
        params.put("dongtaiId", dynamicId);
        params.put("pinglunid", commentId);
        params.put("type", type);
        PostRequest request = EasyHttp.post("/appdongtai/UpdateDongTaiPingLunDianZan")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * The comment text goes under neirong.
     */
    public static void commentOnDynamic(int dynamicId, String content,
                                        CallBack<StringResult> callBack){
        HttpParams params = new HttpParams();
        params.put("dongtaiId", dynamicId);
        params.put("neirong", content);
        PostRequest request = EasyHttp.post("/appdongtai/UpdateDongTaiPingLun")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * A reply is keyed only by pinglunid, and its text goes under message rather than neirong.
     */
    public static void replyToComment(int commentId, String content,
                                        CallBack<StringResult> callBack){
        HttpParams params = new HttpParams();
        params.put("pinglunid", commentId);
        params.put("message", content);
        PostRequest request = EasyHttp.post("/appdongtai/pingLunHuiFu")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

}
