/*
 * A LinearLayout that loads one kind of contact list (friends, blacklist, joined groups or group
 * members) into a RecyclerView with an alphabetical index bar and sticky section titles.
 * loadDataSource records the chosen source, shows a spinner on the first page and starts an
 * asynchronous load. Each success callback fills the shared mDatas list and calls setDataSource,
 * which hides the spinner, switches between the empty view and the list, and hands the list to the
 * index bar, decoration and adapter. Group members are paged through mNextPage, and the load-more
 * listener reruns loadDataSource with the stored source; setGroupInfo must precede a group-member
 * load.
 */
package com.tencent.tim.modules.contact;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.tools.ThemeManager;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.system.SystemBarUtilKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.R;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.error.V2TIMValueCallback;
import com.tencent.tim.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.tim.component.indexlib.suspension.SuspensionDecoration;
import com.tencent.tim.component.network.request.QueryMemberBean;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.modules.group.manage.GroupRepository;
import com.tencent.tim.utils.TUIKitLog;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.widgets.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends LinearLayout {
    private static final String TAG = ContactListView.class.getSimpleName();
    private final RecyclerView mRecyclerView;
    private final TextView mTvSideBarHint;
    private final IndexBar mIndexBar;
    private final ProgressBar mContactLoadingBar;
    private final SmartRefreshLayout mRefreshLayout;
    private final EmptyLayout mEmptyLayout;
    private ContactAdapter mAdapter;
    /**
     * The one list instance shared by the decoration, index bar and adapter; it is cleared and
     * refilled in place, so every holder sees the same rows.
     */
    private final List<ContactItemBean> mDatas = new ArrayList<>();
    /**
     * One of the DataSource constants, kept so the load-more listener can reload the same source.
     */
    private int mDataSource;
    /**
     * Page to request next for group members; 1 means the first load, and it is replaced by the
     * server's next page, with -1 once no pages remain. Only the group-member path changes it.
     */
    private int mNextPage = 1;
    private SuspensionDecoration mDecoration;
    private GroupInfo mGroupInfo;
    /**
     * When false, neither the index bar nor the section titles are shown.
     */
    private boolean mShowIndex = true;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view so the findViewById calls below resolve, and init
        // must run only after those fields are set.
        inflate(getContext(), R.layout.contact_list, this);

        mRecyclerView = findViewById(R.id.contact_member_list);
        mTvSideBarHint = findViewById(R.id.contact_tvSideBarHint);
        mIndexBar = findViewById(R.id.contact_indexBar);
        mContactLoadingBar = findViewById(R.id.contact_loading_bar);
        mRefreshLayout = findViewById(R.id.contact_refresh_layout);
        mEmptyLayout = findViewById(R.id.contact_empty_layout);
        init();
    }

    private void init() {
        CustomLinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The decoration is built over mDatas and draws sticky section titles; a colour of 0 is
        // fully transparent in Android's ARGB ints, so titles have no background or bottom line.
        mDecoration = new SuspensionDecoration(getContext(), mDatas)
                .setTitleBgColor(0)
                .setTitleBottomLineColor(0)
                .setTitleTextColor(ThemeManager.getColor(R.color.text_main3))
                .setTitleTextSize(ContextsKt.dpI(14));
        mAdapter = new ContactAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(mDecoration);
        // Uses the same layout manager as the list so that touching a letter can scroll the list,
        // and shows the pressed letter in the hint TextView.
        mIndexBar
                .setPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setLayoutManager(mLayoutManager);
        // Pulling up reruns the current source; for group members this fetches page mNextPage.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadDataSource(mDataSource);
        });
    }

    /**
     * 避免遮挡系统导航栏
     */
    public void immerseNavigation() {
        SystemBarUtilKt.immerseNavigation(mRecyclerView);
    }

    /**
     * 设置是否单选
     * @param singleSelectMode 单选
     */
    public void setSingleSelectMode(boolean singleSelectMode) {
        mAdapter.setSingleSelectMode(singleSelectMode);
    }

    public void setShowIndex(boolean show) {
        mShowIndex = show;
        ViewKt.setVisible(mIndexBar, mShowIndex);
    }

    /**
     * 设置选择变化监听器
     */
    public void setOnSelectChangeListener(OnSelectChangedListener selectChangeListener) {
        mAdapter.setOnSelectChangedListener(selectChangeListener);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mAdapter.setOnItemClickListener(itemClickListener);
    }

    public ContactAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Called after a successful load has filled mDatas; the index data goes to the bar and
     * decoration only when mShowIndex is true, but the adapter always receives the list and its
     * source type.
     */
    public void setDataSource() {
        updateLayout();
        if (mShowIndex) {
            mIndexBar
                    .setSourceDatas(mDatas)
                    .invalidate();
            mDecoration.setDatas(mDatas);
        } else {
            mDecoration.setDatas(null); //删除所有群组索引
        }
        mAdapter.setDataSource(mDatas, mDataSource);
    }

    /**
     * Also called alone on load errors, so the spinner is hidden and the empty view appears if no
     * rows exist.
     */
    private void updateLayout() {
        mContactLoadingBar.setVisibility(View.GONE);
        // Load-more is switched off whenever the current source is the group list or the group
        // member list.
        if (mDataSource == DataSource.GROUP_MEMBER_LIST || mDataSource == DataSource.GROUP_LIST) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        // For group members the first page always adds the header row, so after a first-page load
        // that header keeps this branch from showing the empty view.
        if (mDatas.isEmpty()) {
            mEmptyLayout.setVisibility(VISIBLE);
            mRefreshLayout.setVisibility(GONE);
        } else {
            mEmptyLayout.setVisibility(GONE);
            mRefreshLayout.setVisibility(VISIBLE);
        }
    }

    public void loadDataSource(int dataSource) {
        // A spinner is shown only while mNextPage is 1; friend, blacklist and group loads never
        // change it.
        if (mNextPage == 1) {
            // 首次进入加载时，显示加载框
            mContactLoadingBar.setVisibility(VISIBLE);
        }
        mDataSource = dataSource;
        Resources resources = getResources();
        switch (mDataSource) {
            case DataSource.FRIEND_LIST:
            case DataSource.CONTACT_LIST:
                // Cleared first because the callback appends the whole friend list.
                mDatas.clear();
                loadFriendListDataAsync();
                break;
            // These two sources are not cleared here; their callbacks clear only on a non-empty
            // reply, so an empty reply keeps the rows already shown.
            case DataSource.BLACK_LIST:
                loadBlackListData();
                break;
            case DataSource.GROUP_LIST:
                loadGroupListData();
                break;
            case DataSource.GROUP_MEMBER_LIST:
                // Without setGroupInfo the method returns here, leaving the adapter untouched.
                if (mGroupInfo == null) {
                    return;
                }
                if (mNextPage == 1) {
                    mDatas.clear();
                    // First page only: adds one pinned row with index tag "↑", and a header count
                    // of 1 tells the adapter that this row precedes the real members.
                    mDatas.add(new ContactItemBean(resources.getString(R.string.at_all)).setTop(true).setBaseIndexTag("↑"));
                    mAdapter.setHeaderCount(mDatas.size());
                }
                loadGroupMembers();
                break;
        }
        // Refreshes the adapter at once with what mDatas holds now (empty, or just the header
        // row); the async callback refreshes it again.
        mAdapter.setDataSource(mDatas, mDataSource);
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    private void loadFriendListDataAsync() {
        ContactsRepository.instance().loadFriendListDataAsync(new IUIKitCallBack<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> data) {
                KLog.i(TAG, "onSuccess, list size: " + data.size());
                // The full friend list arrives in one reply, so paging ends here.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                for (V2TIMFriendInfo timFriendInfo : data) {
                    ContactItemBean info = LocalizeHelper.convertTIMFriend(timFriendInfo);
                    mDatas.add(info);
                }

                setDataSource();
            }

            @Override
            public void onError(String module, int code, String desc) {
                KLog.w(TAG, "onError, code=" + code + ", " + desc);
                // The list was already cleared, so updateLayout shows the empty view.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                updateLayout();
            }
        });
    }

    private void loadBlackListData() {
        TUIKitLog.i(TAG, "loadBlackListData");
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                // Ends the load-more as failed rather than complete.
                mRefreshLayout.finishLoadMore(false);
                updateLayout();
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                TUIKitLog.i(TAG, "getBlackList success: " + v2TIMFriendInfos.size());
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                // An empty reply leaves earlier rows in place.
                if (v2TIMFriendInfos.isEmpty()) {
                    TUIKitLog.i(TAG, "getBlackList success but no data");
                } else {
                    mDatas.clear();
                    for (V2TIMFriendInfo timFriendInfo : v2TIMFriendInfos) {
                        ContactItemBean info = LocalizeHelper.convertTIMFriend(timFriendInfo);
                        mDatas.add(info);
                    }
                }
                setDataSource();
            }
        });
    }

    private void loadGroupListData() {
        TUIKitLog.i(TAG, "loadGroupListData");
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                mRefreshLayout.finishLoadMore(false);
                updateLayout();
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                TUIKitLog.i(TAG, "getGroupList success: " + v2TIMGroupInfos.size());
                if (v2TIMGroupInfos.isEmpty()) {
                    TUIKitLog.i(TAG, "getGroupList success but no data");
                } else {
                    mDatas.clear();
                    for (V2TIMGroupInfo info : v2TIMGroupInfos) {
                        ContactItemBean contactItemBean = LocalizeHelper.convertTIMGroupInfo(info);
                        mDatas.add(contactItemBean);
                    }
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                setDataSource();
            }
        });
    }

    private void loadGroupMembers() {
        QueryMemberBean queryMemberBean = new QueryMemberBean(mGroupInfo.getGroupId(), mNextPage);
        queryMemberBean.skipSelf = true;
        GroupRepository.instance().loadGroupMemberList(queryMemberBean, new IUIKitCallBack<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                // A next page of -1 marks the last page. For example, if page 1 answers with 2,
                // load-more becomes possible and asks for page 2; a later reply of -1 shows "no
                // more data".
                if (groupInfo.getNextPage() == -1) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }
                List<ContactItemBean> memberInfos = groupInfo.getMemberInfos();
                if (memberInfos != null && !memberInfos.isEmpty()) {
                    // Members are appended after the header row and any earlier pages.
                    mDatas.addAll(memberInfos);
                }
                setDataSource();
                // Updated after setDataSource; the next load-more uses it, and once it is -1 the
                // first-page spinner check no longer passes.
                mNextPage = groupInfo.getNextPage();
            }

            @Override
            public void onError(String module, int code, String desc) {
                // mNextPage is unchanged, so a retry asks for the same page.
                mRefreshLayout.finishLoadMore(false);
                updateLayout();
            }
        });
    }

    /**
     * Int codes passed to loadDataSource; FRIEND_LIST and CONTACT_LIST are loaded the same way
     * here.
     */
    public static class DataSource {
        public static final int FRIEND_LIST = 1;

        public static final int BLACK_LIST = 2;

        public static final int GROUP_LIST = 3;

        public static final int CONTACT_LIST = 4;

        public static final int GROUP_MEMBER_LIST = 5;
    }

    /**
     * Passed straight to the adapter by setOnSelectChangeListener.
     */
    public interface OnSelectChangedListener {

        /**
         * @param bean details of contact data being selected or cancel
         * @param selected 选择或取消
         */
        void onSelectChanged(ContactItemBean bean, boolean selected);
    }

    /**
     * Passed straight to the adapter; receives the clicked view, its position and its row item.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position, ContactItemBean contact);

    }
}
