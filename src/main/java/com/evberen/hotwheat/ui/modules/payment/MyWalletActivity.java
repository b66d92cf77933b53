/*
 * Wallet screen that shows the balance and sends taps on recharge, withdrawal, bills, payment
 * management, red-packet records, real-name verification and bank cards to their screens.
 * isShiming records whether the user is authenticated. While it is false, recharge, withdrawal and
 * bank cards open AuthenticationActivity instead. It is first set from cached user info in
 * bindViews and is refreshed, together with the balance, from the loadUserInfo callback started on
 * every onResume. The red-packet entry is hidden when the saved login phone equals one fixed
 * value.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dalnoza.kommon.extensions.ActivityExtKt;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.ui.modules.mine.AuthenticationActivity;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.LineControllerView;
import com.tencent.ui.view.TitleBarLayout;

public class MyWalletActivity extends BaseActivity {
    /**
     * Gate for the recharge, withdrawal and bank-card entries, and read when those entries are
     * tapped.
     */
    private boolean isShiming = false;
    private LineControllerView my_wallet_red_packet;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        context.startActivity(intent);
    }

    public MyWalletActivity() {
        super(R.layout.activity_my_wallet);
    }

    /**
     * 标题栏
     */
    TitleBarLayout mTitleBarLayout;
    /**
     * 余额
     */
    TextView tvWalletMoney;

    @Override
    protected void bindViews() {
        mTitleBarLayout = findViewById(R.id.my_wallet_titlebar);
        tvWalletMoney = findViewById(R.id.tv_wallet_money);
        my_wallet_red_packet = findViewById(R.id.my_wallet_red_packet);

        //指定登录手机号隐藏红包记录
        SharedPreferences preferences = getSharedPreferences("Loginphone", MODE_PRIVATE);
        // Falls back to an empty string when no phone was saved, which keeps the red-packet entry
        // visible.
        String str = preferences.getString("loginphone", "");
        if (!str.equals("13800000000")) {
            my_wallet_red_packet.setVisibility(View.VISIBLE);
        } else {
            my_wallet_red_packet.setVisibility(View.GONE);
        }

        mTitleBarLayout.getMiddleTitle().setTextColor(Color.WHITE);
        // Routes all seven entry ids to onViewClicked, which compares the ids.
        ActivityExtKt.bindClick(this, this::onViewClicked,
                R.id.my_wallet_recharge,
                R.id.my_wallet_withdrawal,
                R.id.my_wallet_bill_details,
                R.id.my_wallet_payment,
                R.id.my_wallet_red_packet,
                R.id.my_smrz,
                R.id.my_wallet_bank_card
        );
        // isShiming is first set here, when the views are bound, and refreshed when user info loads.
        // It stays false if no user info is cached.
        UserInfo userInfo = AccountManager.instance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.isAuthenticated()) {
                isShiming = true;
            } else {
                isShiming = false;
            }
        }
    }

    @Override
    protected void onStatusConfigured(SystemBarConfig config) {
        config.setMode(0);
        config.setLight(false);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setMode(0);
    }

    @Override
    protected void customInitialize() {
        mTitleBarLayout.getMiddleTitle().setTextColor(Color.WHITE);
        tvWalletMoney.getPaint().setFakeBoldText(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so the balance and isShiming pick up
        // changes made in the recharge, withdrawal or authentication screens.
        AccountManager.instance().updateUserInfo();
        updateBalance();
    }

    private void updateBalance() {
        AccountManager.instance().loadUserInfo(new IUIKitCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                // A tap before this callback arrives uses the cached value set in bindViews; after
                // it arrives, the gate follows the loaded user info.
                String text = StringUtil.transformAmount(data.money);
                isShiming = data.isAuthenticated();
                MyWalletActivity.this.tvWalletMoney.setText(text);
            }

            @Override
            public void onError(String module, int code, String desc) {
                // On failure the balance text and isShiming keep their previous values and only a
                // toast is shown.
                ToastUtil.toastShortMessage(R.string.msg_network_error);
            }
        });
    }

    /**
     * Public with a View parameter so it can be passed to bindClick as a method reference.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.my_wallet_bill_details) {
            //账单列表
            BillListActivity.start(this);
        } else if (id == R.id.my_wallet_recharge) {
            //充值
            if (isShiming) {
                RechargeActivity.start(this);
            } else {
                AuthenticationActivity.start(this);
            }
        } else if (id == R.id.my_wallet_withdrawal) {
            //提现
            if (isShiming) {
                WithdrawalActivity.start(this);
            } else {
                AuthenticationActivity.start(this);
            }
        } else if (id == R.id.my_wallet_payment) {
            //交易管理
            PaymentActivity.start(this);
        } else if (id == R.id.my_wallet_red_packet) {
            //红包记录
            PacketRecordsActivity.start(this);
        } else if (id == R.id.my_wallet_bank_card) {
            //银行卡
            if (isShiming) {
                MyBankCardActivity.startForResult(this, false, -1);
            } else {
                AuthenticationActivity.start(this);
            }
        } else if (id == R.id.my_smrz) {
            //实名认证
            AuthenticationActivity.start(this);
        }
    }
}
