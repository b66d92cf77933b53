/*
 * Wraps three POST endpoints for home-screen data. Each one is built with EasyHttp and passed to
 * the caller's CallBack, which receives the parsed result asynchronously. Every request sets
 * accessToken(false) and timeStamp(true); the calls differ only in path and in their paging and
 * user parameters.
 */
package com.evberen.hotwheat.data.remote

import com.dalnoza.rxhttp.EasyHttp
import com.dalnoza.rxhttp.callback.CallBack
import com.dalnoza.rxhttp.model.BaseResult
import com.dalnoza.rxhttp.model.ListResult
import com.dalnoza.rxhttp.request.PostRequest
import com.evberen.hotwheat.bean.AlbumData
import com.evberen.hotwheat.bean.Dynamic
import com.evberen.hotwheat.bean.RecommendUser

object HomeAPI {

    /**
     * 获取推荐用户列表
     */
    fun getRecommendUserList(callBack: CallBack<ListResult<RecommendUser>>) {
        EasyHttp.post("/appuser/getPushUserList")
            .accessToken(false)
            .timeStamp(true)
            .submit(callBack)
    }

    /**
     * 获取推荐动态列表
     */
    fun getRecommendDynamicList(pageNo: Int, callBack: CallBack<ListResult<Dynamic>>) {
        EasyHttp.post("/appdongtai/getPushUserDongTai")
            .params("pageNo", pageNo)
            .accessToken(false)
            .timeStamp(true)
            .submit(callBack)
    }

    /**
     * 获取用户的相册列表
     */
    fun getUserAlbumList(userId: String, pageNo: Int, callBack: CallBack<BaseResult<AlbumData>>) {
        // pageNo is turned into a String so that both pairs share one type, while the dynamic-list
        // call passes its Int directly.
        EasyHttp.post("/appdongtai/getPhotoList")
            .params("userId" to userId, "pageNo" to pageNo.toString())
            .accessToken(false)
            .timeStamp(true)
            .submit(callBack)
    }
}
