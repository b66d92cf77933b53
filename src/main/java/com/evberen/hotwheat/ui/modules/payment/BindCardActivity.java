/*
 * Either binds a new card or shows and deletes an existing one, depending on whether a CardInfo
 * arrived in the launching intent. In bind mode the form is editable, except that name, ID number
 * and phone are prefilled and locked for an authenticated account. The bind_card_tv_khh row opens
 * SelBankActivity, and submit validates the fields, calls PaymentAPI.bindBankCard, then passes the
 * returned id and khhBean's yinhangcode to ModifyPayPassActivity. In view mode, loadCardInfo
 * fetches the card, updateViews shows it masked and read-only, and submit deletes it. Picked
 * values and finished child screens come back through onActivityResult.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoza.kommon.tools.ContextsKt;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.dalnoza.system.SystemBarConfig;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.CardInfo;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.PaymentAPI;
import com.evberen.hotwheat.ui.modules.mine.ModifyPayPassActivity;
import com.evberen.hotwheat.utils.StringUtils;
import com.tencent.tim.bean.UserInfo;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.component.widgets.SpaceFilter;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

public class BindCardActivity extends BaseActivity {

    TitleBarLayout mTitleBar;
    EditText mEtName;
    EditText mEtIdNumber;
    EditText mEtCardnum;
    EditText mEtPhone;
    TextView mSubmit;
    TextView bind_card_tv_khh;

    /**
     * Null means bind mode. The field is set from the intent, then replaced by the server copy, or
     * cleared when that load fails. onSubmitClicked and updateViews both branch on it.
     */
    private CardInfo mCardInfo;
    /**
     * Set only from the request-102 result. bindCard refuses to send while it is null, which is
     * what lets nextStep read it without a check.
     */
    BindKHHBean khhBean;

    public static void start(Activity context, CardInfo cardInfo) {
        Intent starter = new Intent(context, BindCardActivity.class).putExtra("extra_data", cardInfo);
        // MyBankCardActivity reloads its list when a request with code 514 returns OK.
        context.startActivityForResult(starter, 514);
    }

    public BindCardActivity() {
        super(R.layout.activity_bind_card);
    }

    @Override
    protected void onNavigationConfigured(SystemBarConfig config) {
        config.setColor(ContextsKt.resColor(R.color.common_bg));
    }

    @Override
    protected void bindViews() {
        mTitleBar = findViewById(R.id.bind_card_titlebar);
        mEtName = findViewById(R.id.bind_card_et_name);
        mEtIdNumber = findViewById(R.id.bind_card_et_id_number);
        mEtCardnum = findViewById(R.id.bind_card_et_cardnum);
        mEtPhone = findViewById(R.id.bind_card_et_phone);
        mSubmit = findViewById(R.id.bind_card_submit);
        bind_card_tv_khh = findViewById(R.id.bind_card_tv_khh);
        mSubmit.setOnClickListener(this::onSubmitClicked);
        // Both views share one handler, which tells them apart by view id.
        bind_card_tv_khh.setOnClickListener(this::onSubmitClicked);
        UserInfo userInfo = AccountManager.instance().getUserInfo();
        // Verified account data is filled in and made unfocusable so it can't be typed over.
        // Otherwise the fields stay focusable for input.
        if (userInfo.isAuthenticated()) {
            mEtName.setText(userInfo.realName);
            mEtName.setFocusable(false);

            mEtIdNumber.setText(userInfo.idNumber);
            mEtIdNumber.setFocusable(false);

            mEtPhone.setText(userInfo.authPhone);
            mEtPhone.setFocusable(false);
        } else {

            mEtName.setFocusable(true);
            mEtIdNumber.setFocusable(true);
            mEtPhone.setFocusable(true);
        }
    }

    @Override
    protected void customInitialize() {
        mCardInfo = getIntent().getParcelableExtra("extra_data");
        // The title depends only on whether a card was passed in, not on whether the later load
        // succeeds.
        mTitleBar.setTitle(mCardInfo == null ? R.string.bind_bank_card : R.string.bank_card);
        mEtName.setFilters(new InputFilter[]{new SpaceFilter(20)});
        mEtIdNumber.setFilters(new InputFilter[]{new SpaceFilter(18)});
        mEtCardnum.setFilters(new InputFilter[]{new SpaceFilter(24)});
        mEtPhone.setFilters(new InputFilter[]{new SpaceFilter(15)});

        if (mCardInfo == null) {
            updateViews();
        } else {
            loadCardInfo();
        }
    }

    private void loadCardInfo() {
        showLoading();
        PaymentAPI.getCardInfo(mCardInfo.getId(), new SimpleCallBack<BaseResult<CardInfo>>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                mCardInfo = null;
                updateViews();
            }

            @Override
            public void onSuccess(BaseResult<CardInfo> result) {
                super.onSuccess(result);
                hideLoading();
                // If the server sends no data, mCardInfo becomes null and the screen also falls
                // back to bind mode.
                mCardInfo = result.data;
                updateViews();
            }
        });
    }

    /**
     * Switches the form between a read-only view of mCardInfo and the editable bind form, and sets
     * submit's label to match the action onSubmitClicked will take.
     */
    private void updateViews() {
        if (mCardInfo != null) {

            mEtName.setText(mCardInfo.getHolderName());
            mEtIdNumber.setText(StringUtils.formatIDNumber(mCardInfo.getIDNumber()));
            // Only the tail number is shown, behind a fixed masked prefix.
            mEtCardnum.setText("**** **** **** " + mCardInfo.getTailNumber());
            mEtPhone.setText(mCardInfo.getPhone());
            bind_card_tv_khh.setText(mCardInfo.getBankName());
            bind_card_tv_khh.setEnabled(false);
            mEtName.setEnabled(false);
            mEtIdNumber.setEnabled(false);
            mEtCardnum.setEnabled(false);
            mEtPhone.setEnabled(false);
            mSubmit.setText(R.string.delete_bank_card);

        } else {
            mEtName.setEnabled(true);
            mEtIdNumber.setEnabled(true);
            mEtCardnum.setEnabled(true);
            mEtPhone.setEnabled(true);
            mSubmit.setText(R.string.next_step);
        }
    }

    public void onSubmitClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_card_submit:
                if (mCardInfo == null) {
                    bindCard();
                } else {
                    unbindCard();
                }
                break;
            case R.id.bind_card_tv_khh:
                SelBankActivity.start(this);
                break;
        }
    }

    private void unbindCard() {
        showLoading();
        // result.msg is toasted whether or not the delete succeeded. Only success returns
        // RESULT_OK, which is what lets the caller refresh.
        PaymentAPI.deleteCard(mCardInfo.getId(), new SimpleCallBack<StringResult>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();
                ToastUtil.toastLongMessage(result.msg);
                if (result.isSuccess()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void bindCard() {
        // Checks run in order and stop at the first failure, each with its own toast. The khhBean
        // choice is checked before the card number.
        if (TextUtils.isEmpty(mEtName.getText())) {
            ToastUtil.toastShortMessage(R.string.input_hint_real_name);
            return;
        }
        if (TextUtils.isEmpty(mEtIdNumber.getText())) {
            ToastUtil.toastShortMessage(R.string.input_hint_id_number);
            return;
        }
        if (khhBean == null) {
            ToastUtil.toastShortMessage("请选择开户行");
            return;
        }
        if (TextUtils.isEmpty(mEtCardnum.getText())) {
            ToastUtil.toastShortMessage(R.string.input_hint_bank_card);
            return;
        }
        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastUtil.toastShortMessage(R.string.input_msg_mobile_number);
            return;
        }

        // Fields are trimmed before sending. khhBean is not part of this request and is used only
        // in nextStep.
        String realName = mEtName.getText().toString().trim();
        String idNumber = mEtIdNumber.getText().toString().trim();
        String cardNumber = mEtCardnum.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();

        showLoading();
        PaymentAPI.bindBankCard(realName, idNumber, cardNumber, phone, new SimpleCallBack<StringResult>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                hideLoading();
                ToastUtil.toastLongMessage(R.string.action_failed);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                hideLoading();

                ToastUtil.toastLongMessage(result.msg);

                if (result.isSuccess()) {
                    // The id of the new binding comes back in the custom field yinhangkaid and
                    // goes on to the pay-password step as cardId.
                    String cardId = result.getCustomInfo("yinhangkaid");
                    nextStep(cardId);
                }
            }
        });
    }

    private void nextStep(String cardId) {
        // Mode 1, the new id and the chosen yinhangcode are passed on. A RESULT_OK for request 514
        // then finishes this screen too.
        ModifyPayPassActivity.startForResult(BindCardActivity.this, 1, cardId, khhBean.getYinhangcode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // A child started with 514 finished OK, so this screen also finishes with RESULT_OK to
            // let its own caller refresh.
            case 514:
                setResult(RESULT_OK);
                finish();
                break;
            case 102:
                // Request 102 carries the selection as a serializable "BindKHHBean" extra. Its
                // yinhangname replaces the row's text.
                khhBean = (BindKHHBean) data.getSerializableExtra("BindKHHBean");
                bind_card_tv_khh.setText(khhBean.getYinhangname());
                break;
        }
    }
}
