/*
 * Lets the user withdraw balance to a chosen card after entering an amount and a pay password.
 * Loading goes through WithdrawalViewModel: customInitialize loads the instruction text once, and
 * each resume reloads the pay-password state and user info. The public update and show methods
 * take loaded data and put it on screen. mCardInfo holds the selected card and is shared by the
 * card dialog, onActivityResult, the withdrawal request and the reset after it. makeWithdrawal
 * checks the password state, the amount and the card in that order, and only then opens the
 * password dialog that sends the request.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.CardInfo;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.dialog.CardSelectDialog;
import com.evberen.hotwheat.ui.dialog.PaypassDialog;
import com.evberen.hotwheat.ui.modules.mine.PasswordActivity;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.TitleBarLayout;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class WithdrawalActivity extends BaseActivity {

    TitleBarLayout mTitleBarLayout;
    TextView mTvMoney;
    EditText mEtAmount;
    TextView mTvInstruction;
    TextView mTvCard;
    TextView mTvCardTail;
    ViewGroup mPlaceholderView;

    private WithdrawalViewModel mViewModel;
    /**
     * Target card; null means none is selected, which blocks makeWithdrawal. It is set by the
     * select dialog or a 515 result, and cleared by a 517 result or after a withdrawal.
     */
    private CardInfo mCardInfo;

    // region Life cycle

    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawalActivity.class);
        context.startActivity(intent);
    }

    public WithdrawalActivity() {
        super(R.layout.activity_withdrawal);
    }

    @Override
    protected void bindViews() {
        mTitleBarLayout = (TitleBarLayout) findViewById(R.id.withdrawal_title_bar);
        mTvMoney = (TextView) findViewById(R.id.withdrawal_tv_money);
        mEtAmount = (EditText) findViewById(R.id.withdrawal_et_amount);
        mTvInstruction = (TextView) findViewById(R.id.withdrawal_tv_instruction);
        mTvCard = (TextView) findViewById(R.id.withdrawal_tv_card);
        mTvCardTail = (TextView) findViewById(R.id.withdrawal_tv_card_tail);
        mPlaceholderView = (ViewGroup) findViewById(R.id.withdrawal_ll_placeholder);
        ActivityExtKt.bindClick(this, this::onViewClicked,
                R.id.withdrawal_tv_all_remain, R.id.withdrawal_ll_select_card, R.id.withdrawal_btn);
    }

    @Override
    protected void customInitialize() {
        // The hint shows zero in the same amount format that the all-balance button writes into
        // the field.
        mEtAmount.setHint(StringUtil.transformAmount(0.0));

        // ViewModel
        mViewModel = ComponentsKt.obtainViewModel(this, WithdrawalViewModel.class);

        mViewModel.loadInstruction();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so returning from PasswordActivity after setting a password
        // lets the first check in makeWithdrawal pass.
        mViewModel.loadPayPassState();
        mViewModel.loadUserInfo();
    }

    // endregion

    public void updateBalance(UserInfo user) {
        // A null user leaves the previous balance on screen.
        if (user == null) {
            return;
        }

        String money = StringUtil.transformMoney(user.money);
        mTvMoney.setText(money);
    }

    public void updateInstruction(ConfigInfo configInfo) {
        // A null config or empty instruction hides the whole placeholder; otherwise the HTML is
        // rendered into the instruction text view.
        if (configInfo == null || TextUtils.isEmpty(configInfo.instrWithdrawal)) {
            mPlaceholderView.setVisibility(View.GONE);
        } else {
            mPlaceholderView.setVisibility(View.VISIBLE);
            RichText.fromHtml(configInfo.instrWithdrawal).into(mTvInstruction);
        }
    }

    public void onViewClicked(View view) {
        int resId = view.getId();
        if (resId == R.id.withdrawal_tv_all_remain) {
            // Set all remains to the amount
            double money = AccountManager.instance().getMoney();
            mEtAmount.setText(StringUtil.transformAmount(money));
        } else if (resId == R.id.withdrawal_ll_select_card) {
            // Only requests the card list; showCardSelectDialog is what opens the dialog with it.
            mViewModel.loadCardList();
        } else if (resId == R.id.withdrawal_btn) {
            makeWithdrawal();
        }
    }

    public void showCardSelectDialog(List<CardInfo> cardList) {
        CardSelectDialog dialog = new CardSelectDialog(this, cardList);
        dialog.setOnCloseListener((result, isCancel) -> {
            // Cancel does nothing. Confirming with a null result opens BindCardActivity to add a
            // card instead of selecting one.
            if (!isCancel) {
                if (null != result) {
                    mCardInfo = result;
                    updateCardInfo();
                } else {
                    BindCardActivity.start(this, null);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only OK results that carry an intent are handled; 517 still needs a non-null intent even
        // though it reads nothing from it.
        if (intent != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 515:
                    // If a 515 result has no card in its extra, the previous card is kept, but its
                    // label is still refreshed.
                    CardInfo cardInfo = intent.getParcelableExtra("extra_data");
                    if (cardInfo != null) {
                        this.mCardInfo = cardInfo;
                    }
                    updateCardInfo();
                    break;
                case 517:
                    this.mCardInfo = null;
                    updateCardInfo();
                    break;
            }
        }
    }

    private void updateCardInfo() {
        if (this.mCardInfo != null) {
            mTvCard.setText(mCardInfo.getBankName());
        } else {
            mTvCard.setText("");
        }
    }

    private void makeWithdrawal() {
        // Any state other than 1 sends the user to PasswordActivity with request code 2 and the
        // current state, and stops the withdrawal.
        if (mViewModel.getPayPassState() != 1) {
            ToastUtil.toastShortMessage(R.string.msg_paypass_not_set);
            PasswordActivity.startForResult(this, 2,
                    mViewModel.getPayPassState());
            return;
        }

        // Amount
        String amountString = mEtAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amountString)) {
            ToastUtil.toastShortMessage(R.string.input_hint_withdrawl_amount);
            return;
        }
        // If transformQuantity throws, amount stays 0 and the next check rejects it, just as it
        // rejects an entry of 0 or a negative value.
        float amount = 0;
        try {
            amount = StringUtil.transformQuantity(amountString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amount <= 0) {
            ToastUtil.toastShortMessage(R.string.msg_incorrect_money_amount);
            return;
        }

        // Card
        if (mCardInfo == null) {
            ToastUtil.toastShortMessage(R.string.msg_hint_select_card);
            return;
        }

        // Pre check done, show pay layer
        showPopPay(amount);
    }

    private void showPopPay(final float amount) {
        // Formatted only for display; the view model receives the raw float amount.
        final String money = StringUtil.transformMoney(amount);
        final PaypassDialog payDialog = new PaypassDialog(this)
                .setTitleText(R.string.withdraw_title)
                .setMoney(money).setOnCloseListener((result, isCancel) -> {
                    // Cancel or an empty password sends nothing. mCardInfo is read when the dialog
                    // closes, not when it opened.
                    if (!isCancel && !TextUtils.isEmpty(result)) {
                        mViewModel.requestWithdrawal(mCardInfo, amount, result);
                    }
                });
        payDialog.show();
    }

    public void onWithdrawal() {
        // Clear text
        mEtAmount.setText("");
        mCardInfo = null;
        updateCardInfo();
        // Refresh user info
        mViewModel.loadUserInfo();
    }
}
