/*
 * Extends the shared layout contract so a contact screen exposes its ContactListView.
 */
package com.tencent.tim.modules.contact.interfaces;

import com.tencent.tim.base.ILayout;
import com.tencent.tim.modules.contact.ContactListView;

public interface IContactLayout extends ILayout {
    ContactListView getContactListView();
}
