/*
 * Shows mixed search results (friends, groups or group members) as one avatar-and-name row type.
 * Each bind converts the raw object into a ContactItemBean through LocalizeHelper and draws it
 * with SearchViewHolder. Taps are reported with that bean to the listener set on the base adapter,
 * so listeners receive a ContactItemBean rather than the raw record.
 */
package com.evberen.hotwheat.ui.modules.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.evberen.hotwheat.R;
import com.tencent.tim.base.BaseRVAdapter;
import com.tencent.tim.bean.LocalGroupInfo;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.bean.LocalUserInfo;
import com.tencent.tim.component.list.CommonViewHolder;
import com.tencent.tim.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.tim.modules.LocalizeHelper;
import com.tencent.tim.modules.contact.ContactItemBean;

public class SearchAdapter extends BaseRVAdapter<SearchAdapter.SearchViewHolder, Object> {

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewGroupExtKt.inflate(parent, R.layout.item_search);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        Object dataItem = getData(position);
        ContactItemBean contactItemBean;
        if (dataItem instanceof LocalUserInfo) {
            contactItemBean = LocalizeHelper.convertFriendInfo((LocalUserInfo) dataItem);
        } else if (dataItem instanceof LocalGroupInfo) {
            contactItemBean = LocalizeHelper.convertGroupInfo((LocalGroupInfo) dataItem);
        } else if (dataItem instanceof LocalMemberInfo) {
            contactItemBean = LocalizeHelper.convertLocalMemberInfo((LocalMemberInfo) dataItem);
        } else {
            return;
        }
        holder.bindData(contactItemBean);

        holder.mContentView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still gets the tap;
            // position is the value captured at bind time.
            if (getOnItemActionsListener() != null) {
                getOnItemActionsListener().onItemClick(v, contactItemBean, position);
            }
        });
    }

    static class SearchViewHolder extends CommonViewHolder<ContactItemBean> {

        /**
         * Tap target for the row; the adapter attaches its click listener here rather than to
         * itemView.
         */
        View mContentView;
        ImageView mAvatar;
        TextView mTvName;

        SearchViewHolder(@NonNull View itemView) {
            super(itemView);

            mContentView = itemView.findViewById(R.id.item_search_content);
            mAvatar = itemView.findViewById(R.id.item_search_avatar);
            mTvName = itemView.findViewById(R.id.item_search_tv_name);
        }

        @Override
        public void bindData(ContactItemBean item) {
            // The corner radius is read from the avatar_corner_size dimension on each bind.
            int radius = ContextsKt.dimen(R.dimen.avatar_corner_size);
            GlideEngine.loadCornerImage(mAvatar, item.getAvatarurl(), radius);
            mTvName.setText(item.getNickname());
        }
    }
}
