/*
 * Payment management screen with a single payment-password entry. PaymentManageViewModel loads the
 * password state, and its observer calls resetPayPassView to show the entry and choose the modify
 * or set title. A tap opens PasswordActivity for a result and passes the current state. A
 * successful result with request code 519 reloads the state so the title follows any change.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.mine.PasswordActivity;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public class PaymentActivity extends BaseActivity {
    /**
     * 标题栏
     */
    TitleBarLayout mTitlebar;
    /**
     * 支付密码
     */
    LineControllerView mPayPassView;

    private PaymentManageViewModel mViewModel;

    public static void start(Context context) {
        Intent intent = new Intent(context, PaymentActivity.class);
        context.startActivity(intent);
    }

    public PaymentActivity() {
        super(R.layout.activity_my_payment);
    }

    @Override
    protected void bindViews() {
        mTitlebar = findViewById(R.id.payment_titlebar);
        mPayPassView = findViewById(R.id.payment_pay_pass);
        mPayPassView.setOnClickListener(this::onClick);
    }

    @Override
    protected void customInitialize() {
        // The view model must exist before loadPayPassState runs here or before a tap reads
        // getPayPassState.
        mViewModel = ComponentsKt.obtainViewModel(this, PaymentManageViewModel.class);

        mViewModel.loadPayPassState();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.payment_pay_pass) {
            PasswordActivity.startForResult(this, 2,
                    mViewModel.getPayPassState());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the current state and title
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == 519) {
            // 支付密码设置或修改后重新加载状态
            mViewModel.loadPayPassState();
        }
    }

    public void resetPayPassView(int state) {
        mPayPassView.setVisibility(View.VISIBLE);
        // State 1 gives the modify title; any other value gives the set title.
        if (state == 1)
            mPayPassView.setTitleText(R.string.modify_payment_pwd);
        else mPayPassView.setTitleText(R.string.setting_payment_pwd);
    }
}
