/*
 * Turns the base member screen into a removal screen: the search box is shown, the right title
 * button deletes the checked members, and rows come from GroupMemberDeleteAdapter. setGroupInfo
 * discards the given members, so the base class requests page 1 from the server with this screen's
 * role condition and skipSelf set. Both that list and the LocalMemberInfo search results pass
 * through mFilter. On a successful delete the screen closes through its parent Activity or
 * TXBaseFragment.
 */
package com.tencent.tim.modules.group.member;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.tools.ThemeManager;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.StringResult;
import com.tencent.tim.R;
import com.tencent.tim.base.TXBaseFragment;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.eventbus.MessageEventHelper;
import com.tencent.tim.component.network.api.GroupAPI;
import com.tencent.tim.component.network.request.QueryMemberBean;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.contact.interfaces.ContactFilter;
import com.tencent.tim.modules.group.info.GroupInfo;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * <p>描述：群成员删除界面 View</p>
 */
public class GroupMemberDeleteLayout extends AbsGroupMemberLayout {

    private GroupMemberDeleteAdapter mAdapter;
    private final ContactFilter mFilter;

    public GroupMemberDeleteLayout(Context context) {
        this(context, null);
    }

    public GroupMemberDeleteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupMemberDeleteLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the base constructor, which has already inflated the views and called
        // createAdapter.
        init();
        // 排除自己、群主，以及当自己为管理员时的其他管理员
        mFilter = bean -> {
            String txCode = AccountManager.instance().getTXCode();
            int role = mGroupInfo != null ? mGroupInfo.getRole() : 0;

            return TextUtils.equals(bean.getId(), txCode)
                    || bean.getMemberType() == 400
                    || (role == 300 && bean.getMemberType() == 300);
        };
    }

    private void init() {
        TitleBarLayout titleBar = getTitleBar();
        titleBar.setTitle(R.string.remove_group_member);
        titleBar.setTitle(R.string.chat_delete, TitleBarLayout.POSITION.RIGHT);
        titleBar.getRightTitle().setTextColor(ThemeManager.getPrimaryColor());
        titleBar.setOnRightClickListener(v -> deleteMembersFromGroup());

        mSearchGroup.setVisibility(VISIBLE);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Called from the base constructor before this constructor's body runs. The adapter starts
        // on mMembers, and the listener puts the selected count in the right title, e.g. the
        // delete label plus count_format of 2 when two rows are checked.
        if (mAdapter == null) {
            mAdapter = new GroupMemberDeleteAdapter(mMembers);
            mAdapter.setOnSelectChangedListener(selectedMembers -> {
                String text = getResources().getString(R.string.chat_delete);
                TitleBarLayout mTitleBar = getTitleBar();
                if (selectedMembers.size() > 0) {
                    String selectNum = getResources().getString(R.string.count_format, selectedMembers.size());
                    mTitleBar.setTitle(text + selectNum, TitleBarLayout.POSITION.RIGHT);
                } else {
                    mTitleBar.setTitle(text, TitleBarLayout.POSITION.RIGHT);
                }
            });
        }

        return mAdapter;
    }

    @Override
    protected void updateAdapter(List<ContactItemBean> source) {
        mAdapter.setDataSource(source);
    }

    @Override
    protected ContactFilter getContactFilter() {
        return mFilter;
    }

    @Override
    protected void onQueryConditions(QueryMemberBean bean) {
        // mGroupInfo is set before any load, because loadMembers returns early without it.
        bean.setFilterByRole(mGroupInfo.getRole());
        bean.skipSelf = true;
    }

    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        // With an emptied member list and next page 1 on the copy() result, the base class finds
        // no members and calls loadMembers, so the list comes from the filtered server query.
        GroupInfo temp = groupInfo.copy();
        temp.getMemberInfos().clear();
        temp.setNextPage(1);
        super.setGroupInfo(temp);
    }

    /**
     * 删除群成员
     */
    private void deleteMembersFromGroup() {
        HashMap<String, ContactItemBean> selected = mAdapter.getSelectedMembers();
        // With nothing checked, no request is sent.
        if (selected.isEmpty()) {
            return;
        }

        String memberIds = getDelMembersIds();
        String groupId = mGroupInfo.getGroupId();

        MessageEventHelper.onStartLoading();
        GroupAPI.deleteMembers(groupId, memberIds, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                MessageEventHelper.onStopLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult data) {
                super.onSuccess(data);
                MessageEventHelper.onStopLoading();
                // The server message is shown in either case; only a successful reply closes the
                // screen, and a parent of any other type leaves it open.
                ToastUtil.toastLongMessage(data.msg);

                if (!data.isSuccess()) {
                    return;
                }

                if (mParentLayout instanceof Activity) {
                    ((Activity) mParentLayout).onBackPressed();
                } else if (mParentLayout instanceof  TXBaseFragment) {
                    ((TXBaseFragment) mParentLayout).backward();
                }
            }
        });
    }

    private String getDelMembersIds() {
        // Joins the selected keys with commas, e.g. codes a and b give "a,b"; the order follows
        // HashMap iteration and is not defined.
        HashMap<String, ContactItemBean> selected = mAdapter.getSelectedMembers();
        StringBuilder memberIds = new StringBuilder();
        Set<String> keySet = selected.keySet();

        for (String id : keySet) {
            if (memberIds.length() != 0) {
                memberIds.append(",");
            }
            memberIds.append(id);
        }

        return memberIds.toString();
    }
}
