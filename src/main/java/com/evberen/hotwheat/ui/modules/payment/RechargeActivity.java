/*
 * Recharge screen: the user picks one amount option from a three-column grid, may pick a bank
 * card, and presses the pay button to start a card payment through RechargeViewModel. The view
 * model calls back into the public update methods, showCardSelectDialog, nextStep and payResult as
 * its data arrives. This class keeps the on-screen state in mPrevParam, the selected option, and
 * in mCardInfo. The pay button first checks the pay-password state, which onResume reloads each
 * time the screen returns, and then requires a selection. A successful payment, reported by the
 * view model or by an EventBus pay-result event, clears the selection and the card.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.kommon.extensions.ViewGroupExtKt;
import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.kommon.util.KLog;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.CardInfo;
import com.evberen.hotwheat.bean.RechargeParam;
import com.evberen.hotwheat.bean.WxPayEvent;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.dialog.CardSelectDialog;
import com.evberen.hotwheat.ui.dialog.PaypassDialog;
import com.evberen.hotwheat.ui.modules.mine.PasswordActivity;
import com.evberen.hotwheat.ui.widget.GridSpaceItemDecoration;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEvent;
import com.tencent.tim.component.list.OnItemActionsListener;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.tim.utils.extensions.ComponentsKt;
import com.tencent.ui.view.TitleBarLayout;
import com.zzhoujay.richtext.RichText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值页
 */
public class RechargeActivity extends BaseActivity implements OnItemActionsListener<RechargeParam> {
    /**
     * Shared by the grid layout manager and the spacing decoration, so both agree on the column
     * count.
     */
    public static final int PARAM_SPAN_COUNT = 3;

    private RechargeViewModel mViewModel;
    private RechargeAdapter mAdapter;
    /**
     * The selected recharge option, or null when none. onItemClick sets it, clearState resets it,
     * and the pay button and nextStep read it.
     */
    private RechargeParam mPrevParam;

    /**
     * 用来保存选择完银行卡的信息
     */
    private CardInfo mCardInfo;

    TitleBarLayout mTitleBarLayout;
    TextView mTvAmount;
    TextView mTvMoney;
    RecyclerView mRecyclerView;
    TextView mTvCard;
    TextView mTvInstruction;

    ViewGroup mPlaceholderView;

    public static void start(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    public RechargeActivity() {
        super(R.layout.activity_recharge);
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void bindViews() {
        mTitleBarLayout = findViewById(R.id.recharge_titlebar);
        mTvAmount = findViewById(R.id.recharge_tv_amount);
        mTvMoney = findViewById(R.id.tv_wallet_recharge_money);
        mRecyclerView = findViewById(R.id.recharge_recycler_view);
        mTvCard = findViewById(R.id.recharge_tv_card);
        mTvInstruction = findViewById(R.id.recharge_tv_instruction);
        mPlaceholderView = findViewById(R.id.recharge_ll_placeholder);

        // Both clickable areas go to onViewClicked, which branches on the view id.
        findViewById(R.id.recharge_ll_select_card).setOnClickListener(this::onViewClicked);
        findViewById(R.id.wallet_recharge_btn).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void customInitialize() {
        // Matches the text onItemClick shows when nothing is selected.
        mTvAmount.setText("0");
        GridLayoutManager layoutManager = new GridLayoutManager(this, PARAM_SPAN_COUNT);
        mRecyclerView.setLayoutManager(layoutManager);
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(PARAM_SPAN_COUNT,
                ContextsKt.dimen(R.dimen.dp_14), ContextsKt.dimen(R.dimen.dp_18));
        ViewGroupExtKt.setItemDecoration(mRecyclerView, itemDecoration);
        ViewGroupExtKt.closeItemAnimator(mRecyclerView);

        mViewModel = ComponentsKt.obtainViewModel(this, RechargeViewModel.class);
        // Fetches the recharge options and the instruction text, which come back through
        // updateAdapter and updateInstruction.
        mViewModel.loadDatas();
    }

    /**
     * Builds a fresh adapter on every list emission and registers this activity for item taps.
     */
    public void updateAdapter(List<RechargeParam> data) {
        mAdapter = new RechargeAdapter(data);
        mAdapter.setOnItemActionsListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Hides the instruction block when the config is missing or has no recharge text; otherwise
     * renders that text as HTML into mTvInstruction.
     */
    public void updateInstruction(ConfigInfo config) {
        if (config == null || TextUtils.isEmpty(config.instrRecharge)) {
            mPlaceholderView.setVisibility(View.GONE);
            return;
        }
        mPlaceholderView.setVisibility(View.VISIBLE);
        RichText.fromHtml(config.instrRecharge).into(mTvInstruction);
    }

    /**
     * Null user info leaves the last shown balance as it is; otherwise the money value is
     * formatted by StringUtil.transformMoney.
     */
    public void updateBalance(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        String money = StringUtil.transformMoney(userInfo.money);
        mTvMoney.setText(money);
    }

    /**
     * Calls reverse() on the tapped option, and also on the previous one when it is a different
     * option. It then records the tapped option only if isSelected() is true. Example, if
     * reverse() flips the flag: with A selected, tapping B turns B on and A off, so mPrevParam
     * becomes B and the amount shows B's name. Tapping B again turns it off, skips the second
     * branch because mPrevParam is B itself, and the amount falls back to "0".
     */
    @Override
    public void onItemClick(View view, RechargeParam data, int position) {
        data.reverse();
        mAdapter.notifyItemChanged(data);
        if (mPrevParam != null && mPrevParam != data) {
            mPrevParam.reverse();
            mAdapter.notifyItemChanged(mPrevParam);
        }
        mPrevParam = data.isSelected() ? data : null;

        mTvAmount.setText(mPrevParam != null ? mPrevParam.getName() : "0");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the state the pay button checks and the balance are current
        // when the user comes back, for example from PasswordActivity.
        mViewModel.loadPayPassState();
        mViewModel.loadUserInfo();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.wallet_recharge_btn) {
            // Any state other than 1 opens PasswordActivity with 2 and the current state, and
            // stops the payment here.
            if (mViewModel.getPayPassState() != 1) {
                ToastUtil.toastShortMessage(R.string.msg_paypass_not_set);
                PasswordActivity.startForResult(this, 2, mViewModel.getPayPassState());
                return;
            }
            if (mPrevParam == null) {
                ToastUtil.toastShortMessage(R.string.msg_hint_select_order);
                return;
            }
            // Starts the card order; the view model then opens the returned bank page.
            mViewModel.payWithCard(mPrevParam);
        } else if (id == R.id.recharge_ll_select_card) {
            mViewModel.loadCardList();
        }
    }

    /**
     * Closing with a card stores it and shows its bank name. Closing without cancel but with no
     * card opens BindCardActivity. A cancel does nothing.
     */
    public void showCardSelectDialog(List<CardInfo> cards) {
        CardSelectDialog dialog = new CardSelectDialog(this, cards);
        dialog.setOnCloseListener((data, cancel) -> {
            if (!cancel) {
                if (data != null) {
                    mCardInfo = data;
                    updateCardInfo();
                    return;
                }
                BindCardActivity.start(this, null);
            }
        });
        dialog.show();
    }

    private void updateCardInfo() {
        if (mCardInfo != null) {
            mTvCard.setText(mCardInfo.getBankName());
        } else {
            mTvCard.setText("");
        }
    }

    /**
     * Events with null data are dropped before logging. Only pay-result events that carry a
     * WxPayEvent are handled: its message is shown, then payResult runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent<?> event) {
        if (event.getData() == null) {
            return;
        }
        KLog.d("event: " + event);
        if (event.getWhat() == EventConstants.CODE_PAY_RESULT && event.getData() instanceof WxPayEvent) {
            WxPayEvent data = (WxPayEvent) event.getData();
            ToastUtil.toastLongMessage(data.msg);
            payResult(data.success);
        }
    }

    /**
     * Reached from the view model's pay result and from the EventBus event. Only success resets
     * the screen; a failure keeps the selection and card as they are.
     */
    public void payResult(boolean success) {
        if (success) {
            clearState();
        }
    }

    /**
     * Asks for the code in a PaypassDialog showing the selected option's formatted money. On
     * confirm, it sends the order id and the entered text to requestRecharge. It does nothing if
     * the selection was already cleared.
     */
    public void nextStep(String orderId) {
        if (mPrevParam == null) {
            return;
        }
        PaypassDialog dialog = new PaypassDialog(this)
                .setMoney(StringUtil.transformMoney(mPrevParam.getMoney()))
                .setTitleText(R.string.input_hint_verify_code)
                .setOnCloseListener((data, cancel) -> {
                    if (!cancel) {
                        mViewModel.requestRecharge(orderId, data);
                    }
                });
        dialog.show();
    }

    /**
     * Uses setSelected(false) rather than reverse(), so the option ends deselected whatever its
     * current flag. The selection is only touched once an adapter exists, while the card is always
     * reset and its label emptied.
     */
    public void clearState() {
        if (mAdapter != null) {
            if (mPrevParam != null) {
                mPrevParam.setSelected(false);
                mAdapter.notifyItemChanged(mPrevParam);
            }
            mPrevParam = null;
        }
        mCardInfo = null;
        updateCardInfo();
    }
}
