/*
 * Runs paged keyword searches through SearchDataSource and lists the results with load-more but no
 * pull-to-refresh. Arguments fix the source's from and type once in onCreate. Typing only stores
 * the keyword, while the search action resets paging and calls doSearch, which load-more also
 * calls. Each response goes to SearchAdapter and then to updateLayout, which sets the footer state
 * and swaps between the list and the empty layout.
 */
package com.evberen.hotwheat.ui.modules.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarUtilKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseFragment;
import com.evberen.hotwheat.ui.modules.contact.ProfileActivity;
import com.tencent.tim.component.network.source.DataLoadCallback;
import com.tencent.tim.component.network.source.SearchDataSource;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.EmptyLayout;

import java.util.List;

public class SearchFragment extends BaseFragment implements ISearchEventListener {

    public static SearchFragment newInstance(int from, int type, String data) {
        Bundle args = new Bundle();
        args.putInt("extra_from", from);
        args.putInt("extra_type", type);
        args.putString("extra_data", data);

        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    EmptyLayout mEmptyLayout;

    private SearchAdapter mSearchAdapter;

    private SearchDataSource mDataSource;

    public SearchFragment() {
        super(R.layout.layout_refresh_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        // Without arguments the source is built with from and type 0 and no group.
        int from = 0, type = 0;
        String data = null;
        if (arguments != null) {
            from = arguments.getInt("extra_from");
            type = arguments.getInt("extra_type");
            data = arguments.getString("extra_data");
        }

        mDataSource = new SearchDataSource(from, type);
        // The extra data is used as a group ID only when from is 2.
        if (data != null && from == 2) {
            mDataSource.setGroupId(data);
        }
    }

    @Override
    protected void bindViews(View view) {
        mRefreshLayout = view.findViewById(R.id.common_list_refresh_layout);
        mRecyclerView = view.findViewById(R.id.common_list_recycler_view);
        mEmptyLayout = view.findViewById(R.id.common_list_empty_layout);
    }

    @Override
    protected void initView(View view) {
        mSearchAdapter = new SearchAdapter();
        mRecyclerView.setAdapter(mSearchAdapter);
        SystemBarUtilKt.immerseNavigation(mRecyclerView);

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> doSearch());

        mSearchAdapter.setOnItemActionsListener((view1, data, position) -> {
            FragmentActivity activity = ensureActivity();
            if (activity == null) return;

            if (!(data instanceof ContactItemBean)) return;

            // When from is 3 the screen acts as a picker: the contact goes back in extra_data with
            // RESULT_OK, and the activity is closed through onBackPressed.
            if (mDataSource.getFrom() == 3) {
                Intent intent = new Intent().putExtra("extra_data", (ContactItemBean) data);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.onBackPressed();
            } else {
                ProfileActivity.start(activity, (ContactItemBean) data, 4);
            }
        });

        // The adapter is empty at this point, so this shows the empty layout and marks load-more
        // as finished until a search runs.
        updateLayout(true, true);
    }

    @Override
    public void onInputChanged(String content) {
        // Clearing the text empties the list and returns to the empty layout. Non-empty text is
        // only stored, and results appear on the search action or the next load-more.
        if (TextUtils.isEmpty(content)){
            mSearchAdapter.clear();
            updateLayout(true, true);
        }else {
            mDataSource.setKeyword(content);
        }
    }

    @Override
    public void onActionSearch(String content) {
        // Resetting the source and the no-more-data flag lets a new keyword search again with
        // load-more re-enabled after an earlier search reached its last page.
        mDataSource.clear();
        mDataSource.setKeyword(content);
        mRefreshLayout.resetNoMoreData();
        doSearch();
    }

    private void doSearch() {
        // Skips the call while a page is still loading, so repeated search taps or load-more
        // events do not start overlapping requests.
        if (mDataSource.getStatus().loading()){
            return;
        }

        mDataSource.subscribe(new DataLoadCallback<ListResult<?>>() {
            @Override
            public void onDataLoaded(ListResult<?> wrapper) {
                List<?> list = wrapper.data;

                boolean isFirstPage = mDataSource.getNextPage() == 1;
                mSearchAdapter.updateWith(list, isFirstPage);

                // A failed response counts as empty. On the first page with no message, the
                // generic no-result text is shown; otherwise the server message is shown.
                boolean isEmptyResult = !wrapper.isSuccess() || list.isEmpty();
                if (isEmptyResult) {
                    if (isFirstPage && TextUtils.isEmpty(wrapper.msg)) {
                        ToastUtil.toastLongMessage(R.string.msg_no_result);
                    } else {
                        ToastUtil.toastLongMessage(wrapper.msg);
                    }
                }

                updateLayout(!isEmptyResult, wrapper.isLast());
            }

            @Override
            public void onLoadFailed(int code, String msg, Exception e) {
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                // Keeps the current list and ends load-more as failed, without setting the
                // no-more-data state.
                updateLayout(false, false);
            }
        });
    }

    private void updateLayout(boolean successful, boolean isLast) {
        // For example, a successful last page sets the no-more-data footer, while a successful
        // middle page or any failure just ends load-more with that success flag.
        if (successful && isLast) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore(successful);
        }
        // Visibility follows the adapter's whole list rather than the last response alone.
        if (mSearchAdapter.list.isEmpty()) {
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisible(true);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisible(false);
        }
    }
}
