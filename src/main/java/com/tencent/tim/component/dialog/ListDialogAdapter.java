/*
 * A RecyclerView adapter that shows each string of a fixed array as one text row and reports
 * clicks on a row to an optional listener, with the row's string and position.
 */
package com.tencent.tim.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ContextExtKt;
import com.dalnoza.kommon.extensions.ViewExtKt;
import com.tencent.tim.R;
import com.tencent.tim.component.list.OnItemActionsListener;

public class ListDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * Must not be null: both getItemCount and binding read it directly.
     */
    String[] mArray;
    OnItemActionsListener<String> mOnItemActionsListener;

    public ListDialogAdapter(Context context, String[] array) {
        mContext = context;
        mArray = array;
    }

    public void setOnItemActionsListener(OnItemActionsListener<String> l) {
        mOnItemActionsListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View convertView = ContextExtKt.inflate(mContext, R.layout.item_dialog_text, viewGroup);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is used; rows need
        // no cached state.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(convertView) {
        };
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        TextView view = (TextView) ViewExtKt.findOften(itemView, R.id.dialog_text_view);
        view.setText(mArray[position]);
        // The listener is read when the click happens, so one set after binding still gets clicks.
        view.setOnClickListener(v -> {
            if (mOnItemActionsListener != null) {
                // The position is read at click time rather than captured during binding, so it
                // follows any later moves of the row.
                int pos = holder.getBindingAdapterPosition();
                mOnItemActionsListener.onItemClick(v, mArray[pos], pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mArray.length;
    }
}
