/*
 * Lists the shop's goods in a three-column grid, filtered by one classification. Above the grid is
 * a horizontal row of classification tabs. The fields page and nowId are shared state: tab taps,
 * pull-to-refresh and load-more change them, then call getData. getData fetches that page for that
 * classification and appends to or replaces dataList. The starting classification comes from the
 * "id" extra. If there is none, the first classification returned by getShopType is used.
 */
package com.evberen.hotwheat.ui.modules.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Classification;
import com.evberen.hotwheat.bean.Goods;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter;
import com.evberen.hotwheat.utils.adapter.BaseViewHolder;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;

/**
 * 商城的全部商品界面
 */
public class ShopAllActivty extends BaseActivity {


    TitleBarLayout mTitleBar;
    RecyclerView recycler_type;
    SmartRefreshLayout refresh_layout;
    RecyclerView recyclerview;
    /**
     * The same list is handed to shopAdapter and read by item clicks. getData mutates it in place
     * and then notifies the adapter.
     */
    ArrayList<Goods> dataList=new ArrayList<>();
    BaseQuickAdapter<Goods,BaseViewHolder> shopAdapter;
    /**
     * 当前页数
     */
    int page=1;
    /**
     * 当前类型id
     */
    int nowId;

    /**
     * The id selects the starting classification tab. Passing -1 behaves the same as passing
     * nothing.
     */
    public static void start(Context context, int id) {
        Intent intent= new Intent(context, ShopAllActivty.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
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

    public ShopAllActivty() {
        super(R.layout.activity_shop_all);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        mTitleBar= findViewById(R.id.about_title_bar);
        recycler_type=findViewById(R.id.recycler_type);
        refresh_layout=findViewById(R.id.refresh_layout);
        recyclerview=findViewById(R.id.recyclerview);
        shopAdapter=new BaseQuickAdapter<Goods,BaseViewHolder>(R.layout.item_shop_all,dataList){
            @Override
            protected void convert(BaseViewHolder helper, Goods item) {
                helper.setText(R.id.tv_title,item.getName());
                // mContext here is the adapter's own field.
                Glide.with(mContext).load(item.getMainPic()).into((ImageView) helper.getView(R.id.img));
            }
        };
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList directly, so the adapter and dataList must stay
                // the same list.
                ShopDetailsActivity.start(ShopAllActivty.this,dataList.get(position));
            }
        });
        recyclerview.setLayoutManager(new GridLayoutManager(this,3));
        recyclerview.setAdapter(shopAdapter);

        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onError steps it back if that page
                // fails.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the old goods instead of appending.
                page=1;
                getData();
            }
        });
    }

    @Override
    protected void customInitialize() {
         // A missing extra yields -1. Goods load right away only when an id was given.
         // Classifications load in every case so that the tab row appears.
         nowId=getIntent().getIntExtra("id",-1);
        if (nowId!=-1){
            getData();
        }
        getShopType() ;
    }

    /**
     * 获取所有商品分类
     */
    private void getShopType() {
        ShopAPI.getClassifications(new SimpleCallBack<ListResult<Classification>>() {
            @Override
            public void onSuccess(ListResult<Classification> result) {
                super.onSuccess(result);
                // This runs only when no id came in. The first classification becomes current and
                // its goods load; an empty data list leaves nowId unset and loads nothing.
                if ( nowId==-1 && !result.data.isEmpty()){
                    nowId=result.data.get(0).mId;
                    getData();
                }
                // The tab adapter is rebuilt each time classifications load, over result.data.
                BaseQuickAdapter<Classification, BaseViewHolder> baseQuickAdapter=new BaseQuickAdapter<Classification, BaseViewHolder>(R.layout.item_shop_type_all,result.data) {
                    @Override
                    protected void convert(BaseViewHolder helper, Classification item) {
                        helper.setText(R.id.text,item.mName);
                        // The tab that matches nowId gets the primary colour and its indicator
                        // view. All other tabs get the grey colour with the indicator hidden.
                        if (nowId==item.getId()){
                            helper.setTextColor(R.id.text,getResources().getColor(R.color.colorPrimary));
                            helper.setVisible(R.id.view,true);
                        }else {
                            helper.setTextColor(R.id.text,getResources().getColor(R.color.color_single_333333));
                            helper.setVisible(R.id.view,false);
                        }

                    }
                } ;
                baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A tap makes that tab current and redraws every tab so the highlight
                        // moves. It then restarts at page 1 so the grid shows only the new
                        // classification.
                        nowId=result.data.get(position).mId;
                        adapter.notifyDataSetChanged();
                        page=1;
                        getData();
                    }
                });
                recycler_type.setLayoutManager(new LinearLayoutManager(ShopAllActivty.this,LinearLayoutManager.HORIZONTAL,false));
                recycler_type.setAdapter(baseQuickAdapter);

            }
        });

    }

    /**
     * 获取商品列表
     */
    private void getData() {

        // Captures the page this request is for. For example, if load-more moves page to 3 and
        // that call fails while page is still 3, page goes back to 2. The next load-more then asks
        // for 3 again. If a refresh has already reset page to 1, the rollback is skipped.
        final int requestPage=page;
        ShopAPI.getGoodsList(page,  nowId,new SimpleCallBack<ListResult<Goods>>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                if (requestPage>1 && page==requestPage){
                    page=requestPage-1;
                }
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
            }

            @Override
            public void onSuccess(ListResult<Goods> result) {
                super.onSuccess(result);
                hideLoading();
                // The choice between clearing and appending uses the page field as it stands when
                // the response arrives.
                if (page==1){
                    dataList.clear();
                }
                dataList.addAll(result.data);
                shopAdapter.notifyDataSetChanged();
                // Both indicators are stopped whichever one started the request, so neither keeps
                // spinning.
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
            }
        });


    }
}
