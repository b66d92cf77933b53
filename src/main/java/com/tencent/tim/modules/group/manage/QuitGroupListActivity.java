/*
 * Shows the paged QuitListData entries for a group, fetched from GroupAPI.getQuitGroupList with
 * pull-to-refresh and load-more. start passes the group id as an intent extra, which onCreate
 * reads back and hands to every loadQuitGroupListRequest call. mPageNo is the shared cursor.
 * Refresh resets it to 1, and each accepted reply moves it to the server's next page. Its value
 * also decides whether a reply replaces or extends mDataList, which the adapter reads directly.
 */
package com.tencent.tim.modules.group.manage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.tim.R;
import com.tencent.tim.base.TXBaseActivity;
import com.tencent.tim.bean.QuitListData;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class QuitGroupListActivity extends TXBaseActivity {

    private RecyclerView        mRecyclerView;
    private EmptyLayout         mEmptyLayout;
    private SmartRefreshLayout  mRefreshLayout;
    private QuitGroupListAdapter mAdapter;
    private List<QuitListData>   mDataList;
    /**
     * Page sent with the next request; 1 is the first page.
     */
    private int mPageNo    = 1;

    public QuitGroupListActivity() {
        super(R.layout.quit_group_list_activity);
    }

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, QuitGroupListActivity.class);
        // This key must match the one onCreate reads.
        intent.putExtra("extra_group_id", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String groupId = getIntent().getStringExtra("extra_group_id");

        TitleBarLayout mTitleBarLayout = findViewById(R.id.quit_list_titlebar);
        mRefreshLayout = findViewById(R.id.quit_list_refresh_layout);
        mRecyclerView = findViewById(R.id.quit_list_rv);
        mEmptyLayout = findViewById(R.id.quit_list_empty_layout);

        mTitleBarLayout.setTitle(R.string.group_management);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the no-more-data flag as well as the page lets load-more work again
                // after the list has ended.
                mPageNo = 1;
                mRefreshLayout.resetNoMoreData();
                loadQuitGroupListRequest(groupId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadQuitGroupListRequest(groupId);
            }
        });


        // The adapter keeps this same list, so the clear and addAll in the callback are what it
        // displays.
        mDataList = new ArrayList<>();
        mAdapter = new QuitGroupListAdapter(this, mDataList);
        mRecyclerView.setAdapter(mAdapter);
        loadQuitGroupListRequest(groupId);
    }

    private void updateLayout() {
        // An empty list, after either a failed or an accepted load, swaps in the empty layout.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }


    public void loadQuitGroupListRequest(String groupId){
        GroupAPI.getQuitGroupList(groupId,mPageNo,new SimpleCallBack<ListResult<QuitListData>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                // The page number tells which gesture to finish: page 1 is a refresh, anything
                // else a load-more. Rows already shown stay in place.
                if (mPageNo == 1) {
                    mRefreshLayout.finishRefresh(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
                updateLayout();

            }

            @Override
            public void onSuccess(ListResult<QuitListData> wrapper) {
                super.onSuccess(wrapper);
                if (mPageNo == 1) {
                    mRefreshLayout.finishRefresh(true);
                }
                // A next value of -1 marks the last page and stops load-more until the next
                // refresh resets it.
                if (wrapper.next == -1) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }


                // A refused reply leaves mPageNo as it was, so the next load-more asks for the
                // same page again.
                if (wrapper.isSuccess()) {
                    if (mPageNo == 1) {
                        mDataList.clear();
                    }

                    mDataList.addAll(wrapper.data);
                    mAdapter.notifyDataSetChanged();
                    // For example, next 3 makes the following load-more request page 3, while next
                    // -1 puts the cursor back to 1.
                    mPageNo = wrapper.next == -1 ? 1 : wrapper.next;
                } else {
                    ToastUtil.toastLongMessage(wrapper.msg);
                }

                updateLayout();

            }
        });
    }



}
