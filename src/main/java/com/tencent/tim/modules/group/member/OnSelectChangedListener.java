/*
 * Receives the adapter's live selection map after each tick or untick.
 */
package com.tencent.tim.modules.group.member;

import com.tencent.tim.modules.contact.ContactItemBean;

import java.util.HashMap;

public interface OnSelectChangedListener {
    void onSelectChanged(HashMap<String, ContactItemBean> checkIds);
}
