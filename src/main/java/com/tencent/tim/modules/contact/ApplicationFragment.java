/*
 * Shows one friend or group join request, passed in as a serialized ApplyData, and offers accept
 * or refuse buttons depending on its state. newInstance stores the data under the "content"
 * argument key. onCreateView inflates the layout and binds every view, then initialize reads that
 * argument back and fills the views. Button taps are not handled here: they are forwarded to
 * mOnItemActionsListener, inherited from ProfileFragment, which receives the tapped view together
 * with the request data.
 */
package com.tencent.tim.modules.contact;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.WidgetsExtKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tim.R;
import com.tencent.tim.bean.ApplyData;
import com.tencent.ui.view.TitleBarLayout;

public class ApplicationFragment extends ProfileFragment {

    private TitleBarLayout mTitleBar;
    private SimpleDraweeView mAvatarView;
    private TextView mTvUsername;
    private TextView mTvIdentifier;
    private TextView mTvAddInfo;
    private TextView mTvMessage;
    private TextView mBtnConfirm;
    private TextView mBtnRefuse;
    private ApplyData mApplyData;

    /**
     * Data must reach the fragment through this factory, because initialize reads only the
     * "content" argument set here; the two keys must stay identical.
     */
    public static ApplicationFragment newInstance(ApplyData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", data);
        ApplicationFragment applicationFragment = new ApplicationFragment();
        applicationFragment.setArguments(bundle);
        return applicationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_profile_application, container, false);
        mTitleBar = view.findViewById(R.id.apply_info_titlebar);
        mAvatarView = view.findViewById(R.id.apply_info_avatar);
        mTvUsername = view.findViewById(R.id.apply_info_name);
        mTvIdentifier = view.findViewById(R.id.apply_info_id);
        mTvAddInfo = view.findViewById(R.id.apply_info_add_info);
        mTvMessage = view.findViewById(R.id.apply_info_message);
        mBtnRefuse = view.findViewById(R.id.apply_info_btn_del);
        mBtnConfirm = view.findViewById(R.id.apply_info_btn_confirm);
        // initialize dereferences every view field, so it has to run after all the findViewById
        // calls above.
        initialize();
        return view;
    }

    private void initialize() {
        if (getArguments() != null) {
            mApplyData = (ApplyData) getArguments().getSerializable("content");
        }

        // With no arguments or no data, the views keep their inflated defaults and neither button
        // gets a listener.
        if (mApplyData == null) {
            return;
        }

        mTitleBar.setTitle(mApplyData.isGroup() ? R.string.group_apply_members : R.string.profile_friend_application);
        mTitleBar.setOnLeftClickListener(v -> onBackPressed());
        mAvatarView.setImageURI(mApplyData.getUserAvatar());
        mTvUsername.setText(mApplyData.getUserName());
        mTvIdentifier.setText(getString(R.string.id_code_format, mApplyData.getUserCode()));

        // For a group, the setFormatSpan extension builds the line from the group_apply_to_join
        // text and the group name, using a colour span; a friend request gets fixed plain text
        // instead.
        if (mApplyData.isGroup()) {
            String recommendation = getString(R.string.group_apply_to_join);
            ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#FD5DA3"));
            WidgetsExtKt.setFormatSpan(mTvAddInfo, recommendation, mApplyData.getGroupName(), color);
        } else {
            mTvAddInfo.setText(R.string.profile_apply_friendship);

        }
        String wording;
        String message = mApplyData.getMessage();
        // A null or empty message fills the wording template with the "none" string, so the line
        // never reads blank.
        if (TextUtils.isEmpty(message)) {
            wording = getResources().getString(R.string.profile_add_wording, getString(R.string.none));
        } else {
            wording = getResources().getString(R.string.profile_add_wording, message);
        }
        mTvMessage.setText(wording);

        // Status 2 hides refuse, and only for groups disables confirm and labels it accepted.
        // Status 3 shows a disabled confirm labelled refused. Any other value shows both buttons
        // with listeners attached; the status 2 and 3 branches attach none.
        int status = mApplyData.getState();
        if (status == 2) {
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnRefuse.setVisibility(View.GONE);
            if (mApplyData.isGroup()) {
                mBtnConfirm.setEnabled(false);
                mBtnConfirm.setText(R.string.accepted);
            }
        } else if (status == 3) {
            mBtnConfirm.setVisibility(View.VISIBLE);
            mBtnRefuse.setVisibility(View.GONE);
            mBtnConfirm.setEnabled(false);
            mBtnConfirm.setText(R.string.refused);
        } else {
            mBtnRefuse.setVisibility(View.VISIBLE);
            mBtnConfirm.setVisibility(View.VISIBLE);
            // Both buttons pass the same data and position 0, so the listener can tell refuse from
            // confirm only by the view argument.
            mBtnRefuse.setOnClickListener(v -> {
                if (mOnItemActionsListener != null) {
                    mOnItemActionsListener.onItemClick(v, mApplyData, 0);
                }
            });
            mBtnConfirm.setOnClickListener(v -> {
                if (mOnItemActionsListener != null) {
                    mOnItemActionsListener.onItemClick(v, mApplyData, 0);
                }
            });
        }
    }
}
