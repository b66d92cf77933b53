package com.tencent.ui.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.utils.TUIKitLog;

/**
 * LinearLayoutManager for lists whose data list is changed in place before the adapter is told:
 * the layout pass that meets the shorter list logs the inconsistency instead of crashing, and the
 * next notify lays the list out again.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = CustomLinearLayoutManager.class.getSimpleName();

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            TUIKitLog.w(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
