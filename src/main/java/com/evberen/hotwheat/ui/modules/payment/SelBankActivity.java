/*
 * Shows a paged, searchable list of banks and returns the tapped one to the calling screen.
 * Submitting a keyword, pulling to refresh and loading more all share the list, name and pageNo
 * fields, and then call search. search appends each page it receives and tells the refresh layout
 * whether more pages remain. A tap on a row sets an OK result carrying that row's bean and
 * finishes. One search runs at startup, before any keyword has been submitted.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.ShopAPI;
import com.evberen.hotwheat.utils.adapter.BaseQuickAdapter;
import com.evberen.hotwheat.utils.adapter.BaseViewHolder;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;

public class SelBankActivity extends BaseActivity {

    /**
     * View references, looked up in bindViews and null until it runs.
     */
    EditText mEtInput;
    TextView mTvHint;
    TitleBarLayout mTitleBarLayout;
    TextView mSubmit;
    RecyclerView recyclerview;
    SmartRefreshLayout refresh_layout;

    /**
     * Rows shown by the adapter. search appends to this list in place, so each change here is
     * followed by notifyDataSetChanged. Row taps index into it by adapter position.
     */
    ArrayList<BindKHHBean> list = new ArrayList<>();
    BaseQuickAdapter<BindKHHBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Keyword sent with every request. Only a submit replaces it, so refresh and load-more repeat
     * the last submitted keyword.
     */
    String name = "";
    /**
     * Page of the last request, starting at 1. Load-more raises it before searching, refresh and
     * submit reset it to 1, and a failed or refused load-more lowers it again.
     */
    int pageNo = 1;

    public SelBankActivity() {
        super(R.layout.activity_bank_khh);
    }

    /**
     * Starts this screen for a result with request code 102. The caller receives the chosen bean
     * under the extra key BindKHHBean.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, SelBankActivity.class);
        context.startActivityForResult(intent, 102);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBarLayout = (TitleBarLayout) findViewById(R.id.search_title_bar);
        mEtInput = (EditText) findViewById(R.id.search_input);
        mTvHint = (TextView) findViewById(R.id.search_input_hint);
        mSubmit = (TextView) findViewById(R.id.search_btn_submit);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        refresh_layout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mSubmit.setOnClickListener(this::onViewClicked);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        (baseQuickAdapter = new BaseQuickAdapter<BindKHHBean, BaseViewHolder>(R.layout.item_bank_khh, list) {
            @Override
            protected void convert(BaseViewHolder helper, BindKHHBean listBean) {
                helper.setText(R.id.tv_name, listBean.getYinhangname());
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // putExtra only accepts this bean because it is Parcelable or Serializable, so the
            // bean type must stay one of those.
            intent.putExtra("BindKHHBean", list.get(position));
            setResult(RESULT_OK, intent);
            finish();
        });

        recyclerview.setAdapter(baseQuickAdapter);

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no text, the hint shows and the submit button hides. Submit therefore only
                // appears once something has been typed, though onViewClicked still checks for
                // empty text.
                if (null == s || s.length() <= 0) {
                    mTvHint.setVisibility(View.VISIBLE);
                    mSubmit.setVisibility(View.GONE);
                } else {
                    mTvHint.setVisibility(View.GONE);
                    mSubmit.setVisibility(View.VISIBLE);
                }
            }
        });


        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before searching so search asks for the next page; for example, 1 becomes
                // 2, and a failed request sets it back to 1.
                pageNo = pageNo + 1;
                search();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by a last page, empties the rows, then
                // reloads page 1 with the current keyword.
                refresh_layout.resetNoMoreData();
                list.clear();
                baseQuickAdapter.notifyDataSetChanged();
                pageNo = 1;
                search();
            }
        });
    }

    @Override
    protected void customInitialize() {
        ARouter.getInstance().inject(this);
        mTitleBarLayout.setTitle("搜索开户行", TitleBarLayout.POSITION.MIDDLE);
        mTvHint.setHint(R.string.search);
        // Loads page 1 with name still at its initial value.
        search();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Posted on the input view and delayed 300 ms before the soft keyboard is opened.
        mEtInput.postDelayed(() -> WidgetsExtKt.openSoftKeyboard(mEtInput), 300);
    }

    public void onViewClicked(View view) {
        int resId = view.getId();
        if (resId == R.id.search_btn_submit) {
            Editable textEdit = mEtInput.getText();
            // Stops an empty search with a prompt, leaving the current rows and page untouched.
            if (textEdit == null || textEdit.toString().isEmpty()) {
                ToastUtil.toastShortMessage(R.string.input_hint_content);
                return;
            }
            String keyword = textEdit.toString();
            KLog.i("keyword: " + keyword);
            name = keyword;
            // Same reset as pull-to-refresh, but with the new keyword. The loading indicator shown
            // next is hidden in both callbacks.
            refresh_layout.resetNoMoreData();
            list.clear();
            baseQuickAdapter.notifyDataSetChanged();
            pageNo = 1;
            search();
            showLoading();
        }
    }

    private void search() {
        ShopAPI.getYingHangKaListInfo(pageNo, name, new SimpleCallBack<ListResult<BindKHHBean>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // A failed load-more gives its page number back, so the next load-more asks again.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                MessageEventHelper.onStopLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                // Both finish calls are made because the callback cannot tell whether a refresh or
                // a load-more started the request.
                refresh_layout.finishLoadMore();
                refresh_layout.finishRefresh();
                hideLoading();
            }

            @Override
            public void onSuccess(ListResult<BindKHHBean> listResult) {
                super.onSuccess(listResult);
                hideLoading();
                // A refused reply has no rows and no next page: its message is shown, and a
                // load-more gives its page number back as on an error.
                if (!listResult.isSuccess()) {
                    if (pageNo > 1) {
                        pageNo = pageNo - 1;
                    }
                    ToastUtil.toastLongMessage(listResult.msg);
                    refresh_layout.finishLoadMore();
                    refresh_layout.finishRefresh();
                    return;
                }
                // Appends instead of replacing, so pages pile up; paths that start over clear the
                // list before searching.
                list.addAll(listResult.data);
                baseQuickAdapter.notifyDataSetChanged();

                // -1 marks the last page
                int ret = Integer.parseInt(listResult.customInfos.get("nextPageNo"));
                // Example: a nextPageNo of 3 ends loading normally and load-more stays on. A value
                // of -1 ends the refresh, disables load-more until resetNoMoreData is called and
                // shows the reply's message.
                if (ret != -1) {
                    refresh_layout.finishLoadMore();
                    refresh_layout.finishRefresh();
                } else {
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMoreWithNoMoreData();
                    ToastUtil.toastShortMessage(listResult.msg);
                }
            }
        });
    }
}
