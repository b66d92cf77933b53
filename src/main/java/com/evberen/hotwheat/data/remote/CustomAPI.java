/*
 * Static request builders: each method fills HttpParams, posts to one server path through EasyHttp
 * with accessToken(true) and timeStamp(true), and hands the outcome to the caller's callback. The
 * send methods add the device id from DeviceUtils as phonecode, as do receivePacket and
 * receiveGroupPacket. Password-paid sends include zhifumima, plus code when one is given, and
 * reply with StringResult. The Third variants send paytype instead and expect
 * BaseResult<OrderData>. sendExclusivePacket picks between the two paths at run time from
 * info.payment.
 */
package com.evberen.hotwheat.data.remote;

import android.text.TextUtils;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.request.PostRequest;
import com.dalnoza.rxhttp.utils.DeviceUtils;
import com.evberen.hotwheat.bean.OrderData;
import com.evberen.hotwheat.components.base.BaseApplication;
import com.tencent.tim.bean.RedPackData;
import com.tencent.tim.bean.RedPackRecords;
import com.tencent.tim.component.network.request.SendPackParams;

/**
 * 发包/抢包/领包/记录/名片
 */
public class CustomAPI {

    /**
     * One-to-one send paid with the payment password. TextUtils.isEmpty treats null and "" alike,
     * so code is added only when info.allopatryCode holds text and is otherwise omitted, never
     * sent blank.
     */
    public static void sendPacket(SendPackParams info, CallBack<StringResult> callBack){
        // 设备唯一标识
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams httpParams = new HttpParams();
        if(!TextUtils.isEmpty(info.allopatryCode)){
            // 验证码
            httpParams.put("code", info.allopatryCode);
        }
        httpParams.put("jieshouid", info.receiverId);
        httpParams.put("money", info.amount);
        httpParams.put("name", info.title);
        httpParams.put("zhifumima", info.payPass);
        httpParams.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post("/apphongbao/faGeRenHongBao")
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Third-party-payment counterpart of sendPacket: no password or code, paytype carries
     * info.payment, and the reply is typed BaseResult<OrderData>.
     */
    public static void sendPacketThird(SendPackParams info, CallBack<BaseResult<OrderData>> callBack){
        // 设备唯一标识
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams httpParams = new HttpParams();
        httpParams.put("jieshouid", info.receiverId);
        httpParams.put("money", info.amount);
        httpParams.put("name", info.title);
        httpParams.put("paytype", info.payment);
        httpParams.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post("/apphongbao/faGeRenHongBaoSanFang")
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Group form of sendPacket: it targets qunid with shuliang taken from info.count and sends no
     * jieshouid.
     */
    public static void sendGroupPacket(SendPackParams info, CallBack<StringResult> callBack){
        // 设备唯一标识
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams httpParams = new HttpParams();
        if(!TextUtils.isEmpty(info.allopatryCode)){
            // 验证码
            httpParams.put("code", info.allopatryCode);
        }
        httpParams.put("money", info.amount);
        httpParams.put("name", info.title);
        httpParams.put("qunid", info.groupId);
        httpParams.put("shuliang", info.count);
        httpParams.put("zhifumima", info.payPass);
        httpParams.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post("/apphongbao/fahongbaoQun")
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Third-party group send: the same group fields as sendGroupPacket but with paytype instead of
     * password and code, returning BaseResult<OrderData>.
     */
    public static void sendGroupPacketThird(SendPackParams info, CallBack<BaseResult<OrderData>> callBack){
        // 设备唯一标识
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams httpParams = new HttpParams();
        httpParams.put("money", info.amount);
        httpParams.put("name", info.title);
        httpParams.put("qunid", info.groupId);
        httpParams.put("shuliang", info.count);
        httpParams.put("paytype", info.payment);
        httpParams.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post("/apphongbao/fahongbaoQunSanFang")
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * The callback stays typed StringResult even when the branch below switches to the third-party
     * path, unlike sendExclusivePacketThird. Code and zhifumima are put before the branch, so they
     * go along on both paths.
     */
    public static void sendExclusivePacket(SendPackParams info, CallBack<StringResult> callBack){
        // 设备唯一标识
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams httpParams = new HttpParams();
        if(!TextUtils.isEmpty(info.allopatryCode)){
            // 验证码
            httpParams.put("code", info.allopatryCode);
        }
        httpParams.put("jieshouid", info.receiverId);
        httpParams.put("money", info.amount);
        httpParams.put("name", info.title);
        httpParams.put("qunid", info.groupId);
        httpParams.put("zhifumima", info.payPass);
        String targetUrl = "/apphongbao/qunfazhuanshuHongBao";
        // With info.payment 0 the request keeps the password endpoint and has no paytype. With any
        // other value, for example 2, it adds paytype=2 and posts to the SanFang path instead.
        if(info.payment != 0){
            // 第三方支付
            httpParams.put("paytype", info.payment);
            targetUrl = "/apphongbao/qunfazhuanshuHongBaoSanFang";
        }
        httpParams.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post(targetUrl)
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Always uses the third-party path: it sends the same receiver, group and amount fields as
     * sendExclusivePacket's third-party branch, but without password or code.
     */
    public static void sendExclusivePacketThird(SendPackParams info, CallBack<BaseResult<OrderData>> callBack){
        // 设备唯一标识
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams httpParams = new HttpParams();
        httpParams.put("jieshouid", info.receiverId);
        httpParams.put("money", info.amount);
        httpParams.put("name", info.title);
        httpParams.put("qunid", info.groupId);
        httpParams.put("paytype", info.payment);
        httpParams.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post("/apphongbao/qunfazhuanshuHongBaoSanFang")
                .params(httpParams)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * One-to-one claim keyed only by hongbaoid, tagged with the device id.
     */
    public static void receivePacket(int redPackId, CallBack<StringResult> callBack){
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams params = new HttpParams();
        params.put("hongbaoid", redPackId);
        params.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post("/apphongbao/lingQuGeRen")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Group claim; unlike receiveExclusivePacket, groupId is an int here and the device id is sent
     * as phonecode.
     */
    public static void receiveGroupPacket(int redPackId, int groupId,
                                          CallBack<StringResult> callBack){
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams params = new HttpParams();
        params.put("hongbaoid", redPackId);
        params.put("qunid", groupId);
        params.put("phonecode", deviceId);
        PostRequest request = EasyHttp.post("/apphongbao/lingquQun")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * The request carries only hongbaoid and qunid, and qunid is taken as a String.
     */
    public static void receiveExclusivePacket(int redPackId, String groupId,
                                          CallBack<StringResult> callBack){
        DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        HttpParams params = new HttpParams();
        params.put("hongbaoid", redPackId);
        params.put("qunid", groupId);
        PostRequest request = EasyHttp.post("/apphongbao/lingQuqunZhuanShuRen")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Looks up one item's claim records by hongbaoid and qunid; it sends no device id.
     */
    public static void getPacketDetails(int redPackId, String groupId,
                                        CallBack<BaseResult<RedPackRecords>> callBack){
        HttpParams params = new HttpParams();
        params.put("hongbaoid", redPackId);
        params.put("qunid", groupId);
        PostRequest request = EasyHttp.post("/apphongbao/lingqulist")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Pages through records: type goes as leixing and page as pageNo, both passed through
     * unchanged.
     */
    public static void getPacketRecords(int type, int page,
                                        CallBack<ListResult<RedPackData>> callBack){
        HttpParams params = new HttpParams();
        params.put("leixing", type);
        params.put("pageNo", page);
        PostRequest request = EasyHttp.post("/apphongbaojiLu/list")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

    /**
     * Sends a card: userId goes under haoyouid, tecentCode under jieshoutengxunid, and type as
     * given.
     */
    public static void sendBusinessCard(String userId, String tecentCode, int type,
                                        CallBack<StringResult> callBack){
        HttpParams params = new HttpParams();
        params.put("haoyouid", userId);
        params.put("jieshoutengxunid", tecentCode);
        params.put("type", type);
        PostRequest request = EasyHttp.post("/apphaoyou/faSongMingPian")
                .params(params)
                .accessToken(true)
                .timeStamp(true);
        request.submit(callBack);
    }

}
