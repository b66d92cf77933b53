/*
 * Binds one group member into a management row and shows the one control the current mode needs.
 * bindData fills the avatar and name and detaches the checkbox listener. updateFromQueryType then
 * picks a control by mode and wires it to report through the inherited _onItemActionsListener with
 * the member and the adapter position. onRecycled hides the controls again before the row is
 * reused.
 */
package com.tencent.tim.modules.group.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;
import com.tencent.tim.bean.LocalMemberInfo;
import com.tencent.tim.component.list.CommonViewHolder;

class MemberManageHolder extends CommonViewHolder<LocalMemberInfo> {

    final SimpleDraweeView avatarView;
    final TextView         nameView;
    final TextView memberType;
    final CheckBox         selectButton;
    final TextView handleButton;

    final SwitchCompat toggleButton;


    MemberManageHolder(View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.group_member_icon);
        nameView = itemView.findViewById(R.id.group_member_name);
        memberType = itemView.findViewById(R.id.group_member_type);

        selectButton = itemView.findViewById(R.id.group_member_cb_select);
        handleButton = itemView.findViewById(R.id.group_member_btn_handle);

        toggleButton = itemView.findViewById(R.id.group_member_switch);
    }

    @Override
    public void bindData(LocalMemberInfo data) {
        avatarView.setImageURI(data.avatar);
        // The group name card is shown when set; an empty or null card falls back to userCode.
        if (!TextUtils.isEmpty(data.nameCard)) {
            nameView.setText(data.nameCard);
        } else {
            nameView.setText(data.userCode);
        }

        // Detaching here keeps a later change to the checkbox state from firing the listener that
        // still holds the previous row's member.
        selectButton.setOnCheckedChangeListener(null);
    }

    /**
     * Modes 1 to 4 show the checkbox, the admin button, the receive switch and the mute switch;
     * any other value leaves every control as it is.
     */
    public void updateFromQueryType(LocalMemberInfo data, int mode) {
        switch (mode) {
            case 1:
                selectButton.setVisibility(View.VISIBLE);
                // The checked state is not set here, so this follows whatever state the box
                // already carries; once checked, the box is disabled and the user cannot untick
                // it.
                selectButton.setEnabled(!selectButton.isChecked());
                // Tapping the row only ever checks the box, never unchecks it, so the report still
                // goes through the checkbox listener below.
                itemView.setOnClickListener(v -> {
                    if (!selectButton.isChecked()) {
                        selectButton.setChecked(true);
                    }
                });
                selectButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (_onItemActionsListener != null) {
                        _onItemActionsListener.onItemClick(buttonView, data, getAbsoluteAdapterPosition());
                    }
                    // Only a change made by code can uncheck the box, and that re-enables it.
                    buttonView.setEnabled(!isChecked);
                });
                break;
            case 2:
                handleButton.setVisibility(View.VISIBLE);
                // Admins get the cancel label on the negative background; everyone else gets the
                // setting label.
                if (data.isAdmin()) {
                    handleButton.setText(R.string.group_admin_cancel);
                    handleButton.setBackgroundResource(R.drawable.btn_selector_negative_s);
                } else {
                    handleButton.setText(R.string.group_admin_setting);
                    handleButton.setBackgroundResource(R.drawable.btn_selector_s);
                }
                handleButton.setOnClickListener(v -> {
                    if (_onItemActionsListener != null) {
                        _onItemActionsListener.onItemClick(v, data, getAbsoluteAdapterPosition());
                    }
                });
                break;
            case 3:
                toggleButton.setVisibility(View.VISIBLE);
                // A receiveState of 1 shows on and any other value, e.g. 2, shows off. This runs
                // while an earlier binding's listener may still be attached, so that listener has
                // to ignore it.
                toggleButton.setChecked(data.receiveState == 1);
                toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // isPressed is true only for a user tap, so setChecked calls made while
                    // binding report nothing.
                    if (buttonView.isPressed() && _onItemActionsListener != null) {
                        _onItemActionsListener.onItemClick(buttonView, data, getAbsoluteAdapterPosition());
                    }
                });

                break;
            case 4:
                toggleButton.setVisibility(View.VISIBLE);
                // Compared as a string, so a null muteState shows as off.
                toggleButton.setChecked("1".equals(data.muteState));
                toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (buttonView.isPressed() && _onItemActionsListener != null) {
                        _onItemActionsListener.onItemClick(buttonView, data, getAbsoluteAdapterPosition());
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecycled() {
        // updateFromQueryType only ever makes controls visible, so without this a row reused under
        // another mode would keep the old control.
        selectButton.setVisibility(View.GONE);
        handleButton.setVisibility(View.GONE);
        toggleButton.setVisibility(View.GONE);
    }
}
