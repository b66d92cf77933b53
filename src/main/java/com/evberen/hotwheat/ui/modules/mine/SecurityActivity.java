/*
 * Drives the account security screen, with a payment password row, a gesture lock switch, a
 * gesture setting row and two password buttons. customInitialize fills the switch and the gesture
 * row title from the cached user info, then obtains a SecurityViewModel and asks it for the
 * payment password state. Row clicks open PasswordActivity or GestureActivity for a result. An OK
 * result for code 519 reloads the payment password state, and one for code 520 reloads the user
 * info. resetPayPassView, resetGestureState and resetGesture then retitle or recheck the rows.
 */
package com.evberen.hotwheat.ui.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.LineControllerView;

public class SecurityActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, com.evberen.hotwheat.ui.modules.mine.SecurityActivity.class);
        context.startActivity(intent);
    }

    LineControllerView
            mPayPassView,
            mLockStateView,
            mLockSettingView;

    private SecurityViewModel mViewModel;

    public SecurityActivity() {
        super(R.layout.activity_account_security);
    }

    @Override
    protected void bindViews() {
        mPayPassView = findViewById(R.id.security_pay_pass);
        mLockStateView = findViewById(R.id.security_lock_state);
        mLockSettingView = findViewById(R.id.security_setting_lock);

        // The lock state row is not click-routed; it reports through the checked-change listener
        // set in customInitialize.
        mPayPassView.setOnClickListener(this::onViewClicked);
        mLockSettingView.setOnClickListener(this::onViewClicked);

        findViewById(R.id.security_forget_password).setOnClickListener(this::onViewClicked);
        findViewById(R.id.security_modify_password).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {
        // The initial state comes from AccountManager's cached user info, so the rows are filled
        // before the view model exists.
        UserInfo info = AccountManager.instance().getUserInfo();
        resetGestureState(info.isGestureOpen());
        resetGesture(info.gesture);

        mViewModel = ComponentsKt.obtainViewModel(this, SecurityViewModel.class);
        mLockStateView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only changes made by a press reach the view model; a change set from code, such as
            // through resetGestureState, is not sent back as a toggle.
            if (buttonView.isPressed()) {
                mViewModel.toggleGestureState(isChecked);
            }
        });

        mViewModel.loadPayPassState();
    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.security_forget_password || viewId == R.id.security_modify_password) {
            // Forget and modify password open the same screen with the same arguments; the payment
            // row passes its own mode and the state last loaded by the view model.
            PasswordActivity.startForResult(this, 1, 0);
        } else if (viewId == R.id.security_pay_pass) {
            PasswordActivity.startForResult(this, 2, mViewModel.getPayPassState());
        } else if (viewId == R.id.security_setting_lock) {
            GestureActivity.startForResult(this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is reloaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 519) {
            mViewModel.loadPayPassState();
        } else if (requestCode == 520) {
            mViewModel.loadUserInfo();
        }
    }

    /**
     * State 1 shows the "modify" title; any other value, including 0, shows the "set" title.
     */
    public void resetPayPassView(int state) {
        if (state == 1) {
            mPayPassView.setTitleText(R.string.modify_payment_pwd);
        } else {
            mPayPassView.setTitleText(R.string.setting_payment_pwd);
        }
    }

    public void resetGestureState(boolean openGesture) {
        mLockStateView.setChecked(openGesture);
    }

    /**
     * A null or empty gesture string shows the setting title; any stored gesture shows the modify
     * title.
     */
    public void resetGesture(String gesture) {
        if (TextUtils.isEmpty(gesture)) {
            mLockSettingView.setTitleText(R.string.gesture_lock_setting);
        } else {
            mLockSettingView.setTitleText(R.string.gesture_lock_modify);
        }
    }
}
