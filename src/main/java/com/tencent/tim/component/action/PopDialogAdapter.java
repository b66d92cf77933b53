/*
 * Feeds a list of PopMenuAction items to an AdapterView, one text row per action. setDataSource
 * swaps the list on the UI thread through BackgroundTasks. Each row shows the action's name, or
 * else its string resource, and is hidden when neither is set.
 */
package com.tencent.tim.component.action;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.tencent.tim.R;
import com.tencent.tim.utils.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;

public class PopDialogAdapter extends BaseAdapter {

    private List<PopMenuAction> dataSource = new ArrayList<>();

    /**
     * The given list reference is kept, not copied. The swap and notifyDataSetChanged run together
     * on the UI thread, so the view never reads a count that disagrees with the data.
     */
    public void setDataSource(final List<PopMenuAction> datas) {
        BackgroundTasks.getInstance().runOnUiThread(() -> {
            dataSource = datas;
            notifyDataSetChanged();
        });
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
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuViewHolder viewHolder;
        // A new row is inflated only when there is none to recycle; its holder is kept in the view
        // tag to skip later findViewById calls.
        if (convertView == null) {
            convertView = ViewGroupExtKt.inflate(parent, R.layout.pop_dialog_adapter);
            viewHolder = new MenuViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.pop_dialog_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuViewHolder) convertView.getTag();
        }
        PopMenuAction data = (PopMenuAction) getItem(position);
        // Visibility is reset because a recycled row may have been hidden for an earlier item.
        viewHolder.text.setVisibility(View.VISIBLE);
        // setActionResId also fills actionName. So the resource branch is reached only when the
        // name is null and the id is nonzero, for example after setActionName(null).
        if (data.getActionName() != null) {
            viewHolder.text.setText(data.getActionName());
        } else if (data.getActionResId() != 0) {
            viewHolder.text.setText(data.getActionResId());
        } else {
            viewHolder.text.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class MenuViewHolder {
        TextView text;
    }
}
