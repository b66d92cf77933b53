/*
 * Shows a searchable, selectable list of contacts who can be added to a group, and sends the
 * chosen ones to the server. The constructor configures the data source and title bar.
 * createAdapter builds a selection adapter whose changes rewrite the right title with a count, and
 * loadMembers pages invite candidates from GroupAPI into the shared mMembers list. Tapping the
 * right title joins the selected ids with commas and passes them to inviteMembersToGroup. That
 * method picks the add or invite call from the group role and closes the host screen only on a
 * successful result.
 */
package com.tencent.tim.modules.group.member;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.tools.ThemeManager;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.base.TXBaseFragment;
import com.tencent.tim.bean.GroupInviteMemberData;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.List;
import java.util.Set;

public class GroupMemberInviteLayout extends AbsGroupMemberLayout {

    private GroupMemberSelectAdapter mAdapter;

    public GroupMemberInviteLayout(Context context) {
        this(context, null);
    }

    public GroupMemberInviteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupMemberInviteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDataSource.setFrom(5);
        init();
    }


    private void init() {
        TitleBarLayout titleBar = getTitleBar();
        titleBar.setTitle(R.string.add_group_member);
        titleBar.setTitle(R.string.sure, TitleBarLayout.POSITION.RIGHT);
        titleBar.getRightTitle().setTextColor(ThemeManager.getPrimaryColor());
        // Nothing happens without an adapter, a group or a selection. Otherwise ids are joined so
        // that {a, b, c} becomes "a,b,c", with the comma added only once codes is non-empty so no
        // leading separator appears.
        titleBar.setOnRightClickListener(v -> {
            Set<String> ids = null;
            if (mAdapter != null) ids = mAdapter.getSelectedIds();
            if (mGroupInfo == null || ids == null || ids.isEmpty()) {
                return;
            }
            StringBuilder codes = new StringBuilder();
            for (String id : ids) {
                if (codes.length() != 0) codes.append(",");
                codes.append(id);
            }
            inviteMembersToGroup(mGroupInfo, codes.toString());
        });
        mSearchGroup.setVisibility(VISIBLE); // 将搜索栏显示
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is built once and reused. The right-title click also reads mAdapter and does
        // nothing while it is null.
        if (mAdapter == null) {
            mAdapter = new GroupMemberSelectAdapter(mMembers, false);
            // The right title is rebuilt from the adapter's current selection count on every
            // change. For example, 3 selected gives the sure text followed by count_format filled
            // with 3, and at 0 the plain sure text is restored so no stale count remains.
            mAdapter.setOnSelectChangedListener(items -> {
                String forward = getResources().getString(R.string.sure);
                int count = mAdapter.getSelectedMembers().size();
                if (count > 0) {
                    String back = getResources().getString(R.string.count_format, count);
                    getTitleBar().setTitle(forward + back, TitleBarLayout.POSITION.RIGHT);
                } else {
                    getTitleBar().setTitle(forward, TitleBarLayout.POSITION.RIGHT);
                }
            });
        }
        return mAdapter;
    }

    @Override
    protected void updateAdapter(List<ContactItemBean> dataSource) {
        // mAdapter is dereferenced directly, so createAdapter must have run before any data update
        // arrives.
        mAdapter.setDataSource(dataSource);
    }

    @Override
    public void setGroupInfo(GroupInfo info) {
        // 清空成员信息
        info = info.copy();
        // Member infos are cleared on the object returned by copy() and paging restarts at 1, so
        // the list fills only from the invite candidates that loadMembers fetches.
        info.getMemberInfos().clear();
        info.setNextPage(1);
        super.setGroupInfo(info);
    }

    @Override
    protected void updateTitle(GroupInfo groupInfo) {
        // no operation
    }

    @Override
    protected void loadMembers() {
        // Requests one page of candidates for mNextPage. On error the layout is refreshed with the
        // unchanged page number, so the same page can be asked for again.
        GroupAPI.getInviteFriends(mGroupInfo.getGroupId(), mNextPage, null, new SimpleCallBack<ListResult<GroupInviteMemberData>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                updateLayout(mNextPage);
            }

            @Override
            public void onSuccess(ListResult<GroupInviteMemberData> result) {
                super.onSuccess(result);
                // Page 1 replaces the list and later pages append, so a reload from page 1 never
                // duplicates earlier rows.
                if (mNextPage == 1) {
                    mMembers.clear();
                }
                List<GroupInviteMemberData> inviteMembers = result.data;
                // A null or empty page adds no rows but still advances the paging below.
                if (inviteMembers != null && !inviteMembers.isEmpty()) {
                    for (GroupInviteMemberData member : inviteMembers) {
                        ContactItemBean itemBean = LocalizeHelper.convertInviteMemberData(member);
                        mMembers.add(itemBean);
                    }
                }
                // result.next is kept and passed on as the following page.
                mNextPage = result.next;
                updateLayout(result.next);
            }
        });
    }


    public void inviteMembersToGroup(GroupInfo info, String userIds) {
        // The loading indicator starts before the request, and each callback path stops it again.
        MessageEventHelper.onStartLoading();
        SimpleCallBack<StringResult> callBack = new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                MessageEventHelper.onStopLoading();
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                MessageEventHelper.onStopLoading();
                // The server message is toasted whether or not the call succeeded; only a
                // successful result closes the screen.
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    finish();
                }
            }
        };
        // Roles 400 and 300 use addMembersToGroup, every other role uses inviteMembersToGroup, and
        // the same callback handles both.
        if (info.getRole() == 400 || info.getRole() == 300) {
            GroupAPI.addMembersToGroup(info.getGroupId(), userIds, callBack);
        } else {
            GroupAPI.inviteMembersToGroup(info.getGroupId(), userIds, callBack);
        }
    }

    private void finish() {
        // The host may be an Activity or a TXBaseFragment; any other parent type leaves the screen
        // open.
        if (mParentLayout instanceof Activity) {
            ((Activity) mParentLayout).onBackPressed();
        } else if (mParentLayout instanceof TXBaseFragment) {
            ((TXBaseFragment) mParentLayout).backward();
        }
    }
}
