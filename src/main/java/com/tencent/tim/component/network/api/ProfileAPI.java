/*
 * Sends profile edits and fetches option lists as EasyHttp POST requests with the accessToken and
 * timeStamp options on, returning each result through the caller's CallBack. Single-value edits
 * pass one key straight to params, while requestModifyInfo forwards a whole caller-built map.
 * getUserProfile is the exception: it asks V2TIMManager for one user's full info and adapts the
 * list-shaped answer to an IUIKitCallBack, tagging errors with TAG.
 */
package com.tencent.tim.component.network.api;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.request.PostRequest;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.JobData;
import com.tencent.tim.bean.LabelsData;
import com.tencent.tim.bean.ProvinceData;
import com.tencent.tim.component.error.V2TIMValueCallback;
import com.tencent.tim.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProfileAPI {

    /**
     * Simple class name, used as the log tag and as the first argument of IUIKitCallBack.onError.
     */
    private static final String TAG = ProfileAPI.class.getSimpleName();

    /**
     * The caller's map is handed to params as is, so its keys must already match the server's
     * field names.
     */
    public static void requestModifyInfo(Map<String, String> params, CallBack<StringResult> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/updateMessage").params(params)
                .accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * The sex id is sent as the given int, with no range check.
     */
    public static void requestModifySex(int id, CallBack<StringResult> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/updateSex").params("sex", id)
                .accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * Province and city always change together in one request.
     */
    public static void requestModifyAddress(String province, String city, CallBack<StringResult> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/updateProvinceAndCity").params("province", province)
                .params("city", city).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void requestModifyBirthday(String birthday, CallBack<StringResult> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/updateBirthday").params("birthday", birthday)
                .accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * Sends no parameters beyond the auth options; the reply is a list of ProvinceData.
     */
    public static void getAddressList(CallBack<ListResult<ProvinceData>> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/getProvinceCityInfo").accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void requestModifyJob(String jobName, CallBack<StringResult> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/updateZhiYe").params("zhiye", jobName)
                .accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void getJobList(CallBack<ListResult<JobData>> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/getZhiYe").accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void requestModifyLabels(String labels, CallBack<StringResult> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/updateLabels").params("labels", labels)
                .accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * Returns a single BaseResult<LabelsData> rather than a ListResult like getJobList.
     */
    public static void getLabelList(CallBack<BaseResult<LabelsData>> callBack) {
        PostRequest postRequest = EasyHttp.post("/appuser/getLabels").accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void getUserProfile(String userTXCode, final IUIKitCallBack<V2TIMUserFullInfo> callback) {
        // The IM SDK lookup takes a list, so the single code is wrapped in a one-element list.
        List<String> uidList = new ArrayList<>();
        uidList.add(userTXCode);
        V2TIMManager.getInstance().getUsersInfo(uidList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // super.onError runs V2TIMValueCallback's own handling first, then code and desc
                // are forwarded with TAG.
                super.onError(code, desc);
                callback.onError(TAG, code, desc);
            }

            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                TUIKitLog.i(TAG, "###getUserProfile### onSuccess: " + v2TIMUserFullInfos);
                // Only the first entry is used; an empty list or a null first entry both fall
                // through to onError with code -1.
                if (!v2TIMUserFullInfos.isEmpty()) {
                    V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                    if (v2TIMUserFullInfo != null) {
                        callback.onSuccess(v2TIMUserFullInfo);
                        return;
                    }
                }
                callback.onError(TAG, -1, "");
            }
        });
    }
}
