/*
 * Shows FeedbackInfo items as an accordion in which at most one row's detail is visible.
 * expandPosition holds the open row, or -1 when none is open. Tapping a row calls togglePosition,
 * which updates that index and notifies the affected rows. onBindViewHolder then redraws each
 * row's detail visibility and arrow rotation from expandPosition.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evberen.hotwheat.R;
import com.tencent.tim.component.network.result.FeedbackInfo;

import java.util.List;

public class ToggleAdapter extends RecyclerView.Adapter<ToggleAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference rather than copied, so getItemCount and binding read the caller's current
     * list.
     */
    private List<FeedbackInfo> data;
    int expandPosition = -1;
    public ToggleAdapter(Context context, List<FeedbackInfo> list) {
        this.context = context;
        this.data = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.item_toggle, viewGroup, false);
        return new ViewHolder(view);

    }

    /**
     * With expandPosition 2, tapping row 5 refreshes row 2, sets 5 and refreshes row 5, so row 2
     * collapses and row 5 opens. Tapping row 5 again sets -1 and refreshes only row 5, which
     * closes it.
     */
    public void togglePosition(int newPosition) {
        if (expandPosition != newPosition) {
            notifyItemChanged(expandPosition);
            expandPosition = newPosition;
        } else {
            expandPosition = -1;
        }
        notifyItemChanged(newPosition);
    }

    @Override
    public void onBindViewHolder(ToggleAdapter.ViewHolder viewHolder, final int position) {
        FeedbackInfo listBean = data.get(position);
        // A null or empty getBangzhu value clears the title, so a recycled holder never shows the
        // previous row's text; the same applies to getFankui and the detail view.
        if (listBean.getBangzhu() != null && !listBean.getBangzhu().isEmpty()) {
            viewHolder.title.setText(listBean.getBangzhu());
        } else {
            viewHolder.title.setText("");
        }
        if (listBean.getFankui() != null && !listBean.getFankui().isEmpty()) {
            viewHolder.detail.setText(listBean.getFankui());
        } else {
            viewHolder.detail.setText("");
        }
        // The arrow animates to 90 degrees on the open row and back to 0 on every other row.
        if (position == expandPosition) {
            viewHolder.ivImg.animate().rotation(90);
        } else {
            viewHolder.ivImg.animate().rotation(0);
        }

        viewHolder.detail.setVisibility(position == expandPosition ? View.VISIBLE : View.GONE);

        // The listener captures the position this holder was bound at and toggles that row.
        viewHolder.itemView.setOnClickListener((v) -> {
            togglePosition(position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView detail;
        private final ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            detail = (TextView) itemView.findViewById(R.id.tv_detail);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }
}
