/*
 * Shows one order state's orders in a paged, pull-to-refresh list whose state comes from the
 * argument set by newInstance. A refresh clears the list and reloads page 1, while load-more
 * raises pageNo and appends the next page. Each row's two buttons act by state: opening a
 * customer-service chat with a prefilled message, copying the tracking code, paying through a
 * password dialog, or confirming receipt. The list, pageNo and the adapter are shared by all these
 * paths, and a successful payment or confirmation reloads through notifyData.
 */
package com.evberen.hotwheat.ui.modules.shop.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.ui.dialog.PaypassDialog;
import com.evberen.hotwheat.ui.modules.chat.ChatActivity;
import com.evberen.hotwheat.utils.TimeUtils;
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter;
import com.evberen.hotwheat.utils.adapter.BaseViewHolder;
import com.tencent.tim.bean.CustomerService;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.modules.chat.base.ChatInfo;
import com.tencent.tim.utils.ToastUtil;

import java.util.ArrayList;

public class MyOrderFragment extends BaseFragment {
    /**
     * Bundle key written by newInstance and read back in initView.
     */
    public static final String ORDER_TYPE = "order_type";
    /**
     * Order state sent with every list request; stays 1 if the argument carries no value.
     */
    int orderstate = 1;
    RecyclerView recyclerview;
    SmartRefreshLayout refresh_layout;
    BaseQuickAdapter<MyOrderBean, BaseViewHolder> baseQuickAdapter;
    /**
     * The same list object is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the rows, and item clicks index into it directly.
     */
    ArrayList<MyOrderBean> list=new ArrayList<>();
    /**
     * 1-based page number: raised before a load-more request and lowered again if that request
     * fails.
     */
    int pageNo=1;

    public MyOrderFragment() {
        super(R.layout.fragment_my_order);
    }
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ORDER_TYPE,type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View parentView) {
        recyclerview=parentView.findViewById(R.id.recyclerview);
        refresh_layout=parentView.findViewById(R.id.refresh_layout);
        orderstate=getArguments().getInt(ORDER_TYPE,1);

        recyclerview.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        // Passing list here makes it the adapter's backing data instead of a copy.
        baseQuickAdapter = new BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_order,list) {
            @Override
            protected void convert(BaseViewHolder helper, MyOrderBean item) {
                helper.setText(R.id.tv_orderCode,String.format("订单号：%s",item.getOrdercode()));
                helper.setText(R.id.tv_goodsTitle,item.getShangpinname());
                helper.setText(R.id.tv_goods_gg,String.format("规格：%s",item.getShangpinguige()));
                helper.setText(R.id.tv_money,String.format("¥%s",item.getMoney()));
                helper.setText(R.id.tv_numMoney,String.format("¥%s",item.getOrdermoney()));
                helper.setText(R.id.tv_num,String.format("X%s",item.getShuliang()));
                helper.setText(R.id.tv_time,String.format("%s",TimeUtils.getYMDhms(item.getCreatedate())));
                Glide.with(mContext)
                        .load(item.getZhupic())
                        .into((ImageView) helper.getView(R.id.iv));
                // Only states 1 to 4 set the status and button texts; any other value sets none of
                // them here.
                switch (item.getOrderstate()) {
                    case 1:
                        helper.setText(R.id.tv_orderType,"待支付");
                        helper.setText(R.id.tv_1,"取消订单");
                        helper.setText(R.id.tv_2,"立即支付");
                        break;
                    case 2:
                        helper.setText(R.id.tv_orderType,"待发货");
                        helper.setText(R.id.tv_1,"申请退款");
                        helper.setText(R.id.tv_2,"提醒发货");
                        break;
                    case 3:
                        helper.setText(R.id.tv_orderType,"待收货");
                        helper.setText(R.id.tv_1,"查看物流");
                        helper.setText(R.id.tv_2,"确认收货");
                        break;
                    case 4:
                        helper.setText(R.id.tv_orderType,"已收货");
                        helper.setText(R.id.tv_1,"查看物流");
                        helper.setGone(R.id.tv_2,false);
                        break;
                }
                // Listeners are set on every bind and capture this row's item, so a reused row
                // view acts on the order it now shows.
                helper.getView(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (item.getOrderstate()) {
                            case 1:
                                //取消订单
                                liaxiKeFu(String.format("订单号：%s   我要取消订单",item.getOrdercode()));
                                break;
                            case 2:
                                //申请退款
                                liaxiKeFu(String.format("订单号：%s   我要申请退款",item.getOrdercode()));
                                break;
                            case 3:
                            // States 3 and 4 both copy the tracking code.
                            case 4:
                                //查看物流
                                copy(item.getWuliucode());

                                break;
                        }
                    }
                });

                helper.getView(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // State 4 has no case here because its second button is hidden.
                        switch (item.getOrderstate()) {
                            case 1:
                                //立即支付
                                zhifu1(item);
                                break;
                            case 2:
                                //提醒发货
                                liaxiKeFu(String.format("订单号：%s   请尽快给我的订单发货",item.getOrdercode()));
                                break;
                            case 3:
                                //确认收货
                                shouHuo(item.getId()+"");
                                break;
                        }
                    }
                });
            }
        };
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNo++;
                // pageNo was raised first, so this requests the next page; getData lowers it again
                // on failure.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh always restarts from page 1.
                notifyData();
            }
        });
        recyclerview.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                OrderDetailsActivity.start(getLifecycleActivity(),list.get(position).getId()+"");
            }
        });

        // First load uses the initial pageNo of 1.
        getData();
    }

    /**
     * Confirms receipt of an order by id. Loading is shown before the request and hidden on both
     * outcomes; on success the server message is shown and the list reloads from page 1.
     */
    private void shouHuo(String id) {
        showLoading();
        ShopAPI.queRenShouHuo(id, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(StringResult t) {
                super.onSuccess(t);
                hideLoading();
                ToastUtil.toastShortMessage(t.msg);
                notifyData();
            }
        });
    }

    /**
     * Fetches one page for the current state and appends it. On error pageNo is rolled back only
     * above 1, so a failed page 3 returns it to 2 and the next load-more asks for 3 again. Both
     * finish calls run on either path to stop whichever indicator is active.
     */
    private void getData() {
        ShopAPI.getOrderList(orderstate, pageNo, new SimpleCallBack<ListResult<MyOrderBean>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (pageNo > 1) {
                    pageNo--;
                }
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
            }

            @Override
            public void onSuccess(ListResult<MyOrderBean> t) {
                super.onSuccess(t);
                // Appending means page 1 must follow a clear, as notifyData does, or rows would be
                // listed twice.
                list.addAll(t.data);
                baseQuickAdapter.notifyDataSetChanged();
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();

            }
        });
    }

    /**
     * Clears the rows and tells the adapter first, so it never shows stale positions. It then
     * resets to page 1 and fetches again; it is public so other code can force a reload.
     */
    public void notifyData() {
        list.clear();
        baseQuickAdapter.notifyDataSetChanged();
        pageNo=1;
        getData();
    }

    /**
     * Opens the payment-password dialog with the order total. Closing it with cancel, or with an
     * empty password, does nothing; otherwise the order is placed through xiadan.
     */
    private void zhifu1(MyOrderBean item) {
        PaypassDialog payDialog = new PaypassDialog(getLifecycleActivity())
                .setMoney(item.getOrdermoney()+"")
                .setOnCloseListener((payPass, cancel) -> {
                    if(cancel){
                        return;
                    }
                    if(TextUtils.isEmpty(payPass)){
                        return;
                    }
                    xiadan(payPass, item);
                });
        payDialog.show();
    }

    /**
     * Places a new order from the stored goods id, quantity, address id and spec, all as strings,
     * with the entered password and an empty string between them. The server message is always
     * shown, but the list reloads only when code is 0.
     */
    private void xiadan(String payPass, MyOrderBean item) {
        ShopAPI.xiadan(item.getShangpinid()+"",item.getShuliang()+"",item.getAddressid()+"",payPass,"",item.getShangpinguige()+"", new SimpleCallBack<BaseResult<String >>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(BaseResult<String> t) {
                super.onSuccess(t);
                ToastUtil.toastShortMessage(t.msg);
                if(t.code==0){
                    notifyData();
                }
            }
        });
    }
    /**
     * Opens a customer-service chat with msg prefilled. It returns silently if no service is
     * configured, and falls back to the official-service string when the service has no name.
     */
    private void liaxiKeFu(String msg){
        CustomerService service = AppConfigManager.getInstance().getService();
        if (service == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo(service.getAccount(), false);
        if (service.getName() != null) {
            chatInfo.setChatName(service.getName());
        } else {
            chatInfo.setChatName(getLifecycleActivity().getString(R.string.official_service));
        }
        chatInfo.setmChatMsg(msg);
        chatInfo.setKf(true);
        ChatActivity.start(getLifecycleActivity(), chatInfo);
    }
    /**
     * Puts the tracking code on the system clipboard and tells the user to look it up themselves.
     */
    private void copy(String wuliucode){
        ClipboardManager cm = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(wuliucode);
        ToastUtil.toastLongMessage("运单号已复制，请自行查询");
    }
}
