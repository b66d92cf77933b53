/*
 * Binds one group join request to a row of the shared new-friend item layout: the requester's
 * avatar and name, a line naming the group, and either a handle button or a state label. Taps on
 * the button or the row go to the listener the presenter set, along with the row's current adapter
 * position.
 */
package com.evberen.hotwheat.ui.modules.contact;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.tencent.tim.bean.ApplyData;
import com.tencent.tim.component.list.CommonViewHolder;

/**
 * 群通知 列表项
 */
public class GroupNotificationHolder extends CommonViewHolder<ApplyData> {

    /**
     * These initializers run after the super constructor has inflated the layout and set itemView,
     * which is why the lookups can happen at field time.
     */
    SimpleDraweeView mAvatar = (SimpleDraweeView) itemView.findViewById(R.id.new_friend_avatar);
    TextView mName = (TextView) itemView.findViewById(R.id.new_friend_tv_name);
    TextView mDesc = (TextView) itemView.findViewById(R.id.new_friend_tv_desc);
    TextView mHandle = (TextView) itemView.findViewById(R.id.new_friend_btn_handle);
    TextView mState = (TextView) itemView.findViewById(R.id.new_friend_tv_state);


    public GroupNotificationHolder(ViewGroup parent) {
        super(parent, R.layout.item_contact_new_friend);
    }

    @Override
    public void bindData(ApplyData bean) {
        mAvatar.setImageURI(bean.getUserAvatar());
        // Falls back to the user code when the name is null or empty.
        mName.setText(TextUtils.isEmpty(bean.getUserName()) ? bean.getUserCode() : bean.getUserName());
        Resources res = itemView.getResources();
        // Without a group name a fixed string is shown. Otherwise setFormatSpan gets the template,
        // the group name and a color span to mark the name.
        if (TextUtils.isEmpty(bean.getGroupName())) {
            mDesc.setText(R.string.group_apply_joint);
        } else {
            String tip = res.getString(R.string.apply_to_join);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FD5DA3"));
            WidgetsExtKt.setFormatSpan(mDesc, tip, bean.getGroupName(), span);
        }
        // State 1 shows the handle button, state 2 shows the accepted label, and every other value
        // shows the refused label. Each branch sets the visibility of both views because rows are
        // reused and may still show the views of a previous item.
        switch (bean.getState()) {
            case 1:
                mHandle.setVisibility(View.VISIBLE);
                mState.setVisibility(View.GONE);
                mHandle.setText(res.getString(R.string.check_on));
                // The position is read at click time, not bind time, so it matches the row's place
                // even if items moved after binding.
                mHandle.setOnClickListener(v -> {
                    if (_onItemActionsListener != null) {
                        _onItemActionsListener.onItemClick(v, bean, getBindingAdapterPosition());
                    }
                });
                break;
            case 2:
                mHandle.setVisibility(View.GONE);
                mState.setVisibility(View.VISIBLE);
                mState.setText(res.getString(R.string.accepted));
                break;
            default:
                mHandle.setVisibility(View.GONE);
                mState.setVisibility(View.VISIBLE);
                mState.setText(res.getString(R.string.refused));
                break;
        }
        // The row listener is set for every state, so even requests that are already handled pass
        // their taps to the activity.
        itemView.setOnClickListener(v -> {
            if (_onItemActionsListener != null) {
                _onItemActionsListener.onItemClick(v, bean, getBindingAdapterPosition());
            }
        });
    }
}
