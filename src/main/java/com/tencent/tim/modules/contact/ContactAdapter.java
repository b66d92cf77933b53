/*
 * Binds contact beans to a RecyclerView. In data source 4, the first mHeaderCount entries render
 * as header rows identified by their index ids, and the rest render as selectable contacts.
 * setDataSource replaces the list and refreshes it, while setHeaderCount, the listeners and the
 * select mode only change fields read during binding. Selection lives in each ContactItemBean and
 * is mirrored by the row checkbox, and mPreSelectedPosition remembers the last clicked row for
 * single-select mode. setApplyMessage supplies the unread counts shown on the header badges.
 */
package com.tencent.tim.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.tencent.tim.R;
import com.tencent.tim.component.picture.imageEngine.impl.CornerTransform;
import com.tencent.tim.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.tim.modules.contact.holder.ContactHeaderHolder;
import com.tencent.tim.modules.contact.holder.ContactHolder;
import com.tencent.tim.modules.message.ApplyMessage;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public static final int TYPE_CONTACT = 0;
    public static final int TYPE_HEADER_CONTACT = 1;

    private final Context mContext;
    protected List<ContactItemBean> mDatas = new ArrayList<>();
    private ApplyMessage mApplyMessage;
    private final int mAvatarRadius;
    /**
     * Starts at 0 and is updated on every enabled contact click; in single-select mode the row it
     * names is cleared when another row becomes selected.
     */
    private int mPreSelectedPosition;
    private boolean isSingleSelectMode;
    private ContactListView.OnItemClickListener mOnClickListener;
    private ContactListView.OnSelectChangedListener mOnSelectChangedListener;
    private int mDataSource;
    /**
     * Read only when mDataSource is 4; it counts the leading entries of mDatas treated as header
     * rows.
     */
    private int mHeaderCount;

    public ContactAdapter(Context context) {
        mContext = context;
        mAvatarRadius = ContextsKt.dimen(R.dimen.contact_avatar_corner_size);
    }

    @Override
    public int getItemViewType(int position) {
        // With mHeaderCount 3, positions 0 to 2 get the header type and 3 onward the contact type;
        // for any other source every row is a contact.
        if (mDataSource == 4 && position < mHeaderCount) {
            return TYPE_HEADER_CONTACT;
        }
        return TYPE_CONTACT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_CONTACT:
                holder = new ContactHolder(ViewGroupExtKt.inflate(parent, R.layout.contact_selectable_item));
                break;
            case TYPE_HEADER_CONTACT:
                holder = new ContactHeaderHolder(ViewGroupExtKt.inflate(parent, R.layout.contact_header_item));
                break;
            default:
                // getItemViewType returns only the two constants above, so this branch is reached
                // only by an unexpected type.
                throw new RuntimeException("Unknown view type!!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ContactHeaderHolder) {
            bindHeader((ContactHeaderHolder) holder, position);
        } else if (holder instanceof ContactHolder) {
            bindContactInfo((ContactHolder) holder, position);
        }
    }

    private void bindHeader(ContactHeaderHolder holder, int position) {
        ContactItemBean contact = mDatas.get(position);
        holder.tvName.setText(contact.getNickname());
        // The badge is hidden first and shown only for a nonzero count, so a reused holder never
        // keeps an earlier badge.
        holder.tvUnread.setVisibility(View.GONE);
        if (contact.getIndex() == R.id.contact_new_friend) {
            holder.ivAvatar.setImageResource(R.drawable.ic_new_friends);
            if (mApplyMessage != null && mApplyMessage.getFriendNum() != 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
                holder.tvUnread.setText(String.valueOf(mApplyMessage.getFriendNum()));
            }
        } else if (contact.getIndex() == R.id.contact_notification) {
            holder.ivAvatar.setImageResource(R.drawable.ic_group_notification);
            if (mApplyMessage != null && mApplyMessage.getGroupNum() != 0) {
                holder.tvUnread.setVisibility(View.VISIBLE);
                holder.tvUnread.setText(String.valueOf(mApplyMessage.getGroupNum()));
            }
        } else if (contact.getIndex() == R.id.contact_my_groups) {
            holder.ivAvatar.setImageResource(R.drawable.ic_my_groups);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(v, position, contact);
            }
        });
        // When contacts follow the headers, the last header shows mLayout instead of its bottom
        // line; with 3 headers and 10 items that is position 2. A list holding only headers keeps
        // every bottom line.
        if (mDataSource == 4 && mDatas.size() > mHeaderCount && position == mHeaderCount - 1) {
            holder.mLayout.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.mLayout.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    private void bindContactInfo(ContactHolder holder, int position) {
        ContactItemBean contactBean = mDatas.get(position);

        holder.tvName.setText(contactBean.getAliasOrName());
        if (mOnSelectChangedListener != null) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setChecked(contactBean.isSelected());
        }
        holder.itemView.setOnClickListener(v -> {
            // Disabled contacts ignore clicks. The checkbox is toggled first, the select listener
            // gets its new state, and then the bean copies it, so bean and checkbox agree after
            // each click.
            if (!contactBean.isEnable()) {
                return;
            }
            holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
            if (mOnSelectChangedListener != null) {
                mOnSelectChangedListener.onSelectChanged(getItem(position), holder.cbSelect.isChecked());
            }
            contactBean.setSelected(holder.cbSelect.isChecked());
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(v, position, contactBean);
            }
            // Example: row 1 is selected and row 4 is clicked and becomes selected, so bean 1 is
            // deselected and rebound, and mPreSelectedPosition becomes 4.
            if (isSingleSelectMode) {
                if (position != mPreSelectedPosition && contactBean.isSelected()) {
                    mDatas.get(mPreSelectedPosition).setSelected(false);
                    notifyItemChanged(mPreSelectedPosition);
                }
            }
            mPreSelectedPosition = position;
        });

        // Both branches apply the same rounded-corner transform of mAvatarRadius; an empty or null
        // URL loads default_head instead.
        final CornerTransform transform = new CornerTransform(holder.itemView.getContext(), mAvatarRadius);
        if (TextUtils.isEmpty(contactBean.getAvatarurl())) {
            Glide.with(holder.ivAvatar).load(R.drawable.default_head).transform(transform).into(holder.ivAvatar);
        } else {
            Glide.with(holder.ivAvatar).load(contactBean.getAvatarurl()).transform(transform).into(holder.ivAvatar);
        }

        // On the last row, the visible count excludes headers: 10 items with 3 headers shows 7.
        if (mDataSource == 4 && position == mDatas.size() - 1 && mDatas.size() > mHeaderCount) {
            String text = mContext.getString(R.string.friends_and_contacts, mDatas.size() - mHeaderCount);
            holder.mTvFriends.setText(text);
            holder.mTvFriends.setVisibility(View.VISIBLE);
        } else {
            holder.mTvFriends.setVisibility(View.GONE);
        }
    }

    public void setApplyMessage(ApplyMessage applyMessage) {
        mApplyMessage = applyMessage;
        if (mDatas != null && !mDatas.isEmpty()) {
            // Rebinds rows 0 and 1 so the header badges reread the new counts; an empty list skips
            // the refresh.
            notifyItemRangeChanged(0, 2);
        }
    }
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ContactHolder) {
            ContactHolder contactHolder = (ContactHolder) holder;
            // Clearing the Glide request and the image keeps a recycled row from showing the
            // previous contact's avatar while the next load runs.
            GlideEngine.clear(contactHolder.ivAvatar);
            contactHolder.ivAvatar.setImageResource(0);
        }
        super.onViewRecycled(holder);
    }

    /**
     * Returns null for a position past the end instead of throwing.
     */
    private ContactItemBean getItem(int position) {
        if (position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // setDataSource stores the passed list as is, so a null list yields zero rows here.
        return mDatas != null ? mDatas.size() : 0;
    }

    public void setDataSource(List<ContactItemBean> contacts, int dataSource) {
        mDatas = contacts;
        mDataSource = dataSource;
        notifyDataSetChanged();
    }

    /**
     * This triggers no refresh and only takes effect at the next bind, so set it before
     * setDataSource.
     */
    public void setHeaderCount(int headerCount) {
        mHeaderCount = headerCount;
    }

    public void setSingleSelectMode(boolean singleSelectMode) {
        isSingleSelectMode = singleSelectMode;
    }

    public void setOnSelectChangedListener(ContactListView.OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    public void setOnItemClickListener(ContactListView.OnItemClickListener listener) {
        mOnClickListener = listener;
    }
}
