/*
 * Confirms and pays for a single product purchase. start passes the chosen product and a delivery
 * address as intent extras, and customInitialize reads them and fills the summary. The address can
 * be replaced through the address list, whose reply arrives in onActivityResult. Tapping pay runs
 * a chain: check for a payment password, request a pre-order price, ask for the password, then
 * place the order and open the success screen. Each step runs in the previous step's success
 * callback, so a failure stops the chain at that point with a toast.
 */
package com.evberen.hotwheat.ui.modules.shop.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.PaymentAPI;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.ui.dialog.PaypassDialog;
import com.evberen.hotwheat.ui.modules.address.AddressBean;
import com.evberen.hotwheat.ui.modules.address.AddressListActivit;
import com.evberen.hotwheat.ui.modules.mine.PasswordActivity;
import com.evberen.hotwheat.ui.modules.shop.PaySuccessActivity;
import com.evberen.hotwheat.ui.modules.shop.ShopDetailsBean;
import com.evberen.hotwheat.ui.modules.web.WebActivityHtmlActivity;
import com.tencent.tim.component.network.api.UserAPI;
import com.tencent.tim.utils.ToastUtil;

public class SubmitOrderActivity extends BaseActivity {


    TextView tv_name;
    TextView tv_phone;
    TextView tv_address;
    TextView tv_num;
    ImageView img_shop;
    TextView tv_shop_title;
    TextView tv_shop_gg;
    TextView tv_shop_price;
    TextView tv_order_price;

    /**
     * The product being bought, including its quantity and spec; read from the intent and never
     * replaced afterwards.
     */
    ShopDetailsBean.ShangpinBean shangpinBean;
    /**
     * Delivery address; it starts as the intent's value and is replaced when another address is
     * chosen, so xiadan sends the latest id.
     */
    AddressBean addressBean;

    public SubmitOrderActivity() {
        super(R.layout.activity_submit_order);
    }

    public static void start(Context context, ShopDetailsBean.ShangpinBean shangpinBean, AddressBean addressBean) {
        Intent starter = new Intent(context, SubmitOrderActivity.class);
        starter.putExtra("shangpinBean", shangpinBean);
        starter.putExtra("addressBean", addressBean);
        context.startActivity(starter);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_num = (TextView) findViewById(R.id.tv_num);
        img_shop = (ImageView) findViewById(R.id.img_shop);
        tv_shop_title = (TextView) findViewById(R.id.tv_shop_title);
        tv_shop_gg = (TextView) findViewById(R.id.tv_shop_gg);
        tv_shop_price = (TextView) findViewById(R.id.tv_shop_price);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        findViewById(R.id.ll_sel_address).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_play).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {
        Intent intent = getIntent();
        // start must supply both extras, because the lines below read them without a null check.
        addressBean = (AddressBean) intent.getSerializableExtra("addressBean");
        shangpinBean = (ShopDetailsBean.ShangpinBean) intent.getSerializableExtra("shangpinBean");

        tv_name.setText("收货人："+addressBean.getName());
        tv_phone.setText(addressBean.getPhone());
        tv_address.setText(addressBean.getAddress()+addressBean.getAddressmessage());

        tv_shop_title.setText(shangpinBean.getName());
        tv_shop_gg.setText(shangpinBean.getGg());
        tv_shop_price.setText(String.format("￥%s",shangpinBean.getMoney()));
        tv_num.setText(String.format("x%s",shangpinBean.getNum()));
        // The total is computed locally for display only, as price times quantity; for example, a
        // price of 20 and a quantity of 3 give 60. The amount charged comes from the pre-order
        // reply.
        tv_order_price.setText(String.format("￥%s",shangpinBean.getMoney()*shangpinBean.getNum()));

        Glide.with(this).load(shangpinBean.getZhupic()).into(img_shop);
    }

    /**
     * The address row opens the address list. Pay first asks the server whether a payment password
     * is set. A data value of 1 starts the pre-order. Any other value opens the password screen
     * with arguments 2 and 0 so the user can set one first. A non-zero code shows the server
     * message, if there is one.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sel_address:
                AddressListActivit.start(SubmitOrderActivity.this);
                break;
            case R.id.tv_play:
                UserAPI.getPayPassState(new SimpleCallBack<BaseResult<Integer>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.toastLongMessage(R.string.msg_network_error);
                    }

                    @Override
                    public void onSuccess(BaseResult<Integer> result) {
                        super.onSuccess(result);
                        if (result.code == 0) {
                            if (result.data == 1) {
                                yudingdan();
                            } else {
                                PasswordActivity.startForResult(SubmitOrderActivity.this, 2, 0);
                            }
                        } else {
                            if (!TextUtils.isEmpty(result.msg)) {
                                ToastUtil.toastLongMessage(result.msg);
                            }
                        }

                    }
                });


                break;
        }
    }


    public void payWithCard(int rechargeId) {
        PaymentAPI.orderRecharge(0, 1, new SimpleCallBack<StringResult>() {
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            public void onSuccess(StringResult result) {

                super.onSuccess(result);
                if (result.isSuccess()) {
                    WebActivityHtmlActivity.start(SubmitOrderActivity.this, "商品购买", result.customInfos.get("orderhtml"));
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }
            }
        });
    }


    /**
     * Asks the server to price the product id and quantity. On code 0 the returned money string
     * goes to the password dialog, so the amount shown there comes from the server and not from
     * the local total.
     */
    private void yudingdan() {
        ShopAPI.yudingdan("" + shangpinBean.getId(),
                "" + shangpinBean.getNum()
                , new SimpleCallBack<BaseResult<PreOrderBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtil.toastLongMessage(R.string.msg_network_error);
                    }

                    @Override
                    public void onSuccess(BaseResult<PreOrderBean> result) {
                        super.onSuccess(result);
                        if (result.code == 0) {
                            showPopPay(result.data.getMoney());
                        }else{
                            ToastUtil.toastShortMessage(result.msg);
                        }
                    }
                });
    }


    /**
     * Shows the password dialog for the pre-order amount. A true flag from the listener closes it
     * without paying, and an empty password is ignored.
     */
    private void showPopPay(String money) {
        PaypassDialog et_title = new PaypassDialog(this)
                .setMoney(money)
                .setOnCloseListener((payPass, cancel_or_confirm) -> {
                    if (cancel_or_confirm) return;
                    if (!TextUtils.isEmpty(payPass)) {
                        xiadan(payPass, money);
                    }
                });
        et_title.show();
    }


    /**
     * Places the order with the product id, quantity, current address id, password and spec; the
     * fifth argument is sent empty. The server message is always shown. On code 0 the success
     * screen receives the amount and the returned data, and this screen finishes, so going back
     * does not reopen a paid order.
     */
    private void xiadan(String payPass, String money) {
        ShopAPI.xiadan("" + shangpinBean.getId(), "" + shangpinBean.getNum(),
                "" + addressBean.getId(), payPass, "",
                "" + shangpinBean.getGg()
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
                            // The reply's data is the paid order's id.
                            PaySuccessActivity.start(SubmitOrderActivity.this, money, result.data);
                            finish();
                        }
                    }
                });
    }


    /**
     * Only request code 101 is handled, and only when the reply carries an "address_bean" extra;
     * that address replaces addressBean and refreshes the three address views. Other request
     * codes, including 2 from the password screen, are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                if (data == null) return;
                if (data.getSerializableExtra("address_bean") == null) {
                    return;
                }
                addressBean = ((AddressBean) data.getSerializableExtra("address_bean"));
                tv_name.setText("收货人："+addressBean.getName());
                tv_phone.setText(addressBean.getPhone());
                tv_address.setText(addressBean.getAddress()+addressBean.getAddressmessage());

                break;
        }
    }


}
