/*
 * Callback that receives a member removed from a group.
 */
package com.tencent.tim.modules.group.member;

import com.tencent.tim.modules.contact.ContactItemBean;

public interface IGroupMemberChangedCallback {
    void onMemberRemoved(ContactItemBean member);
}
