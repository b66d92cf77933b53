/*
 * View holder for the contact list's header row: the row fields come from ContactHolder, and this
 * adds the custom header container.
 */
package com.tencent.tim.modules.contact.holder;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.tim.R;

public class ContactHeaderHolder extends ContactHolder {
    public final ViewGroup mLayout;

    public ContactHeaderHolder(View itemView) {
        super(itemView);
        mLayout = itemView.findViewById(R.id.contact_header_custom_layout);
    }
}
