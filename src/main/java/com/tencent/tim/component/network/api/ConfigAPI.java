/*
 * Static wrappers for the configuration, system message, version, customer service, report, login
 * device and red-packet status endpoints. Every method builds a POST with timeStamp(true) and
 * hands the caller's callback to submit, so the result arrives asynchronously in the result type
 * that the callback declares. The calls differ in their token setting: some set accessToken(true),
 * some set accessToken(false), and the three paged message lists plus getSysMessageInfo leave it
 * at the builder's default. Some calls also set a data name on the request.
 */
package com.tencent.tim.component.network.api;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.bean.CustomerService;
import com.tencent.tim.bean.DevicesInfo;
import com.tencent.tim.bean.SysMessageData;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.component.network.result.FeedbackInfo;
import com.tencent.tim.component.network.result.VersionData;

import java.util.Map;

public class ConfigAPI {

    /**
     * 更新语言设置
     *
     * @param language 语言代码
     * @param callback
     */
    public static void updateLanguage(int language, CallBack<StringResult> callback) {
        // The language code is sent as a string under the state key; for example, 2 is sent as
        // "2".
        EasyHttp.post("/appuser/updateyuyan")
                .params("state", String.valueOf(language))
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 检测版本更新
     *
     * @param callback
     */
    public static void upgrade(CallBack<BaseResult<VersionData>> callback) {
        HttpParams params = new HttpParams();
        // The qudaoid value is fixed at "1" and the token is turned off; the data name versions is
        // set on the request.
        params.put("qudaoid", "1");

        EasyHttp.post("/appversion/list")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .setDataName("versions")
                .submit(callback);
    }

    /**
     * 获取系统配置
     *
     * @param callback
     */
    public static void getServerConfig(CallBack<BaseResult<ConfigInfo>> callback) {
        // No parameters are sent; like upgrade, it sets accessToken(false) and a data name, here
        // peizhi.
        EasyHttp.post("/apppeizhi/info")
                .accessToken(false)
                .timeStamp(true)
                .setDataName("peizhi")
                .submit(callback);
    }

    /**
     * 获取帮助反馈/协议
     *
     * @param callback
     */
    public static void getFeedbackList(CallBack<ListResult<FeedbackInfo>> callback) {
        // Takes no parameters; the response is parsed as a list of FeedbackInfo.
        EasyHttp.post("/appbangzhufankui/list")
                .accessToken(false)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 系统消息
     *
     * @param curPage
     * @param callback
     */
    public static void getSysMessagesList(int curPage, CallBack<ListResult<SysMessageData>> callback) {
        HttpParams params = new HttpParams();
        params.put("pageNo", curPage);

        // getSysMessagesList, getSysMessages and messageAssistant differ only in their path, and
        // each sends just pageNo.
        EasyHttp.post("/appxitongxiaoxi/list")
                .params(params)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 获取系统消息
     *
     * @param curPage
     * @param callback
     */
    public static void getSysMessages(int curPage, CallBack<ListResult<SysMessageData>> callback) {
        HttpParams params = new HttpParams();
        params.put("pageNo", curPage);

        EasyHttp.post("/apppeizhi/xitongguanfang")
                .params(params)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 消息助手
     *
     * @param curPage
     * @param callback
     */
    public static void messageAssistant(int curPage, CallBack<ListResult<SysMessageData>> callback) {
        HttpParams params = new HttpParams();
        params.put("pageNo", curPage);

        EasyHttp.post("/apppeizhi/xiaoxizhushou")
                .params(params)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 获取客服账号
     *
     * @param callback
     */
    public static void getServices(CallBack<BaseResult<CustomerService>> callback) {
        // Takes no parameters and sets accessToken(false).
        EasyHttp.post("/apppeizhi/kefuzhanghao")
                .accessToken(false)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 获取系统消息详情
     *
     * @param msgId
     * @param callback
     */
    public static void getSysMessageInfo(int msgId, final CallBack<BaseResult<SysMessageData>> callback) {
        // The message id is sent as the id parameter, and the data name xiTongXiaoXi is set.
        HttpParams params = new HttpParams();
        params.put("id", msgId);

        EasyHttp.post("/appxitongxiaoxi/get")
                .params(params)
                .timeStamp(true)
                .setDataName("xiTongXiaoXi")
                .submit(callback);
    }

    /**
     * 上传举报信息
     *
     * @param params
     * @param callback
     */
    public static void report(Map<String, String> params, CallBack<StringResult> callback) {
        // The caller's map is passed as the request parameters as given, so the caller must supply
        // every field.
        EasyHttp.post("/appjubao/tijiao")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 获取登录设备
     * 此接口无token校验
     *
     * @param username 手机号
     * @param callback 登录设备
     */
    public static void getLoginDevices(String username, CallBack<BaseResult<DevicesInfo>> callback) {
        HttpParams params = new HttpParams();
        // The username argument is sent under phonecode, with the token turned off for this call.
        params.put("phonecode", username);

        EasyHttp.post("/applogin/getLoginDeviceInformation")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callback);
    }

    /**
     * 查询红包状态接口
     */
    public static void getPacketState(CustomMessageBean redPacketBean, final CallBack<StringResult> callback) {
        HttpParams params = new HttpParams();
        params.put("hongbaoid", redPacketBean.getId());
        // qunid is added only when the receiver id is non-zero; for example, a receiver id of 0
        // sends hongbaoid alone.
        if (redPacketBean.getReceiverId() != 0) {
            params.put("qunid", redPacketBean.getReceiverId());
        }
        EasyHttp.post("/apphongbao/hongBaoState")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callback);
    }
}
