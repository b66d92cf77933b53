/*
 * Lets the user transfer money to a contact passed under "extra_data". The view model loads the
 * contact and the pay-password state, and updateViews fills the header with that contact. On
 * submit, doTransfer validates the amount and the pay-password state, lets the view model build
 * TransferParams, and collects the pay password in a dialog before calling transferCash. A
 * successful pay-result event closes the screen.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoza.kommon.util.KLog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.WxPayEvent;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.dialog.PaypassDialog;
import com.evberen.hotwheat.ui.modules.mine.PasswordActivity;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.network.request.TransferParams;
import com.tencent.tim.modules.contact.ContactItemBean;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.TitleBarLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransferCashActivity extends BaseActivity {
    SimpleDraweeView mAvatar;
    TextView mTvName;
    TextView mTvCode;
    EditText mAmountInput;
    ViewGroup mRoot;
    TitleBarLayout mTitleBar;

    private TransferCashViewModel mViewModel;

    public static void start(Context context, ContactItemBean bean) {
        Intent intent = new Intent(context, TransferCashActivity.class);
        intent.putExtra("extra_data", bean);
        context.startActivity(intent);
    }

    public TransferCashActivity() {
        super(R.layout.activity_transfer_cash);
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.transfer_cash_title_bar);
        mAvatar = findViewById(R.id.transfer_cash_avatar);
        mTvName = findViewById(R.id.transfer_cash_name);
        mTvCode = findViewById(R.id.transfer_cash_id_code);
        mAmountInput = findViewById(R.id.transfer_cash_amount_input);
        mRoot = findViewById(R.id.transfer_cash_root);

        findViewById(R.id.transfer_cash_amount_submit)
                .setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {
        mViewModel = ComponentsKt.obtainViewModel(this, TransferCashViewModel.class);
        mViewModel.loadContactInfo();
    }

    /**
     * Public so it can be called once the contact is known; it shows the alias or name, the user
     * code through the id_code_format string and the avatar URL.
     */
    public void updateViews(ContactItemBean contactInfo) {
        mTvName.setText(contactInfo.getAliasOrName());
        mTvCode.setText(getString(R.string.id_code_format, contactInfo.getUserCode()));
        mAvatar.setImageURI(contactInfo.getAvatarurl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so that a password set in PasswordActivity counts at the next
        // submit.
        mViewModel.loadPayPassState();
    }

    public void onViewClicked(View view) {
        doTransfer();
    }

    /**
     * Runs on the main thread and reacts only to pay-result events carrying a WxPayEvent, closing
     * the screen only when the payment succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        if (event.getData() == null) {
            return;
        }

        KLog.d("event: " + event);

        if (event.getWhat() == EventConstants.CODE_PAY_RESULT && event.getData() instanceof WxPayEvent) {
            WxPayEvent payEvent = (WxPayEvent) event.getData();
            ToastUtil.toastLongMessage(payEvent.msg);
            if (payEvent.success) onBackward();
        }
    }

    /**
     * The checks run in order and stop at the first failure. Empty input shows a hint. Text that
     * is not a number returns silently after printing the stack trace. An amount of 0 or below,
     * e.g. "0", shows the incorrect-amount message, while "12.5" passes. A pay-password state
     * other than 1 opens PasswordActivity with request code 2 instead of sending.
     */
    private void doTransfer() {
        Editable amountText = mAmountInput.getText();

        if (TextUtils.isEmpty(amountText)) {
            ToastUtil.toastLongMessage(R.string.input_hint_transfer_amount);
            return;
        }

        float amount;
        try {
            amount = Float.parseFloat(amountText.toString());

            if (amount <= 0) {
                ToastUtil.toastLongMessage(R.string.msg_incorrect_money_amount);
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // 支付密码未设置
        if (mViewModel.getPayPassState() != 1) {
            ToastUtil.toastShortMessage(R.string.msg_paypass_not_set);
            PasswordActivity.startForResult(this, 2, mViewModel.getPayPassState());
            return;
        }

        TransferParams info = mViewModel.buildParams(amount);
        showPaypassDialog(info);
    }

    /**
     * Formats the amount from the built params. The transfer is sent only when the dialog closes
     * without cancelling and with a non-empty password, which is stored on the params before
     * calling transferCash.
     */
    private void showPaypassDialog(TransferParams info) {
        String money = StringUtil.transformMoney(info.money);

        PaypassDialog dialog = new PaypassDialog(this)
                .setTitleText(R.string.custom_action_transfer)
                .setMoney(money)
                .setOnCloseListener((payPass, close) -> {
                    if (!close && !TextUtils.isEmpty(payPass)) {
                        info.paypass = payPass;
                        mViewModel.transferCash(info);
                    }
                });
        dialog.show();
    }

}
