package com.evberen.hotwheat.ui.modules.contact;

import com.evberen.hotwheat.ui.modules.home.HomeContactsFragment;

/**
 * The contacts tab of the /app/fragment/contacts route: the same page as HomeContactsFragment,
 * reading the apply counts from its "extra_data" ApplyMessage.
 */
public class ContactsFragment extends HomeContactsFragment {
}
