/*
 * A single-method predicate over ContactItemBean, so callers may pass a lambda.
 */
package com.tencent.tim.modules.contact.interfaces;

import com.tencent.tim.modules.contact.ContactItemBean;

/**
 * 在通讯录的树状结构中，通过指定条件，过滤要或要不显示在某个子树中的联系人信息
 */
public interface ContactFilter {
    boolean predicate(ContactItemBean bean);
}
