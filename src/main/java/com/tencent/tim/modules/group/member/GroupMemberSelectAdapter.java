/*
 * Shows contacts as checkable rows and keeps the chosen ones in a map keyed by each contact's
 * local code. Ticking or unticking a row's checkbox updates that map and then passes the whole map
 * to the optional listener. In exclusive mode the map is cleared before each new pick, so it never
 * holds more than one member. setDataSource replaces the backing list and redraws every row on the
 * UI thread.
 */
package com.tencent.tim.modules.group.member;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.tencent.tim.R;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.utils.BackgroundTasks;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class GroupMemberSelectAdapter extends RecyclerView.Adapter<GroupMemberHolder> {
    private       List<ContactItemBean>         mGroupMembers;
    /**
     * Keyed by getLocalCode(), so two list entries with the same code share one slot.
     * getSelectedMembers hands out this map itself, not a copy.
     */
    private final HashMap<String, ContactItemBean> mSelectedMembers = new HashMap<>();
    private final boolean                         mExclusive;
    private       OnSelectChangedListener         mSelectCallback;

    public GroupMemberSelectAdapter(List<ContactItemBean> groupMembers, boolean exclusive) {
        mGroupMembers = groupMembers;
        this.mExclusive = exclusive;
    }

    public void setDataSource(List<ContactItemBean> dataSource) {
        // The list swap and notifyDataSetChanged run together on the UI thread, so the list is
        // never replaced while the RecyclerView is reading it.
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            mGroupMembers = dataSource;
            notifyDataSetChanged();
        });
    }

    public HashMap<String, ContactItemBean> getSelectedMembers() {
        return mSelectedMembers;
    }

    /**
     * A key set is backed by its map, so the returned set follows later selection changes.
     */
    public Set<String> getSelectedIds() {
        return mSelectedMembers.keySet();
    }

    public void setOnSelectChangedListener(OnSelectChangedListener callback) {
        mSelectCallback = callback;
    }

    public void clear() {
        mSelectedMembers.clear();
    }

    @Override
    public int getItemCount() {
        return mGroupMembers.size();
    }

    @NonNull
    @Override
    public GroupMemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewGroupExtKt.inflate(parent, R.layout.item_group_member);
        return new GroupMemberHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMemberHolder holder, int position) {
        ContactItemBean info = mGroupMembers.get(position);
        holder.memberIcon.setImageURI(info.getAvatarurl());
        holder.memberName.setText(info.getNickname());
        holder.cbSelect.setVisibility(View.VISIBLE);
        // Set default selection status.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(mSelectedMembers.containsKey(info.getLocalCode()));
        holder.cbSelect.setOnCheckedChangeListener((view, isChecked) -> {
            String id = info.getLocalCode();
            if (isChecked) {
                // Clearing first keeps one entry in the map, but rows that are already on screen
                // stay ticked until the adapter is redrawn.
                if (mExclusive) {
                    mSelectedMembers.clear();
                }
                mSelectedMembers.put(id, info);
            } else {
                mSelectedMembers.remove(id);
            }
            if (mSelectCallback != null) {
                mSelectCallback.onSelectChanged(mSelectedMembers);
            }
        });
        // A tap anywhere on the row toggles the checkbox, which runs the listener above.
        holder.itemView.setOnClickListener(v -> holder.cbSelect.toggle());
    }
}
