package com.tencent.tim.modules.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tim.R;
import com.tencent.tim.modules.message.ApplyMessage;
import com.tencent.ui.widgets.UnreadCountTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the fixed top entries of the contact page. Each bean's index holds a view id that
 * picks its icon and unread badge.
 */
public class ContactTabAdapter extends BaseAdapter {

    private List<ContactItemBean> mDatas = new ArrayList<>();
    private ApplyMessage mApplyMessage;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show after
     * notifyDataSetChanged.
     */
    public ContactTabAdapter(List<ContactItemBean> list) {
        mDatas = list;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_contacts_top_tab, null);
            viewHolder = new ViewHolder();
            viewHolder.img_logo = convertView.findViewById(R.id.item_contact_img);
            viewHolder.txt_name = convertView.findViewById(R.id.item_contact_txt);
            viewHolder.unreadText = convertView.findViewById(R.id.item_contacts_unread);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ContactItemBean contactBean = mDatas.get(position);
        // Only the new-friend and group-notification rows show a badge, and only when a message is
        // set and its count is above zero.
        viewHolder.txt_name.setText(contactBean.getNickname());

        //状态控制
        if (R.id.contact_new_friend == contactBean.getIndex()) {
            viewHolder.img_logo.setImageResource(R.drawable.icon_new_friend_a);
            if (null == mApplyMessage || mApplyMessage.getFriendNum() == 0) {
                viewHolder.unreadText.setVisibility(View.GONE);
            } else {
                viewHolder.unreadText.setVisibility(View.VISIBLE);
                viewHolder.unreadText.setText(String.valueOf(mApplyMessage.getFriendNum()));
            }
        } else if (R.id.contact_group_notification == contactBean.getIndex()) {
            viewHolder.img_logo.setImageResource(R.drawable.icon_group_notify);
            if (null == mApplyMessage || mApplyMessage.getGroupNum() == 0) {
                viewHolder.unreadText.setVisibility(View.GONE);
            } else {
                viewHolder.unreadText.setVisibility(View.VISIBLE);
                viewHolder.unreadText.setText(String.valueOf(mApplyMessage.getGroupNum()));
            }
        } else if (R.id.contact_my_groups == contactBean.getIndex()) {
            viewHolder.img_logo.setImageResource(R.drawable.icon_my_group_chat);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView img_logo;
        TextView txt_name;
        UnreadCountTextView unreadText;
    }

    /**
     * 设置未读提示
     * @param applyMessage 构造好的未读提示bean
     */
    public void setApplyMessage(ApplyMessage applyMessage) {
        mApplyMessage = applyMessage;
        // With no rows there is nothing to redraw; the message is still kept and used by the next
        // getView.
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the held list by reference; the previous list is no longer read.
     */
    public void updateList(List<ContactItemBean> mData) {
        mDatas = mData;
        notifyDataSetChanged();
    }
}
