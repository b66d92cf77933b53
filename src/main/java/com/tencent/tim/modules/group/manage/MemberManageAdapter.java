/*
 * Binds LocalMemberInfo rows for the member management screen, with the mode fixed at
 * construction. Each row's role serves as its view type and hides some rows: role 1 rows are
 * hidden, and role 2 rows show only in modes 1 and 2. Mode 1 tracks a single selected member for
 * owner transfer. In the other modes the activity queues the clicked position in changesList, and
 * one of the update methods applies the returned flag to that row.
 */
package com.tencent.tim.modules.group.manage;

import android.view.View;
import android.view.ViewGroup;

import com.dalnoza.kommon.app.lifecycle.ListChanges;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.tencent.tim.R;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.component.list.CommonRVAdapter;
import com.tencent.tim.utils.extensions.ComponentsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MemberManageAdapter extends CommonRVAdapter<MemberManageHolder, LocalMemberInfo> {

    /**
     * 转让群主时选中的成员及其位置（只保留一个）
     */
    private final HashMap<String, Integer> mSelectedMembers = new HashMap<>();

    private final int mQueryType;

    public MemberManageAdapter(int queryType) {
        super();
        mQueryType = queryType;
    }

    /**
     * Returns the only key, or null when nothing is selected; selectMemberOrNot keeps the map at
     * no more than one entry, so iteration order does not matter.
     */
    public String getSelectedMember() {
        for (String key : mSelectedMembers.keySet()) {
            return key;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        LocalMemberInfo data = getData(position);
        // Null data falls back to the base view type, which reaches the default branch in
        // onBindViewHolder.
        return data != null ? data.role : super.getItemViewType(position);
    }

    @Override
    public MemberManageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = ViewGroupExtKt.inflate(parent, R.layout.item_group_member);
        return new MemberManageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MemberManageHolder holder, final int position) {
        // Hidden rows return before any data is bound.
        switch (getItemViewType(position)) {
            case 1:
                ComponentsKt.setVisible(holder, false);
                return;
            case 2:
                // 只在转让群主和设置管理员时展示
                if (mQueryType != 1 && mQueryType != 2) {
                    ComponentsKt.setVisible(holder, false);
                    return;
                } else {
                    ComponentsKt.setVisible(holder, true);
                }
                break;
            default:
                ComponentsKt.setVisible(holder, true);
                break;
        }

        // 绑定数据
        final LocalMemberInfo memberInfo = getData(position);
        if (memberInfo == null) {
            return;
        }
        holder.bindData(memberInfo);
        // Recycled holders get the checkbox reset on every bind, and only mode 1 uses the
        // selection.
        if (mQueryType == 1) {
            boolean selected = mSelectedMembers.containsKey(memberInfo.userId);
            holder.selectButton.setChecked(selected);
        }

        holder.updateFromQueryType(memberInfo, mQueryType);
    }

    public void selectMemberOrNot(LocalMemberInfo info, int position, boolean checked) {
        if (checked) {
            // 只取一个用户
            if (mSelectedMembers.size() > 0) {
                Iterator<Map.Entry<String, Integer>> iterator = mSelectedMembers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Integer> entry = iterator.next();
                    iterator.remove();
                    notifyItemChanged(entry.getValue());
                }
            }
            mSelectedMembers.put(info.userId, position);
        } else {
            // Unchecking removes only this member; a missing or negative stored position triggers
            // no refresh.
            Integer i = mSelectedMembers.remove(info.userId);
            if (i != null && i >= 0) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Applies the flag to the row at the first queued change's start position, then calls
     * notifyAllChanges; the receive and mute updates below follow the same pattern.
     */
    public void updateAdmin(boolean flag) {
        ListChanges changes = changesList.peekFirst();
        if (changes != null) {
            LocalMemberInfo data = getData(changes.start);
            if (data != null) {
                data.addOrRevokeAdmin(flag);
            }
        }
        notifyAllChanges();
    }

    public void updateReceiveState(boolean flag) {
        ListChanges changes = changesList.peekFirst();
        if (changes != null) {
            LocalMemberInfo data = getData(changes.start);
            if (data != null) {
                data.resetReceiveState(flag);
            }
        }
        notifyAllChanges();
    }

    public void updateMuteState(boolean flag) {
        ListChanges changes = changesList.peekFirst();
        if (changes != null) {
            LocalMemberInfo data = getData(changes.start);
            if (data != null) {
                data.resetMuteState(flag);
            }
        }
        notifyAllChanges();
    }
}
