/*
 * Lets the user type a keyword, search goods on the server and open a result's detail screen.
 * bindViews looks up the views, builds the result adapter and adds a text watcher that swaps the
 * hint for the submit button once the input is non-empty. customInitialize then sets the title and
 * hint texts on those bound views. A submit click goes through onViewClicked to search, and a
 * successful search replaces the adapter's data. After creation the keyboard is opened on the
 * input.
 */
package com.evberen.hotwheat.ui.modules.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.Goods;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter;
import com.evberen.hotwheat.utils.adapter.BaseViewHolder;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class ShopSearchActivity extends BaseActivity {

    /**
     * Holds only the latest search's results; each successful search replaces them rather than
     * appending, and the item click indexes into this data.
     */
    BaseQuickAdapter<Goods, BaseViewHolder> baseQuickAdapter;
    TitleBarLayout mTitleBarLayout;
    EditText mEtInput;
    TextView mTvHint;
    TextView mSubmit;
    RecyclerView recyclerview;


    public ShopSearchActivity() {
        super(R.layout.activity_shop_search);
    }

    /**
     * Starts the screen with no extras, since the keyword is entered on the screen itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBarLayout = findViewById(R.id.search_title_bar);
        mEtInput = findViewById(R.id.search_input);
        mTvHint = findViewById(R.id.search_input_hint);
        mSubmit = findViewById(R.id.search_btn_submit);
        recyclerview = findViewById(R.id.recyclerview);
        // Routes the submit click into onViewClicked, which checks the view id before acting.
        mSubmit.setOnClickListener(this::onViewClicked);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (baseQuickAdapter = new BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_search_goods) {
            @Override
            protected void convert(BaseViewHolder helper, Goods listBean) {
                helper.setText(R.id.tv_shop_title, listBean.getName());
                // Values are inserted with %s, so numbers print through their string form; a
                // quantity of 12 and a sold count of 3 give the two counts 12 and 3 in one line.
                helper.setText(R.id.tv_shop_msg, String.format("库存:%s件    已售:%s件", listBean.getQuantity(), listBean.getSaledCount()));
                helper.setText(R.id.tv_shop_price, String.format("￥%s", listBean.getMoney()));
                helper.setText(R.id.tv_shop_title,listBean.getName());
                // Loads the main picture into the row image with corners rounded by a radius of 5.
                Glide.with(mContext)
                        .load(listBean.getMainPic())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                        .into((ImageView) helper.getView(R.id.img_shop));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the adapter's current data, which is whatever the
                // last successful search set.
                ShopDetailsActivity.start(ShopSearchActivity.this,baseQuickAdapter.getData().get(position));
            }
        });
        recyclerview.setAdapter(baseQuickAdapter);
        // Keeps the hint and the submit button mutually exclusive, so submit is only offered while
        // there is text to send.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing "a" hides the hint and shows submit; deleting back to empty shows the
                // hint and hides submit again.
                if (s != null && s.length() > 0) {
                    mTvHint.setVisibility(View.GONE);
                    mSubmit.setVisibility(View.VISIBLE);
                } else {
                    mTvHint.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void customInitialize() {
        // Reads mTitleBarLayout and mTvHint, so bindViews must already have assigned them or these
        // calls fail on null.
        ARouter.getInstance().inject(this);
        mTitleBarLayout.setTitle(R.string.search);
        mTvHint.setHint(R.string.search);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_btn_submit) {
            Editable editable = mEtInput.getText();
            // A keyword made only of spaces has a length above zero and passes this check
            // unchanged.
            if (editable == null || editable.toString().isEmpty()) {
                ToastUtil.toastShortMessage(R.string.input_hint_content);
            } else {
                String searchContent = editable.toString();
                KLog.i("keyword: " + searchContent);
                search(searchContent);
            }
        }
    }


    /**
     * Asks the server for goods matching the keyword; there is no paging, so a success swaps in
     * the whole result list and an error keeps the old list and shows a network-error toast.
     */
    private void search(String keyword) {
        ShopAPI.getSearchGoodsList(keyword, new SimpleCallBack<ListResult<Goods>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                MessageEventHelper.onStopLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(ListResult<Goods> t) {
                super.onSuccess(t);
                baseQuickAdapter.setNewData(t.data);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Deferred by 300 ms so the keyboard request runs after the screen has been shown rather
        // than during creation.
        mEtInput.postDelayed(() -> WidgetsExtKt.openSoftKeyboard(mEtInput), 300L);
    }
}
