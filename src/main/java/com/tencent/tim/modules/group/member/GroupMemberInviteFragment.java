/*
 * Hosts a GroupMemberInviteLayout as a full-screen fragment view, fed by the GroupInfo that
 * newInstance stores in the arguments under extra_group_info.
 */
package com.tencent.tim.modules.group.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tim.base.TXBaseFragment;
import com.tencent.tim.modules.group.info.GroupInfo;

/**
 * <p>描述：群成员邀请Fragment</p>
 */

public class GroupMemberInviteFragment extends TXBaseFragment {
    private GroupMemberInviteLayout mInviteLayout;

    public static GroupMemberInviteFragment newInstance(GroupInfo groupInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_group_info", groupInfo);
        GroupMemberInviteFragment fragment = new GroupMemberInviteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInviteLayout = new GroupMemberInviteLayout(inflater.getContext());
        mInviteLayout.setParentLayout(this);
        mInviteLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
        return mInviteLayout;
    }

    private void init() {
        // If the arguments or the group info are missing, this returns early: the layout is shown
        // without a group and its left title button gets no handler.
        if (getArguments() == null) {
            return;
        }

        GroupInfo groupInfo = (GroupInfo) getArguments().getSerializable("extra_group_info");
        if (groupInfo == null) {
            return;
        }

        mInviteLayout.setGroupInfo(groupInfo);
        // The left title button closes this fragment through backward().
        mInviteLayout.getTitleBar().setOnLeftClickListener(view -> backward());
    }
}
