/*
 * Provides a base group-member screen: a title bar, a searchable member list with pull-up paging
 * and an empty view, while subclasses supply the adapter, a member filter and extra query
 * conditions. setGroupInfo seeds mMembers from the given group, then either draws it or fetches
 * page mNextPage through GroupRepository. The search box drives a SearchDataSource that fills
 * mSearchMembers instead. Both paths end in updateLayout, which picks the list by mInSearchMode,
 * hands it to updateAdapter and sets the paging and empty state. The load-more listener continues
 * whichever path is active, and mNextPage keeps the member-list page across searches.
 */
package com.tencent.tim.modules.group.member;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.system.SystemBarUtilKt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tim.R;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.GroupInviteMemberData;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.component.network.request.QueryMemberBean;
import com.tencent.tim.component.network.source.DataLoadCallback;
import com.tencent.tim.component.network.source.SearchDataSource;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.contact.interfaces.ContactFilter;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.modules.group.interfaces.IGroupMemberLayout;
import com.tencent.tim.modules.group.manage.GroupRepository;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：该类为群成员管理的抽象类</p>
 */

public abstract class AbsGroupMemberLayout extends LinearLayout implements IGroupMemberLayout, TextWatcher, View.OnKeyListener {
    // 成员列表
    protected final List<ContactItemBean> mMembers = new ArrayList<>();
    /**
     * Results of the keyword search, shown instead of mMembers while mInSearchMode is true.
     */
    protected final List<ContactItemBean> mSearchMembers = new ArrayList<>();
    // 分页，内建字段，不手动更改
    protected int mNextPage = 1;
    /**
     * Paged keyword search source; doSearch clears it and sets its keyword, and its loading status
     * blocks a second search.
     */
    protected final SearchDataSource mDataSource = new SearchDataSource(2, 1);
    // 群信息
    protected GroupInfo mGroupInfo;
    private TitleBarLayout mTitleBar; //标题
    private SmartRefreshLayout mRefreshLayout; // 刷新控件
    private EmptyLayout mEmptyLayout; //空布局
    protected ViewGroup mSearchGroup;
    private EditText mEtSearch; // 搜索框
    private TextView mTvSearch; //搜索按钮
    /**
     * Chooses which list updateLayout shows and which loader the load-more listener calls; set by
     * each successful load and cleared when the search text is emptied.
     */
    private boolean mInSearchMode;
    /**
     * Set through setParentLayout and left to subclasses; the delete subclass checks it for an
     * Activity or a TXBaseFragment.
     */
    protected Object mParentLayout;

    public AbsGroupMemberLayout(Context context) {
        this(context, null);
    }

    public AbsGroupMemberLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsGroupMemberLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init calls the abstract createAdapter, so a subclass adapter is built before the
        // subclass constructor body has run.
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.group_member_layout, this);

        mTitleBar = findViewById(R.id.group_member_title_bar);
        mRefreshLayout = findViewById(R.id.group_member_refresh_layout);
        mEmptyLayout = findViewById(R.id.group_member_empty_layout);
        mSearchGroup = findViewById(R.id.group_member_search_layout);
        mEtSearch = findViewById(R.id.group_member_et_search);
        mTvSearch = findViewById(R.id.group_member_tv_search);

        RecyclerView recyclerView = findViewById(R.id.group_all_members);
        RecyclerView.Adapter<?> adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        SystemBarUtilKt.immerseNavigation(recyclerView);

        // Pull-up paging continues whichever list is on screen: the search results or the group's
        // member list.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mInSearchMode) {
                loadSearchMembers();
            } else {
                loadMembers();
            }
        });

        // Text changes toggle the search button and can leave search mode; the Enter key and the
        // button both start a search.
        mEtSearch.addTextChangedListener(this);
        mEtSearch.setOnKeyListener(this);
        mTvSearch.setOnClickListener(v -> doSearch());
    }

    /**
     * With no filter, onFilterList copies every member; a filter that returns true for an item
     * drops it.
     */
    protected ContactFilter getContactFilter() {
        return null;
    }

    /**
     * Empty by default; lets subclasses add conditions to each member-page request before it is
     * sent.
     */
    protected void onQueryConditions(QueryMemberBean bean) {

    }

    @Override
    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    @Override
    public void setParentLayout(Object layout) {
        mParentLayout = layout;
    }

    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        // The group id goes to the search source first, so later searches query this group.
        mGroupInfo = groupInfo;
        mDataSource.setGroupId(groupInfo.getGroupId());
        updateTitle(groupInfo);

        mMembers.clear();
        onFilterList(groupInfo.getMemberInfos(), mMembers);
        // If the filtered list is empty, loadMembers fetches the page the group info reports next;
        // otherwise the given members are drawn with that page.
        mNextPage = groupInfo.getNextPage();
        if (mMembers.isEmpty()) {
            loadMembers();
        } else {
            updateLayout(mNextPage);
        }
    }

    protected void updateTitle(GroupInfo groupInfo) {
        Resources res = getResources();
        // The count comes from getMemberCount, not from the size of the loaded list.
        String count = res.getString(R.string.count_format, groupInfo.getMemberCount());
        String text = res.getString(R.string.group_members) + count;
        mTitleBar.setTitle(text, TitleBarLayout.POSITION.MIDDLE);
    }

    /**
     * 将 src 中未被过滤器排除的成员加入 target
     */
    protected void onFilterList(List<ContactItemBean> src, List<ContactItemBean> target) {
        // Null on either side does nothing. Example: three members where the filter returns true
        // for one adds two to target, and entries already in target are kept.
        if (src == null || target == null) {
            return;
        }

        ContactFilter filter = getContactFilter();
        if (filter == null) {
            target.addAll(src);
        } else {
            for (ContactItemBean item : src) {
                if (!filter.predicate(item)) {
                    target.add(item);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An emptied box leaves search mode and redraws the member list with the saved page;
        // mSearchMembers is not cleared here.
        if (s == null || s.toString().isEmpty()) {
            mTvSearch.setVisibility(GONE);
            mInSearchMode = false;
            updateLayout(mNextPage);
        } else {
            mTvSearch.setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter starts a search and is consumed, so key-up and other keys
        // reach the EditText as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            doSearch();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取成员列表数据
     */
    protected void loadMembers() {
        if (mGroupInfo == null) {
            return;
        }

        QueryMemberBean bean = new QueryMemberBean(mGroupInfo.getGroupId(), mNextPage);
        onQueryConditions(bean);

        GroupRepository.instance().loadGroupMemberList(bean, new IUIKitCallBack<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                // Page 1 means a fresh list, so old entries are dropped; later pages append to
                // mMembers.
                if (mNextPage == 1) {
                    // 如果是第一页，则清空数据，然后刷新
                    mMembers.clear();
                }

                onFilterList(groupInfo.getMemberInfos(), mMembers);

                // The reply's next page is stored and passed on; -1 marks the last page.
                mNextPage = groupInfo.getNextPage();
                mInSearchMode = false;
                updateLayout(groupInfo.getNextPage());
            }

            @Override
            public void onError(String module, int errCode, String desc) {
                // A failed page keeps mNextPage, so the next pull-up asks for the same page again.
                mRefreshLayout.finishLoadMore(false);
                updateLayout(mNextPage);
            }
        });
    }

    /**
     * 更新视图
     */
    protected void updateLayout(int nextPage) {
        // -1 ends paging with the no-more-data state; any other value ends the current load-more
        // as successful.
        if (nextPage == -1) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore(true);
        }

        List<ContactItemBean> targets;
        if (mInSearchMode) {
            targets = mSearchMembers;
        } else {
            targets = mMembers;
        }

        updateAdapter(targets);

        // Only a positive page number keeps pull-up enabled. Example: 3 keeps paging on, while 0
        // or -1 turns it off.
        if (nextPage > 0) {
            // 有更多数据，启用上拉刷新控件
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.resetNoMoreData();
        } else {
            // 没有更多数据，关闭上拉刷新控件
            mRefreshLayout.setEnableLoadMore(false);
        }

        if (targets.isEmpty()) {
            // 如果列表为空，则显示空布局
            mEmptyLayout.setVisibility(VISIBLE);
            mRefreshLayout.setVisibility(GONE);
        } else {
            mEmptyLayout.setVisibility(GONE);
            mRefreshLayout.setVisibility(VISIBLE);
        }

        // In search mode the value is a search page, so it must not overwrite the member-list page
        // held in mNextPage.
        if (!mInSearchMode) {
            mNextPage = nextPage;
        }
    }

    private void doSearch() {
        // Ignored while the search source is still loading; a blank or whitespace-only box shows a
        // hint toast instead.
        if (mDataSource.getStatus().loading()) {
            return;
        }

        Editable text = mEtSearch.getText();
        if (text == null || text.toString().trim().isEmpty()) {
            ToastUtil.toastShortMessage(R.string.input_hint_content);
            return;
        }

        WidgetsExtKt.closeSoftKeyboard(mEtSearch);

        String keyword = text.toString().trim();
        mDataSource.clear();
        mDataSource.setKeyword(keyword);
        loadSearchMembers();
    }

    protected void loadSearchMembers() {
        // Each call loads the next page for the current keyword; the callback appends results and
        // updates paging.
        mDataSource.subscribe(new DataLoadCallback<ListResult<?>>() {
            @Override
            public void onDataLoaded(ListResult<?> result) {
                if (result.isLast()) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore(true);
                }

                // When the source reports page 1 as next, earlier results are dropped before this
                // page is added.
                if (mDataSource.getNextPage() == 1) {
                    mSearchMembers.clear();
                }

                List<?> data = result.data;
                // A failed reply or an empty page shows the server message or a no-result toast,
                // and the list keeps what it already had.
                if (!result.isSuccess() || data.isEmpty()) {
                    if (TextUtils.isEmpty(result.msg)) {
                        ToastUtil.toastLongMessage(R.string.msg_no_result);
                    } else {
                        ToastUtil.toastLongMessage(result.msg);
                    }
                } else {
                    ContactFilter filter = getContactFilter();
                    // LocalMemberInfo entries pass through the subclass filter,
                    // GroupInviteMemberData entries are added unfiltered, and the loop stops at
                    // the first item of any other type, keeping what was added before it.
                    for (Object obj : data) {
                        ContactItemBean item;
                        if (obj instanceof LocalMemberInfo) {
                            item = LocalizeHelper.convertLocalMemberInfo((LocalMemberInfo) obj);
                            if (filter != null && filter.predicate(item)) {
                                continue;
                            }
                        } else if (obj instanceof GroupInviteMemberData) {
                            item = LocalizeHelper.convertInviteMemberData((GroupInviteMemberData) obj);
                        } else {
                            break;
                        }

                        mSearchMembers.add(item);
                    }
                }

                // Search mode starts only once a reply arrives, so the member list stays visible
                // until then.
                mInSearchMode = true;
                updateLayout(result.next);
            }

            @Override
            public void onLoadFailed(int code, String msg, Exception e) {
                // Shows a network toast and ends the load-more as failed, leaving the mode and the
                // list unchanged.
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                mRefreshLayout.finishLoadMore(false);
            }
        });
    }

    /**
     * 创建适配器
     * 子类去创建符合自己逻辑的 Adapter
     * @return 适配器
     */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * 更新数据源
     * 子类去更新数据源
     * @param source 数据源
     */
    protected abstract void updateAdapter(List<ContactItemBean> source);
}
