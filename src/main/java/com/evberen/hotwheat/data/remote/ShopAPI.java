/*
 * Serves the shop side in two ways. Static request methods POST to the shop, address, order and
 * bank-list endpoints through EasyHttp and deliver their results to the caller's callback. Static
 * builders return page URLs under the shop base URL, with the current user token attached as a
 * query parameter. Every request method fills its parameters and sets timeStamp(true), and only
 * the paged getGoodsList sets accessToken(true). The URL builders read the token from
 * AccountManager at each call, so a URL string built earlier keeps whatever token was current at
 * that moment.
 */
package com.evberen.hotwheat.data.remote;

import android.text.TextUtils;

import com.dalnoza.rxhttp.EasyHttp;
import com.dalnoza.rxhttp.api.ApiURL;
import com.dalnoza.rxhttp.callback.CallBack;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.HttpParams;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.rxhttp.utils.HttpUtil;
import com.evberen.hotwheat.bean.Banner;
import com.evberen.hotwheat.bean.Classification;
import com.evberen.hotwheat.bean.Goods;
import com.evberen.hotwheat.ui.modules.address.AddressBean;
import com.evberen.hotwheat.ui.modules.payment.BindKHHBean;
import com.evberen.hotwheat.ui.modules.shop.ShopDetailsBean;
import com.evberen.hotwheat.ui.modules.shop.order.MyOrderBean;
import com.evberen.hotwheat.ui.modules.shop.order.OrderDetails;
import com.evberen.hotwheat.ui.modules.shop.order.OrderStateBean;
import com.evberen.hotwheat.ui.modules.shop.order.PreOrderBean;
import com.tencent.tim.component.account.AccountManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class ShopAPI {

    /**
     * 获取banner列表
     */
    public static void getBannerList(SimpleCallBack<ListResult<Banner>> callBack){
        // leixing is fixed at 1 for every banner request.
        EasyHttp.<ListResult<Banner>>post("/shop/applunbotu/list")
                .params("leixing",1)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }

    /**
     * 获取分类列表
     */
    public static void getClassifications(SimpleCallBack<ListResult<Classification>> callBack){
        // This call sends no parameters at all.
        EasyHttp.<ListResult<Classification>>post("/shop/appshangpin/leixinglist")
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }

    /**
     * 获取商品列表
     */
    public static void getGoodsList(CallBack<ListResult<Goods>> callBack){
        // This always asks for page 1 with leixing and name sent as empty strings, making it field
        // for field the same request as getSearchGoodsList("").
        HttpParams params = new HttpParams();
        params.put("pageNo",1);
        params.put("leixing","");
        params.put("name", "");
        EasyHttp.<ListResult<Goods>>post("/shop/appshangpin/list")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 获取商品列表
     */
    public static void getGoodsList(int pageNo, int leixing, SimpleCallBack<ListResult<Goods>> callBack){
        // Unlike the no-argument overload, this one sends no name field, puts leixing as an int,
        // and is the only request in this class made with accessToken(true).
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNo);
        params.put("leixing",leixing);
        EasyHttp.<ListResult<Goods>>post("/shop/appshangpin/list")
                .params(params)
                .accessToken(true)
                .timeStamp(true)
                .submit(callBack);
    }

    /**
     * 获取搜索后的商品列表
     */
    public static void getSearchGoodsList(String name, SimpleCallBack<ListResult<Goods>> callBack){
        // pageNo is pinned at 1, so this method cannot request search results beyond the first
        // page.
        HttpParams params = new HttpParams();
        params.put("pageNo",1);
        params.put("leixing","");
        params.put("name", name);
        EasyHttp.<ListResult<Goods>>post("/shop/appshangpin/list")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 获取搜索url
     */
    public static String getSearchURL(){
        // The token is read fresh on every call and added alongside leixing, which is fixed to
        // "2". If getUserToken returns null, the resulting query depends on createUrlFromParams.
        String token = AccountManager.instance().getUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("leixing", "2");
        return HttpUtil.createUrlFromParams(ApiURL.getBaseShopURL(), "/pages/my/sousuo/sousuo", params);
    }
    /**
     * 获取分类url
     */
    public static String getClassifyURL(){
        // The token is the only query parameter here.
        String token = AccountManager.instance().getUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return HttpUtil.createUrlFromParams(ApiURL.getBaseShopURL(), "/pages/tabbar/fenlei/fenlei", params);
    }
    /**
     * 获取分类详情url
     */
    public static String getClassifyURL(Classification data){
        // data must not be null, since its id and name are read directly. The id is turned into
        // text with String.valueOf, while the name is put exactly as returned.
        String token = AccountManager.instance().getUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", String.valueOf(data.getId()));
        params.put("name", data.getName());
        return HttpUtil.createUrlFromParams(ApiURL.getBaseShopURL(), "/pages/my/type/type", params);
    }
    /**
     * 获取商品详情url
     */
    public static String getGoodsURL(Goods data){
        // Here leixing comes from the goods' classify id, not from a fixed value as in
        // getSearchURL.
        String token = AccountManager.instance().getUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", String.valueOf(data.getId()));
        params.put("leixing", String.valueOf(data.getClassifyId()));
        return HttpUtil.createUrlFromParams(ApiURL.getBaseShopURL(), "/pages/my/spxiangqing/spxiangqing", params);
    }
    /**
     * 获取我的订单url
     */
    public static String getMyOrdersURL(int type){
        // type is sent as text under the key id.
        String token = AccountManager.instance().getUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id",String.valueOf(type));
        return HttpUtil.createUrlFromParams(ApiURL.getBaseShopURL(), "/pages/my/dingdan/dingdan", params);
    }
    /**
     * 获取我的地址url
     */
    public static String getMyAddressesURL(){
        String token = AccountManager.instance().getUserToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        return HttpUtil.createUrlFromParams(ApiURL.getBaseShopURL(), "/pages/my/dizhi/dizhi", params);
    }
    /**
     * 获取商品详情
     */
    public static void getShopDetails(String id, SimpleCallBack<BaseResult<ShopDetailsBean>> callBack) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        EasyHttp.<BaseResult<ShopDetailsBean>>post("/shop/appshangpin/get")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 新建/修改 地址
     */
    public static void getAddAddress(String id,String name,
                                     String phone,String address,
                                     String addressmessage,
                                     SimpleCallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        // TextUtils.isEmpty covers both null and "", so an empty id sends only the four address
        // fields to the save endpoint, while a non-empty id is added as well.
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("addressmessage", addressmessage);
        EasyHttp.<StringResult>post("/shop/appuseraddress/save")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 获取地址
     */
    public static void getAddress(String pageNo, SimpleCallBack<ListResult<AddressBean>> callBack) {
        HttpParams params = new HttpParams();
        // pageNo is a String here, unlike the int page numbers elsewhere in this class, and is put
        // unchanged.
        params.put("pageNo", pageNo);
        EasyHttp.<ListResult<AddressBean>>post("/shop/appuseraddress/list")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 设置默认地址
     */
    public static void setAddressMR(String id, SimpleCallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        EasyHttp.<StringResult>post("/shop/appuseraddress/updateMoRen")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 删除地址
     */

    public static void delAddress(String id, SimpleCallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        // The single id String is sent under the key idArray, whatever it contains.
        params.put("idArray", id);
        EasyHttp.<StringResult>post("/shop/appuseraddress/del")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 地址的下单状态
     */
    public static void xiadanstate(String id, SimpleCallBack<BaseResult<OrderStateBean>> callBack) {
        HttpParams params = new HttpParams();
        params.put("addressid", id);
        EasyHttp.<BaseResult<OrderStateBean>>post("/shop/apporder/xiadanstate")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * 下预定单，获取订单价格相关
     */
    public static void yudingdan(String shangpinid,String shuliang,SimpleCallBack<BaseResult<PreOrderBean>> callBack) {
        // The goods id and the quantity are both Strings and are sent unchanged. The PreOrderBean
        // comes back before xiadan is called with the same two values.
        HttpParams params = new HttpParams();
        params.put("shangpinid", shangpinid);
        params.put("shuliang", shuliang);
        EasyHttp.<BaseResult<PreOrderBean>>post("/shop/apporder/yudingdan")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     *下单
     */
    public static void xiadan(String shangpinid, String shuliang,String addressid,String jiaoyipass,String beizhu,String shangpinguige, SimpleCallBack<BaseResult<String>> callBack) {
        // All six fields are put unconditionally, so a null or empty remark or spec is still added
        // as a key. jiaoyipass carries the trade password in the same request as the address id.
        HttpParams params = new HttpParams();
        params.put("shangpinid", shangpinid);
        params.put("shuliang", shuliang);
        params.put("addressid", addressid);
        params.put("jiaoyipass", jiaoyipass);
        params.put("beizhu", beizhu);
        params.put("shangpinguige", shangpinguige);
        EasyHttp.<BaseResult<String>>post("/shop/apporder/xiadan")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     *获取开户行列表
     */
    public static void getYingHangKaListInfo(int pageNo, String name, SimpleCallBack<ListResult<BindKHHBean>> callBack) {
        // This sits in ShopAPI but calls the /appyinhangka path. name is sent as bankname, next to
        // an int pageNo.
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNo);
        params.put("bankname", name);
        EasyHttp.<ListResult<BindKHHBean>>post("/appyinhangka/yingHangKaListInfo")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     *获取我的订单列表
     */
    public static void getOrderList(int orderstate,int pageNo, SimpleCallBack<ListResult<MyOrderBean>> callBack) {
        // orderstate and pageNo are ints put directly, and the ORDER constants at the end of this
        // class hold the values 0 to 3.
        HttpParams params = new HttpParams();
        params.put("pageNo", pageNo);
        params.put("orderstate", orderstate);
        EasyHttp.<ListResult<MyOrderBean>>post("/shop/apporder/list")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     *确认收货
     */
    public static void queRenShouHuo(String id, SimpleCallBack<StringResult> callBack) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        EasyHttp.<StringResult>post("/shop/apporder/queRenShouHuo")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     *订单详情
     */
    public static void getOrderpDetails(String id, SimpleCallBack<BaseResult<OrderDetails>> callBack) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        EasyHttp.<BaseResult<OrderDetails>>post("/shop/apporder/get")
                .params(params)
                .accessToken(false)
                .timeStamp(true)
                .submit(callBack);
    }
    /**
     * SOURCE retention means the compiler drops the annotation, so it never reaches the class
     * file. It declares no members or value list, so it does not restrict which ints a parameter
     * takes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {}
    /**
     * These are four plain int constants from 0 to 3 declared next to OrderType. Any method here
     * that takes an int order value also accepts numbers outside this range.
     */
    public static final int ORDER_ALL = 0;
    public static final int ORDER_UNDELIVERED = 1;
    public static final int ORDER_UNRECEIVED = 2;
    public static final int ORDER_RECEIVED = 3;

}
