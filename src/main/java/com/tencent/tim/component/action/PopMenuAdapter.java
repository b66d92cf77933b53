package com.tencent.tim.component.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.tencent.tim.R;
import com.tencent.tim.utils.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow MenuData Adapter.
 */
public class PopMenuAdapter extends BaseAdapter {
    private int friendsNum;    //未读消息数量
    private int groupsNum;

    private List<? extends PopMenuAction> dataSource = new ArrayList<>();

    /**
     * Holds the list by reference, and it must not be null. The refresh runs on the UI thread, so
     * callers may be on any thread.
     */
    public void setDataSource(List<? extends PopMenuAction> datas) {
        dataSource = datas;
        BackgroundTasks.getInstance().runOnUiThread(PopMenuAdapter.this::notifyDataSetChanged);
    }
    public PopMenuAdapter(){}
    /**
     * Both counts are fixed at construction. The contacts badge shows when their sum is above
     * zero, for example 0 and 3 gives 3.
     */
    public PopMenuAdapter(int friendsNum, int groupsNum) {
        this.friendsNum = friendsNum;
        this.groupsNum = groupsNum;
    }
    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = ViewGroupExtKt.inflate(parent, R.layout.item_pop_menu);
            viewHolder = new ViewHolder();
            viewHolder.menu_icon = (ImageView) convertView.findViewById(R.id.pop_menu_icon);
            viewHolder.main_contacts_unread = (TextView) convertView.findViewById(R.id.main_contacts_unread);
            viewHolder.menu_label = (TextView) convertView.findViewById(R.id.pop_menu_label);
            viewHolder.menu_divider = convertView.findViewById(R.id.pop_menu_divider);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PopMenuAction data = (PopMenuAction) getItem(position);
        // Visibility is reset on every bind because a recycled row may have had its icon hidden. A
        // bitmap wins over the resource id; with neither, the icon is hidden.
        viewHolder.menu_icon.setVisibility(View.VISIBLE);
        if (data.getIcon() != null) {
            viewHolder.menu_icon.setImageBitmap(data.getIcon());
        } else if (data.getIconResId() != 0) {
            viewHolder.menu_icon.setImageResource(data.getIconResId());
        } else {
            viewHolder.menu_icon.setVisibility(View.GONE);
        }
        // Only the row whose name exactly equals this literal gets the badge. Any other label
        // never shows it, whatever the counts are.
        if ((friendsNum + groupsNum) > 0&&"通讯录".equals(data.getActionName())) {
            viewHolder.main_contacts_unread.setVisibility(View.VISIBLE);
        } else {
            viewHolder.main_contacts_unread.setVisibility(View.GONE);
        }
        if (data.getActionName() != null) {
            viewHolder.menu_label.setText(data.getActionName());
        } else if (data.getActionResId() != 0) {
            viewHolder.menu_label.setText(data.getActionResId());
        } else {
            viewHolder.menu_label.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView main_contacts_unread;
        ImageView menu_icon;
        TextView menu_label;
        View menu_divider;
    }

}
