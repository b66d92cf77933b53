/*
 * Adapter for the recharge option grid. Each row binds one RechargeParam from the list passed in,
 * showing its name and selected state on a TextView, and forwards taps to the listener the
 * activity sets. The list is held by reference, so selection changes the activity makes to an
 * option appear once it calls notifyItemChanged(param).
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewExtKt;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.RechargeParam;
import com.tencent.tim.component.list.OnItemActionsListener;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<RechargeParam> mList;
    private OnItemActionsListener<RechargeParam> mOnItemActionsListener;

    public RechargeAdapter(List<RechargeParam> data) {
        mList = data;
    }

    public void setOnItemActionsListener(OnItemActionsListener<RechargeParam> mOnItemActionsListener) {
        this.mOnItemActionsListener = mOnItemActionsListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewGroupExtKt.inflate(parent, R.layout.item_recharge);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final RechargeParam param = mList.get(position);
        TextView item = (TextView) ViewExtKt.findOften(holder.itemView, R.id.item_recharge_text);
        item.setText(param.getName());
        item.setSelected(param.isSelected());
        item.setOnClickListener(v -> {
            if (mOnItemActionsListener != null) {
                // The position is read at click time so it reflects any moves since binding; the
                // option passed is the one captured at bind.
                int pos = holder.getBindingAdapterPosition();
                mOnItemActionsListener.onItemClick(v, param, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the option with indexOf and refreshes that row. An option not in the list gives -1 and
     * is ignored.
     */
    public void notifyItemChanged(RechargeParam param) {
        int index = mList.indexOf(param);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }
}
