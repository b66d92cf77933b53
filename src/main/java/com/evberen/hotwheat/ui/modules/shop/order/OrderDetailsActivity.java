/*
 * Shows one shop order, fetched by id, and offers actions that depend on the order's state. start
 * puts the id into the intent, customInitialize reads it, and getData requests the details, stores
 * the order in orderBean and fills the views through initData. The copy button and both action
 * buttons read orderBean, so they do nothing until a fetch succeeds. Their captions and behaviour
 * switch on the same state codes, 1 to 4. Confirming receipt, or a successful purchase from the
 * dialog, calls getData again so the screen shows the new state.
 */
package com.evberen.hotwheat.ui.modules.shop.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.ui.dialog.PaypassDialog;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.evberen.hotwheat.utils.TimeUtils;
import com.tencent.tim.bean.CustomerService;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class OrderDetailsActivity  extends BaseActivity {


    TitleBarLayout mTitleBar;
    TextView tv_type;
    ImageView iv_type;
    TextView tv_name;
    TextView tv_phone;
    TextView tv_address;
    ImageView img_shop;
    TextView tv_shop_title;
    TextView tv_shop_gg;
    TextView tv_num;
    TextView tv_shop_price;
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView text6;
    TextView tv_order_money;
    TextView tv_1;
    TextView tv_2;
    /**
     * Order id from the intent extra "orderid", sent unchanged to the details request; it is null
     * if the activity was started without that extra.
     */
    String orderid;
    /**
     * Last order returned by getData; null until the first successful response, which is why every
     * click handler checks it first.
     */
    MyOrderBean orderBean;

    public OrderDetailsActivity() {
        super(R.layout.activity_order_detils);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mTitleBar = (TitleBarLayout) findViewById(R.id.about_title_bar);
        mTitleBar.setLeftIcon(R.drawable.vd_ic_back_white);
        mTitleBar.getMiddleTitle().setTextColor(Color.WHITE);
        tv_type = (TextView) findViewById(R.id.tv_type);
        iv_type = (ImageView) findViewById(R.id.iv_type);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        img_shop = (ImageView) findViewById(R.id.img_shop);
        tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
        tv_shop_gg = (TextView) findViewById(R.id.tv_shop_gg);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_shop_price = (TextView) findViewById(R.id.tv_shop_price);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);
        text4 = (TextView) findViewById(R.id.text4);
        text5 = (TextView) findViewById(R.id.text5);
        text6 = (TextView) findViewById(R.id.text6);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        // Copies the tracking number, and is ignored while no order is loaded.
        findViewById(R.id.copy).setOnClickListener(v -> {
            if(orderBean==null){
                return;
            }
            copy(orderBean.getWuliucode());
        });
        findViewById(R.id.tv_kf).setOnClickListener(v -> {
            // Opens the support chat with an empty message, unlike the state buttons, whose
            // messages name the order code.
            liaxiKeFu("");
        });

        // Left button, matching the caption set in initData: state 1 asks support to cancel, state
        // 2 asks support for a refund, and states 3 and 4 copy the tracking number. Any other
        // state does nothing.
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderBean==null){
                    return;
                }
                switch (orderBean.getOrderstate()){
                    case 1: //待支付
                        liaxiKeFu(String.format("订单号：%s   我要取消订单",orderBean.getOrdercode()));
                        break;
                    case 2: //待发货
                        liaxiKeFu(String.format("订单号：%s   我要申请退款",orderBean.getOrdercode()));
                        break;
                    case 3: //待收货
                    case 4: //已收货
                        copy(orderBean.getWuliucode());
                        break;
                }
            }
        });

        // Right button: state 1 opens the payment-password dialog, state 2 asks support to ship,
        // and state 3 confirms receipt by the order's numeric id. For example, an order with id 57
        // sends "57". Other states do nothing.
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(orderBean==null){
                    return;
                }
                switch (orderBean.getOrderstate()){
                    case 1: //待支付
                        zhifu1(orderBean);
                        break;
                    case 2: //待发货
                        liaxiKeFu(String.format("订单号：%s   请尽快给我的订单发货",orderBean.getOrdercode()));
                        break;
                    case 3: //待收货
                        shouHuo(orderBean.getId()+"");
                        break;
                }
            }
        });
    }

    /**
     * Launch helper; the id string is the only input this screen needs, and everything else comes
     * from the server.
     */
    public static void start(Context context, String orderid) {
        Intent starter = new Intent(context, OrderDetailsActivity.class);
        starter.putExtra("orderid", orderid);
        context.startActivity(starter);
    }

    @Override
    protected void customInitialize() {
        orderid = getIntent().getStringExtra("orderid");
        getData();
    }

    /**
     * Requests the details for orderid while a loading indicator is shown. On a network error it
     * only hides the indicator, so the views keep their previous content, which is the layout
     * defaults on the first load.
     */
    private void getData() {
        showLoading();
        ShopAPI.getOrderpDetails(orderid, new SimpleCallBack<BaseResult<OrderDetails>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseResult<OrderDetails> result) {
                super.onSuccess(result);
                hideLoading();
                // A refused request (no such order) has no data: its message is shown instead.
                if (!result.isSuccess() || result.data == null) {
                    ToastUtil.toastShortMessage(result.msg);
                    return;
                }
                // orderBean is replaced before initData, so the click handlers act on the freshly
                // loaded state.
                orderBean=result.data.getOrder();
                initData();
            }
        });
    }



    /**
     * Copies the loaded order into the views; it must run only after orderBean is set.
     */
    private void initData() {
        tv_name.setText(String.format("收货人：%s",orderBean.getShouhuoname()));

        tv_phone.setText(String.format("%s",orderBean.getShouhuophone()));

        tv_address.setText(String.format("%s%s",orderBean.getAddress(),orderBean.getAddressmessage()));

        text1.setText(String.format("订单编号：%s",orderBean.getOrdercode()));
        // TextUtils.isEmpty covers both null and "", so the waybill row is hidden whenever there
        // is no tracking number.
        if(TextUtils.isEmpty(orderBean.getWuliucode())){
            text2.setVisibility(View.GONE);
        }else{
            text2.setVisibility(View.VISIBLE);
            text2.setText(String.format("运单号：%s",orderBean.getWuliucode()));
        }

        text3.setText(String.format("下单时间：%s",TimeUtils.getYMDhms(orderBean.getCreatedate())));
        // Delivery and payment methods are fixed labels ("免邮" and "余额") and are not read from the
        // order.
        text4.setText(String.format("配送方式：%s","免邮"));
        text5.setText(String.format("支付方式：%s","余额"));
        // A null or empty remark is shown as "无".
        if(TextUtils.isEmpty(orderBean.getBeizhu())){
            text6.setText(String.format("备注：%s","无"));
        }else{
            text6.setText(String.format("备注：%s",orderBean.getBeizhu()));
        }

        // The main picture loads asynchronously into img_shop, with the request tied to this
        // activity.
        Glide.with(this).load(orderBean.getZhupic()).into(img_shop);

        tv_shop_title.setText(orderBean.getShangpinname());

        tv_shop_gg.setText(String.format("规格：%s",orderBean.getShangpinguige()));

        tv_num.setText(String.format("数量：X%s",orderBean.getShuliang()));
        tv_shop_price.setText(String.format("¥%s",orderBean.getMoney()));

        tv_order_money.setText(String.format("¥%s",orderBean.getOrdermoney()));

        // Sets the status label, both button captions and the status icon for states 1 to 4; any
        // other state leaves the layout's defaults.
        switch (orderBean.getOrderstate()){
            case 1: //待支付
                tv_type.setText("待支付");
                tv_1.setText("取消订单");
                tv_2.setText("立即支付");
                iv_type.setImageResource(R.mipmap.shop_dfk_white);
                break;
            case 2: //待发货
                tv_type.setText("待发货");
                tv_1.setText("申请退款");
                tv_2.setText("提醒发货");

                iv_type.setImageResource(R.mipmap.shop_dsh_white);
                break;
            case 3: //待收货
                tv_type.setText("待收货");
                tv_1.setText("查看物流");
                tv_2.setText("确认收货");

                iv_type.setImageResource(R.mipmap.shop_dfh_white);
                break;
            case 4: //已收货
                tv_type.setText("已收货");
                tv_1.setText("查看物流");
                // Received orders have no right-hand action, so the button is hidden.
                tv_2.setVisibility(View.GONE);

                iv_type.setImageResource(R.mipmap.grzx_dingdan_icon5);
                break;
        }
    }

    /**
     * Opens a support chat with the service account from the app config, pre-filling msg, and
     * returns silently when no service is configured. The chat title is the service's name, or the
     * official_service string when the name is null.
     */
    private void liaxiKeFu(String msg) {
        CustomerService service = AppConfigManager.getInstance().getService();
        if (service == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo(service.getAccount(), false);
        if (service.getName() != null) {
            chatInfo.setChatName(service.getName());
        } else {
            chatInfo.setChatName(getString(R.string.official_service));
        }
        chatInfo.setmChatMsg(msg);
        chatInfo.setKf(true);
        ChatActivity.start(this, chatInfo);
    }

    /**
     * Asks for the payment password and shows the order total. The listener returns early when its
     * flag is true, so only the other case with a non-empty password reaches xiadan.
     */
    private void zhifu1(MyOrderBean item) {
        PaypassDialog et_title = new PaypassDialog(this)
                .setMoney("" + item.getOrdermoney())
                .setOnCloseListener((payPass, cancel_or_confirm) -> {
                    if (cancel_or_confirm) return;
                    if (!TextUtils.isEmpty(payPass)) {
                        xiadan(payPass, item);
                    }
                });
        et_title.show();
    }

    /**
     * Submits a purchase built from the order's product id, quantity, address id and spec, each
     * made into a string by concatenation with "", together with the password; the fifth argument
     * is sent empty. The server message is always shown, and a reply with code 0 reloads the
     * details. A network error shows the generic network-error message.
     */
    private void xiadan(String payPass, MyOrderBean item) {
        ShopAPI.xiadan("" + item.getShangpinid(), "" + item.getShuliang(),
                "" + item.getAddressid(), payPass, "",
                "" + item.getShangpinguige()
                , new SimpleCallBack<BaseResult<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.toastLongMessage(R.string.msg_network_error);
                    }

                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        super.onSuccess(result);
                        ToastUtil.toastShortMessage(result.msg);
                        if (result.code == 0) {
                            getData();
                        }
                    }
                });
    }

    /**
     * Confirms receipt of the order. Reloads details after any successful response, whatever its
     * code.
     */
    private void shouHuo(String id) {

        showLoading();

        ShopAPI.queRenShouHuo(id,
                new SimpleCallBack<StringResult>() {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(StringResult result) {
                        super.onSuccess(result);
                        hideLoading();

                        ToastUtil.toastShortMessage(result.msg);
                        getData();
                    }
                });

    }

    /**
     * Puts the tracking number on the system clipboard and confirms with a toast, whatever the
     * value.
     */
    private void copy(String wuliucode) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(wuliucode);
        ToastUtil.toastLongMessage("运单号已复制");
    }


}
