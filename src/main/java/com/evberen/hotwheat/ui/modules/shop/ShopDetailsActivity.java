/*
 * Shows one product that arrives as a Goods extra. It fills a picture banner, price, title, sold
 * and stock counts, the default spec and the HTML description. It also fetches an address to
 * prefill delivery. Shared state is the selected spec, the address and the quantity. The stepper,
 * the spec dialog and the address result update this state, and the purchase button reads it.
 * Purchase copies the product and the selections into a ShopDetailsBean.ShangpinBean and opens
 * SubmitOrderActivity with it and the address. A separate button opens a customer-service chat
 * with the product pre-described.
 */
package com.evberen.hotwheat.ui.modules.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.view.ImageBannerAdapter;
import com.dalnoza.view.LoopBannerView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Goods;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.ui.dialog.GuiGeSelectDialog;
import com.evberen.hotwheat.ui.modules.address.AddressBean;
import com.evberen.hotwheat.ui.modules.address.AddressListActivit;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.evberen.hotwheat.ui.modules.shop.order.SubmitOrderActivity;
import com.evberen.hotwheat.ui.modules.web.WebViewUtils;
import com.tencent.tim.bean.CustomerService;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.utils.ToastUtil;

public class ShopDetailsActivity extends BaseActivity {

    LoopBannerView banner;
    TextView tv_shop_price;
    TextView tv_shop_title;
    TextView tv_shop_msg;
    /**
     * 数量
     */
    TextView shop_num;
    /**
     * 收货地址
     */
    TextView tv_address;
    TextView tv_guige;
    WebView webview;
    TextView tv_yunfei;

    /**
     * Quantity for the order. It starts at 1, the minus button never takes it below 1, and the
     * plus button has no upper limit.
     */
    int num=1;

    /**
     * Set from the intent in customInitialize. initData and several click cases dereference it.
     */
    Goods shopBean;

    /**
     * Selected spec. initData sets it to the first spec, and the spec dialog replaces it. Purchase
     * refuses while it is null.
     */
    Goods.ShangPinGuiGeListBean shangPinGuiGeListBean;


    public static void start(Context context, Goods goods) {
        Intent intent = new Intent(context, ShopDetailsActivity.class);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    public ShopDetailsActivity() {
        super(R.layout.activity_shop_details);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        banner = findViewById(R.id.banner);
        tv_shop_price = findViewById(R.id.tv_shop_price);
        tv_shop_title = findViewById(R.id.tv_shop_title);
        tv_shop_msg = findViewById(R.id.tv_shop_msg);
        shop_num = findViewById(R.id.shop_num);
        tv_address = findViewById(R.id.tv_address);
        tv_guige = findViewById(R.id.tv_guige);
        tv_yunfei = findViewById(R.id.tv_yunfei);
        webview = findViewById(R.id.webview);

        // Every button routes to onViewClicked, which switches on the view id.
        findViewById(R.id.shop_minus).setOnClickListener(this::onViewClicked);
        findViewById(R.id.shop_add).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_sel_address).setOnClickListener(this::onViewClicked);
        findViewById(R.id.ll_sel_guige).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_kefu).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_play).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_back).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {

        // initData must come after this assignment, because it reads shopBean throughout.
        shopBean = (Goods) getIntent().getSerializableExtra("goods");
        initData();
        getAddress();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_sel_address:
                AddressListActivit.start(this);
                break;
            case R.id.ll_sel_guige:
                // The dialog is built over the product's spec list. A close that is not a cancel
                // replaces the selection and its label.
                GuiGeSelectDialog dialog=new GuiGeSelectDialog(this,shopBean.getShangPinGuiGeList());
                dialog.setOnCloseListener((result, cancel) -> {
                    if (!cancel) {
                        shangPinGuiGeListBean = result;
                        tv_guige.setText(result.getGuigename());
                        // Keeps a string copy of the chosen spec id in step with
                        // shangPinGuiGeListBean.
                        ggId = shangPinGuiGeListBean.getId() + "";
                    }
                });
                dialog.show();
                break;
            case R.id.shop_add:
                num++;
                shop_num.setText(num+"");
                break;
            case R.id.shop_minus:
                // At 1, minus does nothing, so the quantity stays positive.
                if (num==1){
                    return;
                }
                num--;
                shop_num.setText(num+"");

                break;
            case R.id.tv_kefu:
                // Prefills the chat with the product name and id.
                liaxiKeFu(String.format("商品：%s   商品id：%s",shopBean.getName(),shopBean.getId()));
                break;
            case R.id.tv_play:
                    // Purchase needs both an address and a spec. If either is missing, a toast
                    // appears and nothing is submitted.
                    if (addressBean==null){
                        ToastUtil.toastLongMessage("请添加地址");
                        return;
                    }
                    if (shangPinGuiGeListBean==null){
                        ToastUtil.toastLongMessage("请选择规格");
                        return;
                    }

                    // Only id, main picture, name, money, spec and quantity are copied. The bean's
                    // other fields stay at their defaults.
                    ShopDetailsBean.ShangpinBean shangpinBean=new ShopDetailsBean.ShangpinBean();
                    shangpinBean.setId(shopBean.getId());
                    shangpinBean.setZhupic(shopBean.getMainPic());
                    shangpinBean.setName(shopBean.getName());
                    shangpinBean.setMoney(shopBean.getMoney());
                    // The spec name is copied only when it is non-empty. Otherwise gg stays null.
                    if (!TextUtils.isEmpty(shangPinGuiGeListBean.getGuigename())){
                        shangpinBean.setGg(shangPinGuiGeListBean.getGuigename());
                    }
                    shangpinBean.setGgId(shangPinGuiGeListBean.getId());
                    shangpinBean.setNum(num);

                    SubmitOrderActivity.start(this,shangpinBean,addressBean);

                break;
        }
    }
    /**
     * String form of the selected spec id, updated wherever the spec is set.
     */
    String ggId;

    /**
     *填充页面
     */
    public void initData() {
        //显示滚动图
        banner.setupAdapter(shopBean.getPicList(), new ImageBannerAdapter.ImageLoader() {
            // Each banner URI is loaded with Glide, bound to this activity.
            @Override
            public void loadImage(ImageView imageView, String uri) {
                Glide.with(ShopDetailsActivity.this).load(uri).into(imageView);
            }
        });
        tv_shop_price.setText(shopBean.getMoney() + "");
        tv_shop_title.setText(shopBean.getName());
        // For example, 120 sold and 30 in stock fill the two %s slots in that order.
        tv_shop_msg.setText(String.format("已售:%s件       库存:%s件", shopBean.getSaledCount(), shopBean.getQuantity()));

        // Preselecting the first spec lets the user buy without opening the dialog. With a null or
        // empty list, the selection stays null until the user picks one.
        if (shopBean.getShangPinGuiGeList() != null && shopBean.getShangPinGuiGeList().size() > 0) {
            shangPinGuiGeListBean = shopBean.getShangPinGuiGeList().get(0);
        }

        if (shangPinGuiGeListBean != null && !TextUtils.isEmpty(shangPinGuiGeListBean.getGuigename())) {
            Log.e("getGuigename", shangPinGuiGeListBean.getGuigename());
            tv_guige.setText(shangPinGuiGeListBean.getGuigename());
        }
        if (shangPinGuiGeListBean != null) {
            ggId = shangPinGuiGeListBean.getId() + "";
        }
        // The HTML description loads only when message is non-empty.
        if (!TextUtils.isEmpty(shopBean.getMessage())) {
            WebViewUtils.setH5Data(webview,shopBean.getMessage());
        }


    }

    /**
     * Null until getAddress succeeds with a non-empty list or an address comes back in
     * onActivityResult. Purchase is blocked while it is null.
     */
    AddressBean addressBean;

    /**
     * 获取默认地址
     */
    private void getAddress() {
        // The first entry of the result becomes the address. The label shows the two address parts
        // joined with no separator. Failure or an empty list leaves the address null.
        ShopAPI.getAddress("1", new SimpleCallBack<ListResult<AddressBean>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(ListResult<AddressBean> result) {
                super.onSuccess(result);
                if (result != null && result.data != null && result.data.size() > 0) {
                    addressBean = result.data.get(0);
                    tv_address.setText(addressBean.getAddress() + addressBean.getAddressmessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled. A null data intent keeps the current address.
        switch (requestCode) {
            case 101:
                if (data == null) {
                    return;
                }
                addressBean = (AddressBean) data.getSerializableExtra("address_bean");
                tv_address.setText(addressBean.getAddress() + addressBean.getAddressmessage());
                break;
        }
    }

    private void  liaxiKeFu(String msg){
        // If no customer-service config is available, the click does nothing.
        CustomerService service = AppConfigManager.getInstance().getService();

        if (service == null) return;
        ChatInfo info = new ChatInfo(service.getAccount(), false);
        // Falls back to the official_service string when the service has no name.
        if (service.getName() != null)
            info.setChatName(service.getName());
        else
            info.setChatName(getString(R.string.official_service));

        // The product description built in onViewClicked is attached to the chat info.
        info.setmChatMsg(msg);
        info.setKf(true);
        ChatActivity.start(this, info);

    }

}
