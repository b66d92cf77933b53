package com.tencent.tim.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.tencent.tim.R;
import com.tencent.tim.component.dialog.BottomSheetDialog;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.info.GroupInfo;

import java.util.List;

/**
 * <p>描述：群成员列表界面 View</p>
 * All members with their roles and a search box; the title's menu leads to adding members, and
 * to removing them for the owner and admins.
 */
public class GroupMemberManageLayout extends AbsGroupMemberLayout {

    private GroupMemberManageAdapter mAdapter;
    private IGroupMemberRouter mRouter;

    public GroupMemberManageLayout(Context context) {
        this(context, null);
    }

    public GroupMemberManageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupMemberManageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getTitleBar().setRightIcon(R.drawable.vd_ic_more);
        getTitleBar().setOnRightClickListener(v -> showMenu());
        mSearchGroup.setVisibility(VISIBLE);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Called from the superclass constructor, as in GroupMemberDeleteLayout.
        if (mAdapter == null) {
            mAdapter = new GroupMemberManageAdapter(mMembers);
            // A member removed by a long press leaves the count in the title.
            mAdapter.setMemberChangedCallback(member -> {
                mGroupInfo.setMemberCount(mGroupInfo.getMemberCount() - 1);
                updateTitle(mGroupInfo);
            });
        }
        return mAdapter;
    }

    @Override
    protected void updateAdapter(List<ContactItemBean> source) {
        mAdapter.setDataSource(source);
    }

    /**
     * The list is loaded from the server from page 1, whatever part of it the group info holds.
     */
    @Override
    public void setGroupInfo(GroupInfo groupInfo) {
        mAdapter.setGroupInfo(groupInfo);
        GroupInfo temp = groupInfo.copy();
        temp.getMemberInfos().clear();
        temp.setNextPage(1);
        super.setGroupInfo(temp);
    }

    public void setRouter(IGroupMemberRouter router) {
        mRouter = router;
    }

    private void showMenu() {
        ComponentActivity activity = ContextExtKt.findLifecycleOwner(getContext());
        if (activity == null || mGroupInfo == null || mRouter == null) {
            return;
        }
        new MemberMenu(activity).show();
    }

    /**
     * group_member_pop_menu: add members, remove members (owner and admins only), cancel.
     */
    private class MemberMenu extends BottomSheetDialog {
        MemberMenu(ComponentActivity activity) {
            super(activity, R.layout.group_member_pop_menu);
            View remove = contentView.findViewById(R.id.remove_group_member);
            remove.setVisibility(mGroupInfo.isNormal() ? GONE : VISIBLE);
            contentView.findViewById(R.id.add_group_member).setOnClickListener(v -> {
                dismiss();
                mRouter.forwardAddMember(mGroupInfo);
            });
            remove.setOnClickListener(v -> {
                dismiss();
                mRouter.forwardDeleteMember(mGroupInfo);
            });
            contentView.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        }
    }
}
