/*
 * Hosts a GroupMemberDeleteLayout as a full-screen fragment view, fed by the GroupInfo that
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
 * <p>描述：群成员删除Fragment</p>
 */

public class GroupMemberDeleteFragment extends TXBaseFragment {
    private GroupMemberDeleteLayout mMemberDelLayout;

    public static GroupMemberDeleteFragment newInstance(GroupInfo groupInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_group_info", groupInfo);
        GroupMemberDeleteFragment fragment = new GroupMemberDeleteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMemberDelLayout = new GroupMemberDeleteLayout(inflater.getContext());
        // With the fragment as parent, the layout can call backward() after a successful removal.
        mMemberDelLayout.setParentLayout(this);
        mMemberDelLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        init();
        return mMemberDelLayout;
    }

    private void init() {
        // If the arguments or the group info are missing, this returns early: the layout gets no
        // group, loads no members, and its left title button gets no handler.
        if (getArguments() == null) {
            return;
        }

        GroupInfo groupInfo = (GroupInfo) getArguments().getSerializable("extra_group_info");
        if (groupInfo == null) {
            return;
        }

        mMemberDelLayout.setGroupInfo(groupInfo);
        mMemberDelLayout.getTitleBar().setOnLeftClickListener(view -> backward());
    }
}
