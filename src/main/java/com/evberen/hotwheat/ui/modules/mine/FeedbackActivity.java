/*
 * Lists feedback entries fetched from the server in a vertical RecyclerView, and its button opens
 * the customer-service screen. customInitialize starts the request and then builds the list and
 * the adapter. When the request succeeds, the callback replaces the contents of that list and
 * notifies the adapter.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.component.network.api.ConfigAPI;
import com.tencent.tim.component.network.result.FeedbackInfo;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {
    private ToggleAdapter mAdapter;
    TitleBarLayout mTitleBarLayout;
    RecyclerView rlRecycle;
    /**
     * Backing list handed to mAdapter; the callback changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<FeedbackInfo> list;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    public FeedbackActivity() {
        super(R.layout.activity_feedback);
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
        mTitleBarLayout = findViewById(R.id.feedback_titlebar);
        rlRecycle = findViewById(R.id.rl_recycle);
        findViewById(R.id.feedback_btn).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {
        mTitleBarLayout.setTitle(R.string.self_feedback);
        // The request is started before list and mAdapter exist, and its callbacks use both, so
        // they must run after this method returns.
        feedbackRequest();
        list = new ArrayList<>();
        mAdapter = new ToggleAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlRecycle.setLayoutManager(layoutManager);
        rlRecycle.setAdapter(mAdapter);
    }


    private void feedbackRequest() {
        ConfigAPI.getFeedbackList(new SimpleCallBack<ListResult<FeedbackInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(ListResult<FeedbackInfo> result) {
                super.onSuccess(result);
                hideLoading();
                // Success replaces all entries; failure keeps whatever was shown before and shows
                // the server message.
                if (result.isSuccess()) {
                    list.clear();
                    // Expects result.data to be non-null whenever isSuccess is true, since addAll
                    // throws on null.
                    list.addAll(result.data);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }
            }
        });
    }

    /**
     * Public so it can be passed as a method reference; it dispatches on the view id, and only the
     * feedback button is handled.
     */
    public void onViewClicked(View view) {

        if (view.getId() == R.id.feedback_btn) {
            CustomerServiceActivity.start(this);
        }
    }
}
