/*
 * Screen for picking a single receiver from a group's members, with search shown and a confirm
 * action on the title bar. The adapter is built lazily in exclusive mode, and every selection
 * change redraws all rows. updateAdapter requires createAdapter to have run before it.
 */
package com.tencent.tim.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tim.R;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.ui.view.TitleBarLayout;

import java.util.HashMap;
import java.util.List;

public class GroupMemberSelectLayout extends AbsGroupMemberLayout {

    private GroupMemberSelectAdapter mAdapter;


    public GroupMemberSelectLayout(Context context) {
        this(context, null);
    }

    public GroupMemberSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupMemberSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TitleBarLayout titleBar = getTitleBar();
        titleBar.setTitle(R.string.choose_receiver);
        titleBar.setTitle(R.string.sure, TitleBarLayout.POSITION.RIGHT);

        mSearchGroup.setVisibility(VISIBLE);
    }

    public HashMap<String, ContactItemBean> getSelectedMembers() {
        // Returns null until createAdapter has built the adapter.
        return mAdapter != null ? mAdapter.getSelectedMembers() : null;
    }


    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        if (mAdapter == null) {
            mAdapter = new GroupMemberSelectAdapter(mMembers, true);
            // A full redraw is needed because the exclusive clear empties the map without
            // unticking the previously ticked row; rebinding sets each checkbox from the map
            // again.
            mAdapter.setOnSelectChangedListener(members -> mAdapter.notifyDataSetChanged());
        }

        return mAdapter;
    }

    @Override
    protected void updateAdapter(List<ContactItemBean> dataSource) {
        // Relies on createAdapter having run first, since mAdapter is only assigned there.
        mAdapter.setDataSource(dataSource);
    }
}
