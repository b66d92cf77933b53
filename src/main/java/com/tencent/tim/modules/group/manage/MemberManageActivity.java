/*
 * Shows a paged list of a group's members in one of four management modes: owner transfer (1),
 * admin setting (2), receive toggle (3) or mute (4). start passes the GroupInfo and the mode
 * through intent extras. onCreate wires a MemberManageViewModel and a MemberManageAdapter, then
 * loads the first page; later pages come from load-more. Item clicks queue the position in the
 * adapter's changesList and call the view model. The mode's mFlagData observer then updates the
 * adapter, while updateDataList and resetUIState take page results and end the loading state.
 */
package com.tencent.tim.modules.group.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.app.lifecycle.ListChanges;
import com.dalnoza.system.SystemBarConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tim.R;
import com.tencent.tim.base.TXBaseActivity;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.component.error.V2TIMValueCallback;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.TUIKitLog;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.EmptyLayout;
import com.tencent.ui.view.TitleBarLayout;

import java.util.List;

public class MemberManageActivity extends TXBaseActivity implements OnItemActionsListener<LocalMemberInfo> {

    private TitleBarLayout mTitleBar;
    private EmptyLayout mEmptyLayout;
    private SmartRefreshLayout mRefreshLayout;
    private MemberManageAdapter mAdapter;

    private MemberManageViewModel mViewModel;

    /**
     * Defaults to 0, which matches no case in updateFromQueryType, so that mode sets no title and
     * no observer.
     */
    private int mQueryType;

    /**
     * Set when an owner transfer succeeds or an admin change is reported; onBackward then reloads
     * the joined group list before finishing.
     */
    private boolean hasRoleChanged = false;

    public MemberManageActivity() {
        super(R.layout.layout_list_page);
    }

    /**
     * Opened for a result with request code 1024; a completed owner transfer sets result code
     * 1026. GroupInfo travels as a Serializable extra.
     */
    public static void start(Activity activity, GroupInfo info, int queryType) {
        Intent intent = new Intent(activity, MemberManageActivity.class);
        intent.putExtra("extra_group_info", info);
        intent.putExtra("extra_query_type", queryType);
        activity.startActivityForResult(intent, 1024);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing GroupInfo ends the activity before any view or view model is set up.
        GroupInfo groupInfo = (GroupInfo) getIntent().getSerializableExtra("extra_group_info");
        mQueryType = getIntent().getIntExtra("extra_query_type", 0);
        if (groupInfo == null) {
            finish();
            return;
        }

        mTitleBar = findViewById(R.id.common_list_title_bar);
        final RecyclerView recyclerView = findViewById(R.id.common_list_recycler_view);
        mRefreshLayout = findViewById(R.id.common_list_refresh_layout);
        mEmptyLayout = findViewById(R.id.common_list_empty_layout);
        mViewModel = ComponentsKt.obtainViewModel(this, MemberManageViewModel.class);
        mViewModel.setGroupId(groupInfo.getGroupId());
        mViewModel.getQueryBean().setFilterByRole(groupInfo.getRole());
        mAdapter = new MemberManageAdapter(mQueryType);
        mAdapter.setOnItemActionsListener(this);
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is off; each load-more calls loadMemberList, whose paging state lives in
        // the view model.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> mViewModel.loadMemberList());

        updateFromQueryType(mQueryType);
        mViewModel.loadMemberList();
    }

    /**
     * Sets the title and registers one mFlagData observer tied to this activity's lifecycle; only
     * mode 1 adds a right-side confirm button.
     */
    private void updateFromQueryType(int queryType) {
        switch (queryType) {
            case 1:
                // 转让群主
                mTitleBar.setTitle(R.string.group_owner_transfer);
                mTitleBar.setTitle(R.string.sure, TitleBarLayout.POSITION.RIGHT);
                // Nothing happens until a member is checked; the adapter keeps at most one
                // selection.
                mTitleBar.setOnRightClickListener(v -> {
                    String selectedMember = mAdapter.getSelectedMember();
                    if (selectedMember != null) {
                        mViewModel.transferGroup(selectedMember);
                    }
                });
                mViewModel.mFlagData.observe(this, flag -> {
                    // Only a true flag counts as a finished transfer. It then sets result 1026 and
                    // calls onBackward, which reloads joined groups because hasRoleChanged is now
                    // true.
                    if (flag) {
                        hasRoleChanged = true;
                        setResult(1026);
                        onBackward();
                    }
                });
                break;
            case 2:
                // 设置管理员
                mTitleBar.setTitle(R.string.group_manager_setting);
                mViewModel.mFlagData.observe(this, flag -> {
                    // Any reported flag, true or false, marks roles as changed; the flag goes to
                    // updateAdmin for the queued row.
                    hasRoleChanged = true;
                    mAdapter.updateAdmin(flag);
                });
                break;
            case 3:
                // 消息接收开关
                mTitleBar.setTitle(R.string.allowed_to_receive);
                mViewModel.mFlagData.observe(this, flag -> {
                    mAdapter.updateReceiveState(flag);
                });
                break;
            case 4:
                // 禁言
                mTitleBar.setTitle(R.string.group_select_to_mute);
                mViewModel.mFlagData.observe(this, flag -> {
                    mAdapter.updateMuteState(flag);
                });
                break;
        }
    }

    /** 记录被操作的条目位置，并根据当前的管理类型发起对应的请求 */
    @Override
    public void onItemClick(View view, LocalMemberInfo data, int position) {
        final int id = view.getId();
        // The checkbox exists for owner transfer selection; its new checked state decides whether
        // the member is selected or released.
        if (id == R.id.group_member_cb_select) {
            final boolean isChecked = ((CompoundButton) view).isChecked();
            mAdapter.selectMemberOrNot(data, position, isChecked);
        } else if (id == R.id.group_member_btn_handle) {
            if (mQueryType == 2) {
                // The position is queued before the request so that, when mFlagData fires, the
                // adapter reads it back through peekFirst. isAdd flips the member's current admin
                // state.
                mAdapter.changesList.add(new ListChanges(1, position, 1));
                boolean isAdd = !data.isAdmin();
                mViewModel.settingAdministrator(data.userId, isAdd);
            }
        } else if (id == R.id.group_member_switch) {
            // isChecked is the switch state after the tap and is sent as the requested state.
            final boolean isChecked = ((CompoundButton) view).isChecked();
            if (mQueryType == 3) {
                // 切换当前群成员的消息接收状态
                mAdapter.changesList.add(new ListChanges(1, position, 1));
                mViewModel.toggleReceiveState(data.userId, isChecked);
            } else if (mQueryType == 4) {
                // 切换当前群成员的禁言状态
                mAdapter.changesList.add(new ListChanges(1, position, 1));
                mViewModel.muteGroupMember(data.userId, isChecked);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onBackward() {
        // With no role change the activity just finishes. Otherwise it fetches the joined groups
        // with loading shown and finishes on either outcome; the list is only logged. It returns
        // true in both paths.
        if (!hasRoleChanged) {
            finish();
            return true;
        }

        showLoading();
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onError(int code, String desc) {
                super.onError(code, desc);
                hideLoading();
                finish();
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                TUIKitLog.i(TAG, "onSuccess: " + v2TIMGroupInfos);
                hideLoading();
                finish();
            }
        });

        return true;
    }

    public void updateDataList(List<LocalMemberInfo> list, boolean refresh) {
        mAdapter.updateWith(list, refresh);
    }

    /**
     * A successful last page disables further load-more; otherwise finishLoadMore(success) ends
     * the spinner as a success or a failure. The empty layout then replaces the list when the
     * adapter holds no rows, for example after a first page with no members.
     */
    public void resetUIState(boolean success, boolean isLast) {
        if (success && isLast) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore(success);
        }

        if (mAdapter.list.isEmpty()) {
            mRefreshLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisible(true);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisible(false);
        }
    }
}
