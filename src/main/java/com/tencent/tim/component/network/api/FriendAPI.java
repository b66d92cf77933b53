/*
 * Reads and changes friend data through two back ends: the app's HTTP server via EasyHttp, and the
 * Tencent IM SDK via the friendship manager from V2TIMManager. loadFriendInfo and the two IM calls
 * adapt results to the project's own callback types and report errors under the TAG string.
 * modifyRemark and deleteFriend pass the caller's callback straight to submit. Every call is
 * asynchronous, and the class keeps no state.
 */
package com.tencent.tim.component.network.api;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.imsdk.v2.V2TIMFriendCheckResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.LocalUserInfo;
import com.tencent.tim.component.error.UIKitCallBackImpl;
import com.tencent.tim.component.error.V2TIMValueCallback;
import com.tencent.tim.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

public class FriendAPI {

    /**
     * Passed as the first argument of each IUIKitCallBack.onError call, so callers can tell where
     * the error came from.
     */
    private static final String TAG = "FriendAPI";

    /**
     * 加载好友信息
     *
     * @param userId
     * @param callback
     */
    public static void loadFriendInfo(final String userId, final IUIKitCallBack<BaseResult<LocalUserInfo>> callback) {
        EasyHttp.post("/apphaoyou/get")
                .params("haoyouid", userId)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("haoyou")
                .submit(new SimpleCallBack<BaseResult<LocalUserInfo>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Calls the parent handler first, then forwards the exception's code and
                        // message to the caller.
                        super.onError(e);

                        callback.onError(TAG, e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResult<LocalUserInfo> result) {
                        super.onSuccess(result);

                        // isFriend is set only when data is present. The custom field shifouhaoyou
                        // must equal "1", so a missing field or any other value gives false.
                        if (result.data != null) {
                            String isFriend = result.getCustomInfo("shifouhaoyou");
                            result.data.isFriend = "1".equals(isFriend);
                        }

                        // The caller gets the result even when data is null, so the caller must
                        // check data itself.
                        callback.onSuccess(result);
                    }
                });
    }

    /**
     * 修改好友备注
     *
     * @param userId      好友ID
     * @param groupRemark 好友备注
     * @param callback
     */
    public static void modifyRemark(String userId,
                                    String groupRemark,
                                    CallBack<StringResult> callback) {
        HttpParams params = new HttpParams();
        // Both the remark and the friend id are sent as given, with no empty check on the remark.
        params.put("beizhu", groupRemark);
        params.put("haoyouid", userId);

        EasyHttp.post("/apphaoyou/updatebeizhu")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 删除好友
     *
     * @param userId
     * @param callback
     */
    public static void deleteFriend(String userId, CallBack<StringResult> callback) {
        HttpParams params = new HttpParams();
        params.put("haoyouid", userId);

        EasyHttp.post("/apphaoyou/del")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 获取好友信息
     *
     * @param txCode
     * @param callback
     */
    public static void getFriendInfo(String txCode, final IUIKitCallBack<V2TIMFriendInfo> callback) {
        List<String> friendIds = new ArrayList<>();
        // The IM SDK takes a list, so the single id is wrapped in a one-element list and only the
        // first result is used.
        friendIds.add(txCode);
        V2TIMManager.getFriendshipManager().getFriendsInfo(friendIds, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                callback.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                if (!v2TIMFriendInfoResults.isEmpty()) {
                    V2TIMFriendInfoResult friendInfo = v2TIMFriendInfoResults.get(0);
                    TUIKitLog.i(TAG, "###getFriendInfo=====onSuccess: " + friendInfo.getFriendInfo());
                    if (friendInfo.getFriendInfo() != null) {
                        callback.onSuccess(friendInfo.getFriendInfo());
                        return;
                    }
                }
                // An empty result list and a result without friend info both end here, as error
                // code -1 with an empty message.
                callback.onError(TAG, -1, "");
            }
        });
    }

    /**
     * 判断是否好友
     *
     * @param userId
     * @param callback
     */
    public static void checkFriend(String userId, final UIKitCallBackImpl<Boolean> callback) {
        ArrayList<String> list = new ArrayList<>();
        // The single id is wrapped in a list for the SDK's batch call.
        list.add(userId);

        // 2: 双向好友检查
        V2TIMManager.getFriendshipManager().checkFriend(list, 2, new V2TIMValueCallback<List<V2TIMFriendCheckResult>>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                // Failures are reported as not-a-friend through onSuccess, so the caller never
                // receives an error from this method.
                callback.onSuccess(false);
            }

            @Override
            public void onSuccess(List<V2TIMFriendCheckResult> v2TIMFriendCheckResults) {
                V2TIMFriendCheckResult checkResult = null;
                // A null or empty result list also falls through to false.
                if (v2TIMFriendCheckResults != null && !v2TIMFriendCheckResults.isEmpty()) {
                    checkResult = v2TIMFriendCheckResults.get(0);
                }

                boolean isFriend = false;
                if (checkResult != null) {
                    // 3: 互为好友
                    isFriend = checkResult.getResultType() == 3;
                }
                // The caller receives true only for result type 3; every other result type gives
                // false.
                callback.onSuccess(isFriend);
            }
        });
    }
}
