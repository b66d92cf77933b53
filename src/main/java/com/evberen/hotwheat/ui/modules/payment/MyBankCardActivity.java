/*
 * Lists the user's bank cards in one of two modes chosen by the launching intent. In select mode,
 * the bottom button returns the adapter's selected CardInfo to the caller under "extra_data" with
 * RESULT_OK. Otherwise the button opens BindCardActivity in bind mode. loadData fetches the list
 * when the screen starts, and again whenever a child started with request 514 returns OK, handing
 * each result to MyBankCardAdapter.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarConfig;
import com.dalnoza.widgets.BottomSpaceDecoration;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.CardInfo;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.PaymentAPI;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class MyBankCardActivity extends BaseActivity {

    TitleBarLayout mTitleBar;
    RecyclerView mRecyclerView;
    TextView mAddMore;

    private boolean isSelectable;
    private MyBankCardAdapter mAdapter;

    /**
     * Callers identify this screen's result by request code 515. In select mode, selectId is the
     * card to preselect.
     */
    public static void startForResult(Activity context, boolean isSelect, int selectId) {
        Intent starter = new Intent(context, MyBankCardActivity.class);
        starter.putExtra("extra_flag", isSelect);
        starter.putExtra("extra_id", selectId);
        context.startActivityForResult(starter, 515);
    }

    public MyBankCardActivity() {
        super(R.layout.activity_my_bank_card);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.my_card_title_bar);
        mTitleBar.getMiddleTitle().setTextColor(Color.WHITE);
        mTitleBar.setLeftIcon(R.drawable.vd_ic_back_white);
        mRecyclerView = findViewById(R.id.my_card_recycler_view);
        mAddMore = findViewById(R.id.my_card_add_more);
        mAddMore.setOnClickListener(this::onClick);
    }

    @Override
    protected void customInitialize() {

        isSelectable = getIntent().getBooleanExtra("extra_flag", false);
        // The value is -1 when the caller passed no id.
        int selectId = getIntent().getIntExtra("extra_id", -1);
        mAddMore.setText(isSelectable ? R.string.sure : R.string.add_bank_card);

        // The adapter is attached before any data arrives, so the preselected id is already in
        // place when loadData fills it.
        mAdapter = new MyBankCardAdapter(this, isSelectable);
        mAdapter.setSelectedCard(selectId);
        mRecyclerView.setAdapter(mAdapter);

        ViewGroupExtKt.closeItemAnimator(mRecyclerView);
        ViewGroupExtKt.setItemDecoration(mRecyclerView, new BottomSpaceDecoration(ContextsKt.dpI(100)));
        loadData();
    }

    private void loadData() {
        showLoading();
        PaymentAPI.getCardList(new SimpleCallBack<ListResult<CardInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(ListResult<CardInfo> result) {
                super.onSuccess(result);
                hideLoading();
                if (result.isSuccess()) {
                    // On success the whole list replaces the adapter's data. A failed result keeps
                    // the current list and shows the server message.
                    mAdapter.updateWith(result.data);
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_card_add_more:
                if (isSelectable) {
                    CardInfo cardInfo = mAdapter.getSelectedCard();
                    // Nothing is returned until a card is selected; a null selection only shows a
                    // hint.
                    if (cardInfo != null) {
                        setResult(RESULT_OK, new Intent().putExtra("extra_data", cardInfo));
                        finish();
                    } else {
                        ToastUtil.toastShortMessage(R.string.msg_hint_select_card);
                    }
                } else {
                    // A null card opens bind mode. BindCardActivity starts itself with request
                    // 514, which onActivityResult watches to reload.
                    BindCardActivity.start(this, null);
                }
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for 514 triggers a reload; cancellations and other request codes are
        // ignored.
        if(resultCode == RESULT_OK) {
            if(requestCode == 514) {
                loadData();
            }
        }
    }
}
