/*
 * Binds group members to checkable rows for removal and keeps the chosen ones in mSelectedMembers,
 * keyed by each member's local code. The rows start from the list the constructor receives and are
 * replaced through setDataSource. Every checkbox change updates the map and reports the whole map
 * to the listener.
 */
package com.tencent.tim.modules.group.member;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.tencent.tim.R;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.utils.BackgroundTasks;

import java.util.HashMap;
import java.util.List;

/**
 * <p>描述：群成员删除列表适配器</p>
 */

public class GroupMemberDeleteAdapter extends RecyclerView.Adapter<GroupMemberHolder> {
    private List<ContactItemBean> mGroupMembers;
    /**
     * Keyed by getLocalCode, so rows with the same code share one entry; nothing in this class
     * clears it, so selections persist when the data source is swapped.
     */
    private HashMap<String, ContactItemBean> mSelectedMembers = new HashMap<>();

    private OnSelectChangedListener mSelectCallback;

    public GroupMemberDeleteAdapter(List<ContactItemBean> members) {
        mGroupMembers = members;
    }

    /**
     * Returns the map itself, so the caller sees later changes to the selection.
     */
    public HashMap<String, ContactItemBean> getSelectedMembers() {
        return mSelectedMembers;
    }

    @Override
    public int getItemCount() {
        return mGroupMembers.size();
    }

    @Override
    public GroupMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = ViewGroupExtKt.inflate(parent, R.layout.item_group_member);
        return new GroupMemberHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final GroupMemberHolder holder, int position) {
        final ContactItemBean bean = mGroupMembers.get(position);

        holder.memberIcon.setImageURI(bean.getAvatarurl());
        holder.memberName.setText(bean.getAliasOrName());

        holder.cbSelect.setVisibility(View.VISIBLE);
        // The old listener is removed before setChecked, so restoring a recycled row's state
        // neither changes the map nor fires the callback.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(mSelectedMembers.containsKey(bean.getLocalCode()));
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String uniqueCode = bean.getLocalCode();
            if (isChecked) {
                mSelectedMembers.put(uniqueCode, bean);
            } else {
                mSelectedMembers.remove(uniqueCode);
            }

            if (mSelectCallback != null) {
                mSelectCallback.onSelectChanged(mSelectedMembers);
            }
        });
        // A tap anywhere on the row toggles the checkbox, which runs the same listener.
        holder.itemView.setOnClickListener(v -> holder.cbSelect.toggle());
    }

    /**
     * 设置数据源
     */
    public void setDataSource(List<ContactItemBean> groupMembers) {
        // The list swap and refresh are posted to the UI thread because callers may be network callbacks.
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            mGroupMembers = groupMembers;
            notifyDataSetChanged();
        });
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        mSelectCallback = listener;
    }
}
