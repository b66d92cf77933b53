/*
 * Callbacks for dragging RecyclerView items; the moving callback gets both the dragged and the
 * target view holders, with their from and to positions.
 */
package com.evberen.hotwheat.utils.adapter.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
