/*
 * Binds each Goods item into an item_shop row: the name, a stock and sold-count line, the price
 * after a yuan sign, and the main picture loaded by Glide with rounded corners.
 */
package com.evberen.hotwheat.ui.modules.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Goods;
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter;
import com.evberen.hotwheat.utils.adapter.BaseViewHolder;

import java.util.ArrayList;

/**
 * 商品适配器
 */
public class ShopAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ShopAdapter(ArrayList<Goods> data) {
        super(R.layout.item_shop, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Goods listBean) {

        helper.setText(R.id.tv_shop_title, listBean.getName()); //商品标题

        // Each %s takes the string form of its value, so a quantity of 10 and a sold count of 3
        // give "库存:10件    已售:3件".
        helper.setText(R.id.tv_shop_msg, String.format("库存:%s件    已售:%s件", listBean.getQuantity(), listBean.getSaledCount()));//库存与销量


        helper.setText(R.id.tv_shop_price, String.format("￥%s", listBean.getMoney()));  //商品金额

        helper.setText(R.id.tv_shop_title, listBean.getName());   //商品名称

        // Glide loads the image asynchronously into the row's ImageView, and RoundedCorners(5)
        // rounds the corners with a 5-pixel radius.
        Glide.with(mContext).load(listBean.getMainPic()).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into((ImageView) helper.getView(R.id.img_shop));
    }
}
