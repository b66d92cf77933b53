/*
 * A paged list of the user's addresses that also lets the caller pick one. getAddress asks ShopAPI
 * for page pageNo and appends the result to list, which also backs the adapter. Pull to refresh
 * and load more change pageNo before fetching. Each row can set the default, open the edit form,
 * or delete. After any change, and each time the screen becomes visible again, the list is cleared
 * and refetched from page 1. Tapping a row returns its bean to the caller as the activity result.
 */
package com.evberen.hotwheat.ui.modules.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter;
import com.evberen.hotwheat.utils.adapter.BaseViewHolder;
import com.tencent.tim.utils.ToastUtil;

import java.util.ArrayList;

public class AddressListActivit extends BaseActivity {

    SmartRefreshLayout refresh_layout;
    RecyclerView recyclerview;
    TextView tv_add_address;
    /**
     * The adapter draws this same list, so every reload clears it and notifies the adapter before
     * new pages are appended.
     */
    ArrayList<AddressBean> list = new ArrayList<>();
    BaseQuickAdapter<AddressBean, BaseViewHolder> baseQuickAdapter;

    /**
     * The page last requested; load more raises it before the request and a failed request lowers
     * it again.
     */
    int pageNo = 1;
    /**
     * True only until the first onStart, which skips its reload and leaves the first fetch to
     * customInitialize.
     */
    boolean isOne = true;

    public static void start(Activity context) {
        Intent intent = new Intent(context, AddressListActivit.class);
        // The caller gets request code 101 back, with the picked bean under "address_bean" when a
        // row was tapped.
        context.startActivityForResult(intent,101);
    }

    public AddressListActivit() {
        super(R.layout.activity_address_list);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        recyclerview = findViewById(R.id.recyclerview);
        refresh_layout = findViewById(R.id.refresh_layout);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        tv_add_address = findViewById(R.id.tv_add_address);
        tv_add_address.setOnClickListener(this::onViewClicked);
        baseQuickAdapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address, list) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address,item.getAddress()+item.getAddressmessage());
                // The default marker is selected only for a row whose getMoren() is 1.
                helper.getView(R.id.sel_mr).setSelected(item.getMoren() == 1);
                helper.getView(R.id.sel_mr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        // The loading view shown here is hidden in both callbacks of setAddressMR.
                        setAddressMR(item.getId()+"");
                    }
                });
                helper.getView(R.id.te_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddAddressActivit.start(mContext,item);
                    }
                });
                helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoading();
                        delAddress(item.getId()+"");
                    }
                });
            }
        };
        recyclerview.setAdapter(baseQuickAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With pageNo at 1, load more requests page 2; if that fails, onError sets pageNo
                // back to 1, so the next attempt asks for page 2 again.
                pageNo += 1;
                getAddress();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears the no-more-data state that finishLoadMoreWithNoMoreData set, so loading
                // more works again after a refresh.
                refresh_layout.resetNoMoreData();
                list.clear();
                baseQuickAdapter.notifyDataSetChanged();
                pageNo = 1;
                getAddress();
            }
        });

        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent();
            // position can index list directly because the adapter was built on this same list.
            intent.putExtra("address_bean",list.get(position));
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    @Override
    protected void customInitialize() {
        getAddress();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                AddAddressActivit.start(this,null);
                break;
        }
    }

    private void getAddress(){
        ShopAPI.getAddress(pageNo + "", new SimpleCallBack<ListResult<AddressBean>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The pageNo > 1 guard keeps the page at least 1. Both finish calls run because
                // the failed request may have come from either a refresh or a load more.
                if (pageNo > 1) pageNo -= 1;
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
            }

            @Override
            public void onSuccess(ListResult<AddressBean> data) {
                super.onSuccess(data);
                list.addAll(data.data);
                baseQuickAdapter.notifyDataSetChanged();
                refresh_layout.finishRefresh();
                // A next of -1 means the server has no further page. Load more is then switched
                // off until a refresh resets it, and the server's message is shown.
                if (data.next != -1) {
                    refresh_layout.finishLoadMore();
                } else {
                    refresh_layout.finishLoadMoreWithNoMoreData();
                    ToastUtil.toastShortMessage(data.msg);
                }
            }
        });
    }

    private void setAddressMR(String id){
        ShopAPI.setAddressMR(id, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(StringResult data) {
                super.onSuccess(data);
                ToastUtil.toastShortMessage(data.msg);
                hideLoading();
                // Reloads from page 1, so every row's default marker is redrawn from the server's
                // data.
                list.clear();
                baseQuickAdapter.notifyDataSetChanged();
                pageNo = 1;
                getAddress();
            }
        });
    }

    private void delAddress(String id){
        ShopAPI.delAddress(id, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(StringResult data) {
                super.onSuccess(data);
                hideLoading();
                ToastUtil.toastShortMessage(data.msg);
                list.clear();
                baseQuickAdapter.notifyDataSetChanged();
                pageNo = 1;
                getAddress();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to this screen, for example from the add or edit form, refetches from page 1
        // so that saved changes appear.
        if (!isOne){
            list.clear();
            baseQuickAdapter.notifyDataSetChanged();
            pageNo = 1;
            getAddress();
        }else {
            isOne = false;
        }
    }
}
