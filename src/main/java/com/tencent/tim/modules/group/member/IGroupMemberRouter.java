/*
 * Navigation entry points to list, add and delete screens for the given group.
 */
package com.tencent.tim.modules.group.member;

import com.tencent.tim.modules.group.info.GroupInfo;

public interface IGroupMemberRouter {
    void forwardListMember(GroupInfo groupInfo);

    void forwardAddMember(GroupInfo groupInfo);

    void forwardDeleteMember(GroupInfo groupInfo);
}
