/*
 * Shows the bill types from a list of MapData in a bottom sheet grid and highlights the entry
 * whose id equals markId. Tapping an entry dismisses the sheet and hands that entry to the
 * OnCloseListener with false. The cancel button hands over null with true instead. The soft
 * keyboard is closed on every dismissal.
 */
package com.evberen.hotwheat.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.evberen.hotwheat.R;
import com.tencent.tim.bean.MapData;
import com.tencent.tim.component.dialog.BottomSheetDialog;
import com.tencent.tim.component.dialog.OnCloseListener;

import java.util.ArrayList;
import java.util.List;

public class BillTypeDialog extends BottomSheetDialog {
    /**
     * Set after construction; while it is null, closing the sheet notifies nobody.
     */
    private OnCloseListener<MapData> mListener;
    private final List<MapData> mList;

    public BillTypeDialog(ComponentActivity activity, List<MapData> mapDataList, int markId) {
        super(activity, R.layout.dialog_bill_type);
        GridView gridView = contentView.findViewById(R.id.dialog_bill_type_list);
        TextView cancelButton = contentView.findViewById(R.id.dialog_bill_type_cancel_btn);
        cancelButton.setOnClickListener(view -> {
            // Closes the sheet before notifying, so the listener runs after the sheet has started
            // closing.
            cancel();
            if (mListener != null) {
                mListener.onClose(null, true);
            }
        });

        // Copies the caller's list, so later changes to that list can't shift the positions that
        // the adapter and the click handler share.
        mList = new ArrayList<>(mapDataList);
        BillTypeAdapter adapter = new BillTypeAdapter(mList, markId);
        gridView.setAdapter(adapter);
        // The position indexes mList, the same list the adapter draws from, so the entry passed on
        // is the one the user saw.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            if (mListener != null) {
                mListener.onClose(mList.get(position), false);
            }
        });
        setOnDismissListener(dialog -> ActivityExtKt.closeSoftKeyboard(activity));
    }

    public void setOnCloseListener(OnCloseListener<MapData> listener) {
        mListener = listener;
    }

    /**
     * An inner class, so it can call getContext() on the enclosing dialog to inflate its rows.
     */
    class BillTypeAdapter extends BaseAdapter {
        private final List<MapData> typeList;
        private final int markId;

        public BillTypeAdapter(List<MapData> list, int markId) {
            typeList = list;
            this.markId = markId;
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public MapData getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view to reuse, and keeps the holder in
            // the view's tag so later calls skip the findViewById lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_bill_type_text, parent, false);
                holder = new ViewHolder();
                holder.content = convertView.findViewById(R.id.item_text_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.content.setText(getItem(position).name);
            MapData data = getItem(position);
            // Both branches set the background and the text colour, because a recycled row may
            // still carry the other style. For example, with markId 3, only the entry with id 3
            // gets the primary background and white text. If no id matches, no entry is
            // highlighted.
            if (data.id == markId) {
                holder.content.setBackgroundResource(R.drawable.bg_primary_rounded_s);
                // ARGB values with full alpha: opaque white here and opaque black below.
                holder.content.setTextColor(0xFFFFFFFF);
            } else {
                holder.content.setBackgroundResource(R.drawable.bg_common_rounded_s);
                holder.content.setTextColor(0xFF000000);
            }

            return convertView;
        }

        class ViewHolder {
            TextView content;
        }
    }
}
