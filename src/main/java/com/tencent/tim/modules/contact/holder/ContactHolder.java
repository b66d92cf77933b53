/*
 * Caches the child views of one contact row so an adapter can bind name, avatar, selection box,
 * unread badge, divider and friends text without searching the view tree again.
 */
package com.tencent.tim.modules.contact.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.R;
import com.tencent.ui.widgets.UnreadCountTextView;

public class ContactHolder extends RecyclerView.ViewHolder {
    public final TextView tvName;
    public final ImageView ivAvatar;
    public final CheckBox cbSelect;
    public final UnreadCountTextView tvUnread;
    public final View bottomLine;
    public final TextView mTvFriends;

    /**
     * Each lookup returns null when the inflated layout has no view with that id, so a holder
     * built on a layout without, say, the checkbox carries a null cbSelect.
     */
    public ContactHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.contact_item_tv_name);
        ivAvatar = itemView.findViewById(R.id.contact_item_iv_avatar);
        cbSelect = itemView.findViewById(R.id.contact_cb_select);
        tvUnread = itemView.findViewById(R.id.contact_unread);
        bottomLine = itemView.findViewById(R.id.contact_item_divider_line);
        mTvFriends = itemView.findViewById(R.id.contact_item_tv_friends);
    }
}
