/*
 * Wraps the payment endpoints as static methods that each build one POST request and hand it to
 * EasyHttp with the caller's callback, so results arrive only through that callback. Each method
 * copies its arguments into request parameters under the server's field names, sets the
 * accessToken and timeStamp flags, and picks the response wrapper through the generic type:
 * StringResult, BaseResult of one bean, or ListResult of beans. The class keeps no state, so in
 * the two-step flows (card binding, card recharge) the caller must carry values from the first
 * call into its verification call.
 */
package com.evberen.hotwheat.data.remote;

import android.text.TextUtils;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.utils.DeviceUtils;
import com.evberen.hotwheat.bean.CardInfo;
import com.evberen.hotwheat.bean.OrderData;
import com.evberen.hotwheat.bean.RechargeParam;
import com.evberen.hotwheat.bean.TransferData;
import com.evberen.hotwheat.bean.VipSet;
import com.evberen.hotwheat.components.base.BaseApplication;
import com.tencent.tim.bean.BillData;
import com.tencent.tim.component.network.request.TransferParams;

import java.util.HashMap;

public class PaymentAPI {

    //转账
    public static void transferCash(TransferParams info, CallBack<StringResult> callBack){
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty treats both null and "" as empty, so the code field is then left out
        // rather than sent blank; for example, an allopatryCode of null yields a request with only
        // haoyouid, money, zhifumima and phonecode.
        if (!TextUtils.isEmpty(info.allopatryCode)){
            params.put("code", info.allopatryCode);
        }
        params.put("haoyouid", info.userID);
        params.put("money", info.money);
        params.put("zhifumima", info.paypass);
        // The device id is read from the application context on every call and sent as phonecode
        // in the same request as the payment password.
        String deviceId = DeviceUtils.getDeviceId(BaseApplication.getAppContext());
        params.put("phonecode", deviceId);
        // Every StringResult call in this class passes an empty data name except getBillTypeList,
        // which passes map; getTransferInfo and getCardInfo, which return BaseResult, name a field
        // instead.
        EasyHttp.<StringResult>post("/appzhuanzhang/zhuanzhang")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callBack);
    }

    //转账-第三方
    public static void transferCashThird(TransferParams info, CallBack<BaseResult<OrderData>> callBack){
        // Unlike transferCash, this variant sends no payment password, device id or code. It sends
        // the pay type instead and expects a BaseResult of OrderData rather than a StringResult.
        HttpParams params = new HttpParams();
        params.put("haoyouid", info.userID);
        params.put("money", info.money);
        params.put("paytype", info.payment);
        EasyHttp.<BaseResult<OrderData>>post("/appzhuanzhang/zhuanzhangSanFang")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callBack);
    }

    //查询转账信息
    public static void getTransferInfo(int transferId, CallBack<BaseResult<TransferData>> callBack){
        EasyHttp.<BaseResult<TransferData>>post("/appzhuanzhang/get")
                .params("zhuanzhangid", transferId)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("zhuanzhang")
                .submit(callBack);
    }

    //提现操作
    public static void makeWithdrawal(int cardId, float amount, String paypass, CallBack<StringResult> callBack) {
        // The card id, the amount and the payment password go out together in one request, and
        // none of them is checked locally before sending.
        HttpParams params = new HttpParams();
        params.put("yinhangkaid", cardId);
        params.put("money", amount);
        params.put("zhifumima", paypass);
        EasyHttp.<StringResult>post("/apptixian/shenQing")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callBack);
    }

    //账单类别列表
    public static void getBillTypeList(CallBack<StringResult> callBack) {
        // No parameters are sent, and the type list comes back in a StringResult under the data
        // name map rather than as a typed list.
        EasyHttp.<StringResult>post("/appshourumingxi/mingXiTypeList")
                .accessToken(true)
                .timeStamp(true)
                .setDataName("map")
                .submit(callBack);
    }

    //账单列表
    public static void getBillList(int type, int pageNo, CallBack<ListResult<BillData>> callBack) {
        // Each call fetches a single page for a single type, so the caller has to advance pageNo
        // to load more.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("pageNo", pageNo);
        EasyHttp.<ListResult<BillData>>post("/appshourumingxi/byTypeList")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callBack);
    }

    //银行卡列表
    public static void getCardList(CallBack<ListResult<CardInfo>> callBack){
        EasyHttp.<ListResult<CardInfo>>post("/appyinhangka/list")
                .accessToken(true)
                .timeStamp(true)
                .submit(callBack);
    }

    //银行卡详情
    public static void getCardInfo(int cardId, CallBack<BaseResult<CardInfo>> callBack) {
        EasyHttp.<BaseResult<CardInfo>>post("/appyinhangka/get")
                .params("yinhangkaid", cardId)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("yinhangka")
                .submit(callBack);
    }

    //删除银行卡
    public static void deleteCard(int cardId, CallBack<StringResult> callBack) {
        EasyHttp.<StringResult>post("/appyinhangka/del")
                .params("yinhangkaid", cardId)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callBack);
    }

    //绑定银行卡 - 下一步
    public static void bindBankCard(String name, String idNumber, String cardnum, String phone,
                                    CallBack<StringResult> callBack) {
        // This first binding step sends the four identity fields without any verification code.
        // bindCardVerify follows, and it takes the card id as a String rather than the int that
        // the other card methods here use.
        HttpParams params = new HttpParams();
        params.put("yinhangkahao", cardnum);
        params.put("shenfenzhenghao", idNumber);
        params.put("phone", phone);
        params.put("xingming", name);
        EasyHttp.<StringResult>post("/appyinhangka/bangDingYinHang")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callBack);
    }

    //绑定银行卡 - 最后一步（验证码验证）
    public static void bindCardVerify(String cardId, String verifyCode, String bankCode, CallBack<StringResult> callBack) {
        // Three chained params calls replace an HttpParams object. All three values are Strings,
        // and none is checked for null or empty here.
        EasyHttp.<StringResult>post("/appyinhangka/queRenBangDing")
                .params("yinhangkaid", cardId)
                .params("yzmcode", verifyCode)
                .params("bankCode", bankCode)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callBack);
    }

    //充值挡位列表
    public static void getRechargeConfig(CallBack<ListResult<RechargeParam>> callBack) {
        // Only this request and getVipSets in this class use accessToken(false).
        EasyHttp.<ListResult<RechargeParam>>post("/appchongzhi/canshu")
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }

    //手机充值
    public static void mobileRecharge(int payWay, int orderId, CallBack<BaseResult<OrderData>> callBack) {
        // Like transferCashThird and buyVip, this returns OrderData, here for a recharge entry
        // sent as chongzhiid together with the pay type.
        HttpParams params = new HttpParams();
        params.put("paytype", payWay);
        params.put("chongzhiid", orderId);
        EasyHttp.<BaseResult<OrderData>>post("/appchongzhi/chongzhiSanFang")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callBack);
    }

    //储蓄卡充值
    public static void orderRecharge(int cardId, int orderId, CallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("chongzhiid", orderId);
        // This is the first of the two card-recharge calls; orderRechargeVerify completes it with
        // an order id and a code.
        EasyHttp.<StringResult>post("/appchongzhi/chongzhione")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callBack);
    }

    //储蓄卡充值验证码确认
    public static void orderRechargeVerify(String orderId, String verifyCode, CallBack<StringResult> callBack) {
        // The order id is a String here while orderRecharge takes an int, and it is sent under
        // orderid rather than chongzhiid.
        EasyHttp.<StringResult>post("/appchongzhi/chongzhitwo")
                .params("orderid", orderId)
                .params("yzmcode", verifyCode)
                .accessToken(true)
                .timeStamp(true)
                .setDataName("")
                .submit(callBack);
    }

    //会员列表
    public static void getVipSets(CallBack<ListResult<VipSet>> callBack) {
        EasyHttp.<ListResult<VipSet>>post("/apphuiyuan/list")
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }

    //购买会员
    public static void buyVip(HashMap<String,String> map, CallBack<BaseResult<OrderData>> callBack) {
        // The map is passed straight through, so the caller decides every field name and value;
        // nothing here adds or checks keys.
        EasyHttp.<BaseResult<OrderData>>post("/apphuiyuan/buyHuiYuan")
                .params(map)
                .accessToken(true)
                .timeStamp(true)
                .submit(callBack);
    }

}
