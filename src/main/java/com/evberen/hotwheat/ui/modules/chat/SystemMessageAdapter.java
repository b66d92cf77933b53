/*
 * Adapts a list of system messages to a RecyclerView, with one row per entry showing its creation
 * time, title and intro. The list is the one its owner hands in, so the owner changes it and then
 * calls a notify method to refresh. Each row's check button opens SystemMessageActivity with the
 * entry's full message under a fixed title.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.utils.TimeUtils;
import com.tencent.tim.bean.SysMessageData;

import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.SystemMessageHolder> {
    /**
     * Stored by reference rather than copied, so appends made by SystemMessagesActivity show up
     * after its notifyDataSetChanged.
     */
    private final List<SysMessageData> mDataList;

    public SystemMessageAdapter(List<SysMessageData> dataList) {
        this.mDataList = dataList;
    }

    @Override
    @NonNull
    public SystemMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false);
        return new SystemMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMessageHolder holder, int position) {
        SysMessageData data = mDataList.get(position);
        holder.bindData(data);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class SystemMessageHolder extends RecyclerView.ViewHolder {

        TextView mSysMessageItemTime;
        TextView mSysMessageItemTitle;
        TextView mSysMessageItemIntro;
        TextView mSysMessageItemCheck;

        SystemMessageHolder(@NonNull View itemView) {
            super(itemView);
            mSysMessageItemTime = itemView.findViewById(R.id.sys_message_item_time);
            mSysMessageItemTitle = itemView.findViewById(R.id.sys_message_item_title);
            mSysMessageItemIntro = itemView.findViewById(R.id.sys_message_item_intro);
            mSysMessageItemCheck = itemView.findViewById(R.id.sys_message_item_check);
        }

        void bindData(SysMessageData data) {
            mSysMessageItemTime.setText(TimeUtils.getYMDhms(data.getCreateDate()));
            mSysMessageItemTitle.setText(data.getTitle());
            mSysMessageItemIntro.setText(data.getIntro());

            // The listener is set again on every bind, so a recycled holder opens the message of
            // the row it now shows.
            mSysMessageItemCheck.setOnClickListener(v -> {
                String title = itemView.getResources().getString(R.string.message);
                SystemMessageActivity.start(itemView.getContext(), title, data.getMessage());
            });
        }
    }
}
