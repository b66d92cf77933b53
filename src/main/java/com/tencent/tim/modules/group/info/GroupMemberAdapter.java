/*
 * Shows the members of a group as rows, with optional add and delete buttons mixed in as fake
 * member rows. setDataSource trims the member list to a cap chosen by group type and by whether
 * the user owns the group. It then prepends the button rows and swaps the new list in on the UI
 * thread. onBindViewHolder tells button rows from real members by their member type and sends
 * button clicks to the router given through setManagerCallBack, along with the stored group.
 */
package com.tencent.tim.modules.group.info;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ThemeManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;
import com.tencent.tim.component.media.FrescoUtil;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.modules.group.member.IGroupMemberRouter;
import com.tencent.tim.utils.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.MyViewHolder> {
    /**
     * Negative member types mark the add and delete rows, so onBindViewHolder can tell them apart
     * from real members held in the same list.
     */
    private static final int ADD_TYPE = -100;
    private static final int DEL_TYPE = -101;
    /**
     * Caps on how many real members are shown, chosen per group type; each owner cap is one lower
     * than the matching non-owner cap.
     */
    private static final int NORMAL_PRIVATE_MAX_LIMIT = 11;
    private static final int OWNER_PRIVATE_MAX_LIMIT = 10;
    private static final int NORMAL_PUBLIC_MAX_LIMIT = 12;
    private static final int OWNER_PUBLIC_MAX_LIMIT = 11;
    private static final int NORMAL_CHATROOM_MAX_LIMIT = 12;
    private static final int OWNER_CHATROOM_MAX_LIMIT = 11;

    /**
     * Kept from the last setDataSource call and passed to the router when a button row is clicked.
     */
    private GroupInfo mGroupInfo;
    private List<ContactItemBean> mGroupMembers = new ArrayList<>();

    /**
     * May stay null; button clicks then do nothing.
     */
    private IGroupMemberRouter mTailListener;

    void setManagerCallBack(IGroupMemberRouter listener) {
        this.mTailListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts the add and delete rows as well as the members.
        return mGroupMembers.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewGroupExtKt.inflate(parent, R.layout.item_group_info_member);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are recycled, so each branch below sets its own icon, text colour and click
        // listener instead of relying on what an earlier row left behind.
        ContactItemBean info = mGroupMembers.get(position);

        // Reset image view.
        holder.memberIcon.setBackground(null);

        // Add Tail button.
        if (info.getMemberType() == ADD_TYPE) {
            // Reset image view.
            holder.memberIcon.setActualImageResource(0);
            FrescoUtil.placeholder(holder.memberIcon, R.drawable.vd_ic_member_add);

            holder.memberName.setText(R.string.add_group_member);
            holder.memberName.setTextColor(ThemeManager.getColor(R.color.text_secondary));
            // The field is read when the click happens, so the group from the latest setDataSource
            // call is passed.
            holder.itemView.setOnClickListener(v -> {
                if (mTailListener != null) {
                    mTailListener.forwardAddMember(mGroupInfo);
                }
            });
            // Delete member tail button.
        } else if (info.getMemberType() == DEL_TYPE) {
            // Reset image view.
            holder.memberIcon.setActualImageResource(0);
            FrescoUtil.placeholder(holder.memberIcon, R.drawable.vd_ic_member_delete);

            holder.memberName.setText(R.string.remove_group_member);
            holder.memberName.setTextColor(ThemeManager.getColor(R.color.text_secondary));
            holder.itemView.setOnClickListener(v -> {
                if (mTailListener != null) {
                    mTailListener.forwardDeleteMember(mGroupInfo);
                }
            });
        } else {
            FrescoUtil.placeholder(holder.memberIcon, R.drawable.default_head);
            // Falls back to the user code when the alias or name is empty.
            String aliasOrName = info.getAliasOrName();
            if (TextUtils.isEmpty(aliasOrName)) {
                holder.memberName.setText(info.getUserCode());
            } else {
                holder.memberName.setText(aliasOrName);
            }
            holder.memberName.setTextColor(ThemeManager.getColor(R.color.text_element));
            // Clears any add or delete listener left on a recycled holder, so member rows do not
            // react to clicks.
            holder.itemView.setOnClickListener(null);
            if (!TextUtils.isEmpty(info.getAvatarurl())) {
                holder.memberIcon.setImageURI(info.getAvatarurl());
            } else {
                // Passing null clears a recycled holder's earlier avatar, so the default head
                // placeholder shows instead.
                holder.memberIcon.setImageURI((String) null);
            }
        }
    }

    public void setDataSource(GroupInfo info) {
        // Stored at once on the calling thread, while the row list itself is swapped later on the
        // UI thread.
        mGroupInfo = info;
        List<ContactItemBean> groupMembers = new ArrayList<>();
        // When this is null no rows are built at all, not even the buttons.
        List<ContactItemBean> members = info.getMemberInfos();
        if (members != null) {
            // Stays 0 for any group type not matched below, so such groups show no members, though
            // the delete row can still be added. Example: a Private group owned by the user with
            // 15 members gives min(15, 10) = 10 members; the delete row and then the add row are
            // prepended, giving [add, delete, m0..m9], 12 rows.
            int shootMemberCount = 0;
            if (TextUtils.equals(info.getGroupType(), "Private")
                    || TextUtils.equals(info.getGroupType(), "Work")) {
                if (info.isOwner()) {
                    shootMemberCount = Math.min(members.size(), OWNER_PRIVATE_MAX_LIMIT);
                } else {
                    shootMemberCount = Math.min(members.size(), NORMAL_PRIVATE_MAX_LIMIT);
                }
            } else if (TextUtils.equals(info.getGroupType(), "Public")) {
                if (info.isOwner()) {
                    shootMemberCount = Math.min(members.size(), OWNER_PUBLIC_MAX_LIMIT);
                } else {
                    shootMemberCount = Math.min(members.size(), NORMAL_PUBLIC_MAX_LIMIT);
                }
            } else if (TextUtils.equals(info.getGroupType(), "ChatRoom")
                    || TextUtils.equals(info.getGroupType(), "Meeting")) {
                if (info.isOwner()) {
                    shootMemberCount = Math.min(members.size(), OWNER_CHATROOM_MAX_LIMIT);
                } else {
                    shootMemberCount = Math.min(members.size(), NORMAL_CHATROOM_MAX_LIMIT);
                }
            }
            //获取成员数组
            groupMembers.addAll(members.subList(0, shootMemberCount));
            /*
             * 群主或成员类型为 300 的自己，在第一个位置展示一个删除按钮。
             */
            ContactItemBean self = info.getSelfInfo();
            // && binds tighter than ||, so the test reads: owner, or self present with member type
            // 300.
            if (info.isOwner() || self != null && self.getMemberType() == 300) {
                ContactItemBean del = new ContactItemBean();
                del.setMemberType(DEL_TYPE);
                groupMembers.add(0, del);
            }

            /*
             * 私有群默认存在一个添加按钮，第一个位置。
             * 公开群：群主、管理员以及普通用户都存在一个添加按钮，位置在删除按钮的第一个位置。
             */
            if (TextUtils.equals(info.getGroupType(), "Private")
                    || TextUtils.equals(info.getGroupType(), "Work")) {
                ContactItemBean add = new ContactItemBean();
                add.setMemberType(ADD_TYPE);
                // Both buttons are inserted at index 0; the delete row goes in first, so the add
                // row ends up ahead of it.
                groupMembers.add(0, add);
            } else if (TextUtils.equals(info.getGroupType(), "Public")) {
                ContactItemBean add = new ContactItemBean();
                add.setMemberType(ADD_TYPE);
                groupMembers.add(0, add);
            }
        }
        // The list the adapter reads is replaced on the UI thread; the adapter is notified only
        // when members were present.
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            mGroupMembers = groupMembers;
            if (members != null) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the icon and name views, found once for each inflated row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final SimpleDraweeView memberIcon;
        private final TextView memberName;

        public MyViewHolder(View itemView) {
            super(itemView);
            memberIcon = itemView.findViewById(R.id.group_member_icon);
            memberName = itemView.findViewById(R.id.group_member_name);
        }
    }
}
