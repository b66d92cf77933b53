/*
 * Layout contract that adds one setter for the group it uses.
 */
package com.tencent.tim.modules.group.interfaces;

import com.tencent.tim.base.ILayout;
import com.tencent.tim.modules.group.info.GroupInfo;

public interface IGroupMemberLayout extends ILayout {
    void setGroupInfo(GroupInfo groupInfo);
}
