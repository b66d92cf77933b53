/*
 * Wraps each group operation in one static method that packs its arguments into HttpParams, builds
 * an EasyHttp POST to a fixed endpoint with the accessToken and timeStamp options on, and submits
 * it with the caller's CallBack. The methods share no state and need no call order. Every result,
 * success or failure, reaches the caller only through the CallBack passed in. The on/off toggles
 * send "1" for true and "2" for false, addOrRevokeAdmin maps its boolean to the ints 2 or 3, and
 * int arguments go through unchanged. A few methods also set a data name or the upload flag on the
 * request.
 */
package com.tencent.tim.component.network.api;

import android.text.TextUtils;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.request.PostRequest;
import com.tencent.tim.bean.GroupInviteMemberData;
import com.tencent.tim.bean.InviterInfo;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.bean.QuitListData;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.network.request.QueryMemberBean;
import com.tencent.tim.component.network.result.CreateGroupResult;

import java.util.Map;

public class GroupAPI {

    /**
     * The friend codes travel as one string under "haoyouid", and the reply is typed as
     * BaseResult<CreateGroupResult> rather than the StringResult most calls here use.
     */
    public static void createGroup(String txCodes, CallBack<BaseResult<CreateGroupResult>> callBack) {
        HttpParams params = new HttpParams();
        params.put("haoyouid", txCodes);
        PostRequest request = EasyHttp.post("/appqun/chuangjian").params(params).accessToken(true).timeStamp(true);
        request.submit(callBack);
    }

    public static void checkGroupState(final String groupId, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        // Unlike most calls in this class, it sets the data name "state" on the request.
        PostRequest postRequest = EasyHttp.post("/appqun/jianCe").params(params).accessToken(true).timeStamp(true).setDataName("state");
        postRequest.submit(callBack);
    }

    public static void addMembersToGroup(String groupId, String friendsCode, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("userid", friendsCode);
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/tianjia").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * Sends the same keys to the same endpoint as addMembersToGroup, so the two methods produce
     * identical requests.
     */
    public static void inviteMembersToGroup(String groupId, String invitedIds, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("userid", invitedIds);
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/tianjia").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * Identifies the group and user by their tencent codes under "quntxcode" and "tengxuncode"
     * rather than by ids, sets the data name "user" and types the reply as InviterInfo.
     */
    public static void requestInviterInfo(String groupTXCode, String userTXCode, CallBack<BaseResult<InviterInfo>> callBack) {
        HttpParams params = new HttpParams();
        params.put("quntxcode", groupTXCode);
        params.put("tengxuncode", userTXCode);
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/qunYaoQingInFo").params(params).accessToken(true).timeStamp(true).setDataName("user");
        postRequest.submit(callBack);
    }

    /**
     * deleteIds goes out as a single "userid" string; this method does no splitting or joining, so
     * several ids must arrive already combined.
     */
    public static void deleteMembers(String groupId, String deleteIds, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("userid", deleteIds);
        PostRequest postRequest = EasyHttp.post("/appqun/quntiren").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * Same request shape as dissolveGroup, only the group id under "qunid", but posted to a
     * different endpoint.
     */
    public static void quitGroup(String groupId, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        PostRequest postRequest = EasyHttp.post("/appqun/tuiqun").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void dissolveGroup(String groupId, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        PostRequest postRequest = EasyHttp.post("/appqun/jieSanQun").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    @Deprecated
    public static void getGroupQRCode(String groupId, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        PostRequest postRequest = EasyHttp.post("/appqun/qunerweima").params(params).accessToken(true).timeStamp(true).setDataName("");
        postRequest.submit(callBack);
    }

    public static void updateGroupAvatar(String groupId, String faceurl, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("qunpic", faceurl);
        // Sets the upload flag and the data name "url" even though faceurl is a plain string
        // parameter, not a File part as in UploadFileAPI.
        PostRequest postRequest = EasyHttp.post("/appqun/updatePic").setUpload(true).params(params).accessToken(true).timeStamp(true).setDataName("url");
        postRequest.submit(callBack);
    }

    /**
     * The map's entries are added after "qunid", so the caller chooses the extra field names; an
     * empty map sends only the group id.
     */
    public static void modifyGroupInfo(String groupId, Map<String, String> map, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put(map);
        PostRequest postRequest = EasyHttp.post("/appqun/updateMessage").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void modifyGroupNameCard(String groupId, final String alias, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("qunmingpian", alias);
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/updateQunMingPian").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * bean must be non-null because its fields are read directly.
     */
    public static void getGroupMemberList(QueryMemberBean bean, final CallBack<ListResult<LocalMemberInfo>> callBack) {
        HttpParams params = new HttpParams();
        // keyword is sent only when non-empty; TextUtils.isEmpty treats null and "" alike, so
        // either one leaves the key out of the request.
        if (!TextUtils.isEmpty(bean.keyword)) {
            params.put("nichengorcode", bean.keyword);
        }
        // pageNo and qunid are always sent, whatever the optional fields hold.
        params.put("pageNo", bean.pageNo);
        params.put("qunid", bean.groupId);
        // filter follows the same rule as keyword: it is added under "shenfen" only when
        // non-empty.
        if (!TextUtils.isEmpty(bean.filter)) {
            params.put("shenfen", bean.filter);
        }
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/list").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void getInviteFriends(String groupId, int page, String filterKey,
                                        CallBack<ListResult<GroupInviteMemberData>> callBack) {
        HttpParams params = new HttpParams();
        params.put("pageNo", page);
        params.put("qunid", groupId);
        // filterKey is optional in the same way; a null or empty value omits "zhanghaoornicheng".
        if (!TextUtils.isEmpty(filterKey)) {
            params.put("zhanghaoornicheng", filterKey);
        }
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/haoyounotqun").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void getQuitGroupList(String groupId, int page, CallBack<ListResult<QuitListData>> callBack) {
        HttpParams params = new HttpParams();
        params.put("pageNo", page);
        params.put("qunid", groupId);
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/dellist").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void modifyInvitingState(final String groupId, boolean stateBoolean, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        // Example: stateBoolean true sends yaoqingstate="1" and false sends "2"; the three other
        // toggles below use the same mapping under their own keys.
        params.put("yaoqingstate", stateBoolean ? "1" : "2");
        PostRequest postRequest = EasyHttp.post("/appqun/updateYaoQingState").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void modifyTalkingState(String groupId, boolean stateBoolean, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("jinyan", stateBoolean ? "1" : "2");
        params.put("qunid", groupId);
        PostRequest postRequest = EasyHttp.post("/appqun/jinyan").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void modifyAddFriendsState(String groupId, boolean stateBoolean, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("state", stateBoolean ? "1" : "2");
        PostRequest postRequest = EasyHttp.post("/appqun/updateTianJiaState").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void muteMember(String groupId, String memberId, int mute, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        // mute goes out unchanged as an int under "jinyan", the same key modifyTalkingState fills
        // with "1" or "2" from a boolean.
        params.put("jinyan", mute);
        params.put("qunid", groupId);
        params.put("userid", memberId);
        PostRequest postRequest = EasyHttp.post("/appqun/onlyjinyan").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void toggleWhitelist(String groupId, boolean stateBoolean, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("jinqiang", stateBoolean ? "1" : "2");
        PostRequest postRequest = EasyHttp.post("/appqun/jinqiang").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void allowReceiveState(String groupId, String userid, int state, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        // state is forwarded as given, with no mapping or range check.
        params.put("state", state);
        params.put("userid", userid);
        PostRequest postRequest = EasyHttp.post("/appqunchengyuan/updateHongBaoState").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    /**
     * Unlike the toggles, the boolean becomes the int 2 or 3 under "shenfen", the key
     * getGroupMemberList uses for its filter.
     */
    public static void addOrRevokeAdmin(String groupId, String userId, boolean addBoolean, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        params.put("shenfen", addBoolean ? 2 : 3);// 2设置为管理 3为取消管理
        params.put("userid", userId);
        PostRequest postRequest = EasyHttp.post("/appqun/updateshenfen").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void transferOwnership(String groupId, String userId, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        // The new owner's id is sent under "haoyouid", the same key createGroup uses for its
        // friend codes.
        params.put("haoyouid", userId);
        params.put("qunid", groupId);
        PostRequest postRequest = EasyHttp.post("/appqun/zhuanrang").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }

    public static void reportGroup(String groupId, String content, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("qunid", groupId);
        // The reporter's code is read from AccountManager when the call runs, so the caller cannot
        // pass it in, and the account must be set up before reporting.
        params.put("userid", AccountManager.instance().getUserCode());
        params.put("report", content);
        PostRequest postRequest = EasyHttp.post("/appreport/saveReport").params(params).accessToken(true).timeStamp(true);
        postRequest.submit(callBack);
    }
}
