/*
 * Lays out the given actions as pages of a ViewPager, each page a four-column grid whose cells
 * show an action's icon and title and run its click listener. The pager adapter slices the action
 * list per page and builds a fresh grid each time a page is made. The fragment passes every
 * activity result it receives on to the result listener.
 */
package com.tencent.tim.modules.chat.layout.inputmore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tim.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The input's "more" panel: its actions in pages of eight. Pickers it starts report back here,
 * and the results go to the listener.
 */
public class InputMoreFragment extends Fragment {
    /**
     * Eight per page in four columns makes at most two rows a page.
     */
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    /**
     * Held as passed, not copied; the pager reads this field when it counts and builds pages, so
     * set the actions before the view is created.
     */
    private List<InputMoreActionUnit> mActions = new ArrayList<>();
    private OnResultListener mResultListener;

    /**
     * Told of the result of an activity an action started from this fragment.
     */
    public interface OnResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }

    public void setActions(List<InputMoreActionUnit> actions) {
        mActions = actions;
    }

    public void setOnResultListener(OnResultListener listener) {
        mResultListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_inputmore_fragment, container, false);
        ViewPager pager = view.findViewById(R.id.input_more_view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Pages round up: 9 actions give (9 + 7) / 8 = 2 pages, 8 give 1, and none give 0.
                return (mActions.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The key returned by instantiateItem is the grid itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                GridView grid = new GridView(container.getContext());
                grid.setNumColumns(COLUMNS);
                // Page 1 of 9 actions gets subList(8, min(9, 16)), which holds one action; subList
                // is a view over mActions.
                grid.setAdapter(new ActionsAdapter(mActions.subList(position * PAGE_SIZE,
                        Math.min(mActions.size(), (position + 1) * PAGE_SIZE))));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Drops the grid added in instantiateItem, so each page's grid lives only while
                // the pager keeps that page.
                container.removeView((View) object);
            }
        });
        return view;
    }

    /**
     * Every result goes to the listener, whatever its request code; with no listener set, only the
     * base class handles it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mResultListener != null) {
            mResultListener.onResult(requestCode, resultCode, data);
        }
    }

    /**
     * A page of actions (chat_input_layout_action).
     */
    private static class ActionsAdapter extends BaseAdapter {
        private final List<InputMoreActionUnit> mUnits;

        ActionsAdapter(List<InputMoreActionUnit> units) {
            mUnits = units;
        }

        @Override
        public int getCount() {
            return mUnits.size();
        }

        @Override
        public InputMoreActionUnit getItem(int position) {
            return mUnits.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position serves as id, unique within one page.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are reused, so icon, title and click listener are all set again on each bind;
            // a reused cell keeps nothing of its last action, and a null listener clears the old
            // one.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_input_layout_action, parent, false);
            InputMoreActionUnit unit = getItem(position);
            ((ImageView) view.findViewById(R.id.imageView)).setImageResource(unit.getIconResId());
            ((TextView) view.findViewById(R.id.textView)).setText(unit.getTitleId());
            view.setOnClickListener(unit.getOnClickListener());
            return view;
        }
    }
}
