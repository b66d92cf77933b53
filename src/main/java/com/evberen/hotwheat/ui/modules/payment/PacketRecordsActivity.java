/*
 * Lists red-packet records page by page, switches between received and sent records with a radio
 * group, and shows the totals returned with each page. loadRecords asks for one page, a tab change
 * calls refresh to start again at page 1, and load-more calls loadRecords with mPageNo, which each
 * successful response advances to the server's next page. mRequestId lets only the newest
 * request's callbacks touch the screen, so late answers for an old tab or page are dropped. After
 * each response, updateLayout shows either the list or the empty view.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.SystemUIExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarConfig;
import com.dalnoza.widgets.BottomSpaceDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.components.base.BaseRVAdapter;
import com.evberen.hotwheat.components.base.BaseViewHolder;
import com.evberen.hotwheat.data.remote.CustomAPI;
import com.evberen.hotwheat.utils.TimeUtils;
import com.tencent.tim.bean.RedPackData;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class PacketRecordsActivity extends BaseActivity {
    TitleBarLayout mTitleBar;
    RadioGroup mTabGroup;
    TextView tv_money;
    TextView tv_number;
    TextView mSubtitleMoney;
    TextView mSubtitleNumber;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    EmptyLayout mEmptyLayout;

    public PacketRecordsActivity() {
        super(R.layout.activity_packet_records);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PacketRecordsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Backing list shared with the adapter, which reads it in onBind, so every change here must be
     * followed by notifyDataSetChanged.
     */
    private List<RedPackData> mDataList = new ArrayList<>();
    private BaseRVAdapter<?> baseRVAdapter;

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.packet_records_titlebar);
        mTabGroup = findViewById(R.id.packet_records_tab_group);
        tv_money = findViewById(R.id.packet_records_tv_money);
        tv_number = findViewById(R.id.packet_records_tv_number);
        mRecyclerView = findViewById(R.id.recy_RedPackView);
        mRefreshLayout = findViewById(R.id.packet_records_refresh_layout);
        mEmptyLayout = findViewById(R.id.packet_records_empty_layout);
        mSubtitleMoney = findViewById(R.id.packetrecords_subtitle_money);
        mSubtitleNumber = findViewById(R.id.packetrecords_subtitle_number);
    }

    @Override
    protected void customInitialize() {
        mTitleBar.getMiddleTitle().setTextColor(ContextsKt.resColor(R.color.white));
        mTitleBar.setLeftIcon(R.drawable.vd_ic_back_white);

        // Asks for mPageNo, which the last successful response has already set to the next page.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadRecords(mPageNo));
        // Any tab change resets paging and reloads from page 1.
        mTabGroup.setOnCheckedChangeListener((group, checkedId) -> refresh());
        int navigationHeight = SystemUIExtKt.getNavigationBarHeight(this);
        ViewGroupExtKt.setItemDecoration(mRecyclerView, new BottomSpaceDecoration(navigationHeight));
        baseRVAdapter = new BaseRVAdapter<RedPackData>(this, mDataList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_red_packet_record;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                RedPackData data = mDataList.get(position);
                bindItemData(holder, data);
            }
        };
        mRecyclerView.setAdapter(baseRVAdapter);

        // First load on creation uses the received type, because isReceive starts true.
        loadRecords(mPageNo);
    }

    private void bindItemData(BaseViewHolder holder, RedPackData data) {

        TextView tv_NameLQ = holder.getTextView(R.id.tv_NameLQ);
        tv_NameLQ.getPaint().setFakeBoldText(true);
        tv_NameLQ.setText(data.getUserName());

        TextView tv_yearmouth = holder.getTextView(R.id.tv_yearmouth);
        // The date shown depends on isReceive at bind time. After a tab switch the list is cleared
        // and rebound, so rows never mix the two date kinds.
        tv_yearmouth.setText(TimeUtils.getYMDhms(isReceive ?
                data.getReceiveDate() : data.getCreateDate()));

        TextView tv_money = holder.getTextView(R.id.tv_lingquMaonty);
        tv_money.getPaint().setFakeBoldText(true);
        tv_money.setText(StringUtil.transformAmount(data.getMoney()));
    }

    private void updateLayout() {
        // Runs after success and after error, so a failed first load still shows the empty view.
        if (baseRVAdapter.getItemCount() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.setVisible(true, true);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisible(false);
        }
    }

    /**
     * Compared with the checked tab in refresh, so the subtitles are rewritten only when the tab
     * really changes.
     */
    private boolean isReceive = true;

    private void refresh() {
        mPageNo = 1;
        // Re-enables load-more in case the previous tab had reached its last page.
        mRefreshLayout.resetNoMoreData();
        boolean isRead = mTabGroup.getCheckedRadioButtonId() == R.id.packet_records_rb_received;
        if (isReceive != isRead) {
            isReceive = isRead;
            mSubtitleMoney.setText(isRead ? R.string.total_received : R.string.total_sent);
            mSubtitleNumber.setText(isReceive ? R.string.total_received_count : R.string.total_sent_count);
        }
        loadRecords(mPageNo);
    }

    /**
     * Next page to request. A value of 1 also tells the success callback to clear the list before
     * adding rows.
     */
    private int mPageNo = 1;

    /**
     * Incremented for every request, so only the latest one matches in the callbacks.
     */
    private int mRequestId;

    private void loadRecords(int pageNo) {
        // For example, if page 3 of the received tab is in flight as request 5 and the tab
        // changes, the new load becomes request 6, and the answer to request 5 is ignored.
        final int requestId = ++mRequestId;
        // Only first pages show the loading overlay; later pages rely on the load-more footer.
        if (pageNo == 1) showLoading();
        //红包类型：1:接收红包列表，2发红包列表
        int type = isReceive ? 1 : 2;
        // Set before the call so the callbacks can tell whether this was a first-page load.
        mPageNo = pageNo;
        CustomAPI.getPacketRecords(type, pageNo, new SimpleCallBack<ListResult<RedPackData>>() {
            @Override
            public void onError(ApiException e) {
                if (requestId != mRequestId) return;
                hideLoading();
                super.onError(e);
                // Only a later page was started by load-more, so only then is the footer told to
                // stop.
                if (mPageNo != 1) mRefreshLayout.finishLoadMore();
                updateLayout();
            }

            @Override
            public void onSuccess(ListResult<RedPackData> wrapper) {
                if (requestId != mRequestId) return;
                hideLoading();
                super.onSuccess(wrapper);
                if (wrapper.isSuccess()) {
                    // The totals come from custom fields of the response and are rewritten on
                    // every successful page.
                    String count = wrapper.getCustomInfo("shuliang");
                    String money = wrapper.getCustomInfo("money");
                    tv_number.setText(count);
                    String text = StringUtil.transformAmount(money) + getString(R.string.currency_unit);
                    tv_money.setText(text);
                    List<RedPackData> dataList = wrapper.data;
                    // Page 1 replaces the list, and later pages append to it.
                    if (mPageNo == 1) mDataList.clear();
                    // A next value of -1 means the last page: the footer is set to no-more-data,
                    // and mPageNo falls back to 1 until refresh re-enables loading. Otherwise, for
                    // example next = 3, the following load-more asks for page 3.
                    if (wrapper.next == -1) mRefreshLayout.finishLoadMoreWithNoMoreData();
                    else mRefreshLayout.finishLoadMore(true);
                    mPageNo = wrapper.next != -1 ? wrapper.next : 1;
                    mDataList.addAll(dataList);
                    baseRVAdapter.notifyDataSetChanged();
                } else {
                    // A failed later page reports load-more failure and leaves the list as it was.
                    if (mPageNo != 1) mRefreshLayout.finishLoadMore(false);
                    ToastUtil.toastLongMessage(wrapper.msg);
                }
                updateLayout();
            }
        });
    }
}
