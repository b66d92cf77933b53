/*
 * Holds the views of one group-member row, looked up once so that binding does not search the view
 * tree again.
 */
package com.tencent.tim.modules.group.member;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;

class GroupMemberHolder extends RecyclerView.ViewHolder {
    final SimpleDraweeView memberIcon;
    final TextView memberName;
    final TextView memberType;
    final CheckBox cbSelect;
    final TextView tvHandle;

    /**
     * An id missing from the row layout leaves its field null.
     */
    public GroupMemberHolder(View itemView) {
        super(itemView);
        memberIcon = itemView.findViewById(R.id.group_member_icon);
        memberName = itemView.findViewById(R.id.group_member_name);
        memberType = itemView.findViewById(R.id.group_member_type);
        cbSelect = itemView.findViewById(R.id.group_member_cb_select);
        tvHandle = itemView.findViewById(R.id.group_member_btn_handle);
    }
}
