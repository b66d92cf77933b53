/*
 * Binds one friend request to a row: the avatar, the name, the request message, and either a
 * handle button or a state label. Taps on the button or the whole row are passed to the
 * presenter's listener, with the row's adapter position read at click time.
 */
package com.evberen.hotwheat.ui.modules.contact;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.tim.bean.ApplyData;
import com.tencent.tim.component.list.CommonViewHolder;

/**
 * 新朋友 列表项
 */
public class NewFriendHolder extends CommonViewHolder<ApplyData> {

    /**
     * Field initializers run once the super constructor has inflated the layout, so itemView is
     * ready for these lookups.
     */
    SimpleDraweeView mAvatar = (SimpleDraweeView) itemView.findViewById(R.id.new_friend_avatar);
    TextView mName = (TextView) itemView.findViewById(R.id.new_friend_tv_name);
    TextView mDesc = (TextView) itemView.findViewById(R.id.new_friend_tv_desc);
    TextView mHandle = (TextView) itemView.findViewById(R.id.new_friend_btn_handle);
    TextView mState = (TextView) itemView.findViewById(R.id.new_friend_tv_state);


    public NewFriendHolder(ViewGroup parent) {
        super(parent, R.layout.item_contact_new_friend);
    }

    @Override
    public void bindData(ApplyData bean) {
        mAvatar.setImageURI(bean.getUserAvatar());
        mName.setText(TextUtils.isEmpty(bean.getUserName()) ? bean.getUserCode() : bean.getUserName());
        Resources res = itemView.getResources();
        // An empty or null message is replaced by the none string, so the wording template always
        // gets an argument.
        String desc = TextUtils.isEmpty(bean.getMessage())
                ? res.getString(R.string.profile_add_wording, res.getString(R.string.none))
                : res.getString(R.string.profile_add_wording, bean.getMessage());
        mDesc.setText(desc);
        // State 3 shows refused, and any value other than 1 or 3 shows added. This differs from
        // the group holder, where 2 is accepted and the rest are refused.
        switch (bean.getState()) {
            case 1:
                mHandle.setVisibility(View.VISIBLE);
                mState.setVisibility(View.GONE);
                mHandle.setText(res.getString(R.string.check_on));
                // The listener is replaced on every bind in state 1, so a reused row reports the
                // bean it now shows, not an earlier one.
                mHandle.setOnClickListener(v -> {
                    if (_onItemActionsListener != null) {
                        int position = getBindingAdapterPosition();
                        _onItemActionsListener.onItemClick(v, bean, position);
                    }
                });
                break;
            case 3:
                mHandle.setVisibility(View.GONE);
                mState.setVisibility(View.VISIBLE);
                mState.setText(res.getString(R.string.refused));
                break;
            default:
                mHandle.setVisibility(View.GONE);
                mState.setVisibility(View.VISIBLE);
                mState.setText(res.getString(R.string.added));
                break;
        }
        // Set for every state, so rows that are already handled still pass their taps to the
        // activity.
        itemView.setOnClickListener(v -> {
            if (_onItemActionsListener != null) {
                int position = getBindingAdapterPosition();
                _onItemActionsListener.onItemClick(v, bean, position);
            }
        });
    }
}
