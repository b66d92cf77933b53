/*
 * Shows system messages page by page. loadSysMessages requests page mNextPage, clears the shared
 * list when that page is the first, appends the result and stores the server's next page number.
 * SmartRefreshLayout's load-more triggers the following page. The loading overlay is shown only
 * for the first page.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.bean.SysMessageData;
import com.tencent.tim.component.network.api.ConfigAPI;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SystemMessagesActivity extends BaseActivity {
    TitleBarLayout mSysMessageTitleBar;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    private final List<SysMessageData> mDataList = new ArrayList<>();
    private SystemMessageAdapter mAdapter;
    /**
     * A value of 1 marks a first-page load, which shows the loading overlay and replaces the list
     * instead of appending; the server's next value replaces it after each success.
     */
    private int mNextPage = 1;

    public SystemMessagesActivity() {
        super(R.layout.activity_system_messages);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemMessagesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void bindViews() {
        mSysMessageTitleBar = findViewById(R.id.sys_message_title_bar);
        mRecyclerView = findViewById(R.id.sys_message_recycler_view);
        mRefreshLayout = findViewById(R.id.sys_message_refresh_layout);
    }

    @Override
    protected void customInitialize() {
        mSysMessageTitleBar.setTitle(R.string.message);

        mAdapter = new SystemMessageAdapter(mDataList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadSysMessages());

        loadSysMessages();
    }

    private void loadSysMessages() {
        if (mNextPage == 1) {
            showLoading();
        }

        ConfigAPI.getSysMessagesList(mNextPage, new SimpleCallBack<ListResult<SysMessageData>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

                hideLoading();
                // mNextPage is left unchanged on error, so the next load-more asks for the same
                // page again.
                mRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onSuccess(ListResult<SysMessageData> result) {
                super.onSuccess(result);

                hideLoading();
                // A next value of -1 means there are no more pages, and the layout stops offering
                // load-more; any other value leaves load-more enabled.
                if (result.next == -1) mRefreshLayout.finishLoadMoreWithNoMoreData();
                else mRefreshLayout.finishLoadMore(true);

                // Clearing only for page 1 keeps earlier pages when appending and avoids
                // duplicates when the first page is loaded again.
                if (mNextPage == 1) {
                    mDataList.clear();
                }

                mDataList.addAll(result.data);
                mAdapter.notifyDataSetChanged();
                // Updated after the list is changed, so a later load-more asks for the page the
                // server named; e.g. next 2 after page 1, or -1 after the last page.
                mNextPage = result.next;
            }
        });
    }
}
