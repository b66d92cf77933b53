/*
 * Shows the details of a money transfer that was sent as a chat message. start packs the message
 * bean into the intent, and customInitialize reads it back and fills the amount, note and time
 * from that bean at once. It then asks PaymentAPI for the transfer record by its id. When the
 * reply comes, updateViews redraws the same three views, from the server record on success or from
 * the bean again on any failure, so both outcomes end with a redraw.
 */
package com.evberen.hotwheat.ui.modules.chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.TransferData;
import com.evberen.hotwheat.components.base.BaseActivity;
import com.evberen.hotwheat.data.remote.PaymentAPI;
import com.evberen.hotwheat.utils.TimeUtils;
import com.tencent.tim.bean.CustomMessageBean;
import com.tencent.tim.component.account.AccountManager;
import com.tencent.tim.utils.DateTimeUtil;
import com.tencent.tim.utils.StringUtil;
import com.tencent.tim.utils.ToastUtil;
import com.tencent.ui.view.TitleBarLayout;

/**
 * 转账详情
 */
public class TransferInfoActivity extends BaseActivity {

    /**
     * The bean goes in as a Serializable extra under the key that customInitialize reads back, so
     * the two keys must stay equal.
     */
    public static void start(Context context, CustomMessageBean messageBean) {
        Intent intent = new Intent(context, TransferInfoActivity.class);
        intent.putExtra("extra_data", messageBean);
        context.startActivity(intent);
    }

    private CustomMessageBean mMessageBean;

    public TransferInfoActivity() {
        super(R.layout.activity_transfer_info);
    }

    TitleBarLayout mTitleBar;
    TextView mTvMsg;
    TextView mTvMoney;
    TextView mTvTime;


    @Override
    protected void bindViews() {
        mTitleBar = (TitleBarLayout) findViewById(R.id.transfer_info_title_bar);
        mTvMsg = (TextView) findViewById(R.id.transfer_info_tv_msg);
        mTvMoney = (TextView) findViewById(R.id.transfer_info_tv_money);
        mTvTime = (TextView) findViewById(R.id.transfer_info_tv_time);
    }

    @Override
    protected void customInitialize() {
        // Without the bean there is nothing to show and loadData would have no transfer id, so the
        // screen closes before touching any view.
        mMessageBean = (CustomMessageBean) getIntent().getSerializableExtra("extra_data");
        if (mMessageBean == null) {
            finish();
            return;
        }
        mTitleBar.setTitle(R.string.transfer_to_friend);
        mTvMoney.setText(StringUtil.transformMoney(mMessageBean.getMoney()));
        mTvMsg.setText(mMessageBean.getContent());
        // This first time text uses TimeUtils; updateViews later replaces it with DateTimeUtil
        // formatting once the request finishes, whether it succeeds or fails.
        String time = getString(R.string.transfer_time_prefix)
                + TimeUtils.getYMDhms(mMessageBean.getDateTime());
        mTvTime.setText(time);
        loadData();
    }

    private void loadData() {
        // A reply that arrives but reports failure or carries no data is handled like a network
        // error: a toast, then a redraw from the message bean.
        PaymentAPI.getTransferInfo(mMessageBean.getTransferId(), new SimpleCallBack<BaseResult<TransferData>>() {
            @Override
            public void onSuccess(BaseResult<TransferData> result) {
                super.onSuccess(result);
                TransferData data = result.data;
                if (result.isSuccess() && data != null) {
                    updateViews(data);
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                    updateViews(null);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
                updateViews(null);
            }
        });
    }

    /**
     * A null data means the server record is unavailable, and every field then falls back to the
     * chat message values.
     */
    private void updateViews(TransferData data) {
        float money;
        if (data != null) {
            money = data.getMoney();
        } else {
            money = mMessageBean.getMoney();
        }
        mTvMoney.setText(StringUtil.transformMoney(money));
        if (data == null) {//信息为空
            mTvMsg.setText(mMessageBean.getContent());
        } else {
            // Compares the signed-in account code with the code on the record; when they match,
            // the text uses the self format with the receiver's name, otherwise the other format
            // with the record's nickname.
            boolean isSelfPayee = TextUtils.equals(AccountManager.instance().getTXCode(), data.getTXCode());
            String other = isSelfPayee ? data.getReceiverName() : data.getNickname();
            String msg = getString(isSelfPayee ? R.string.transfer_msg_format_self : R.string.transfer_msg_format, other);
            mTvMsg.setText(msg);
        }
        // Uses the record's creation date in milliseconds when present, else the message time, so
        // a record without a date still shows a time.
        long time = (data == null || data.getCreateDate() == null) ? mMessageBean.getDateTime() : data.getCreateDate().getTime();
        String dateTime = getString(R.string.transfer_time_prefix) + DateTimeUtil.getTimeFormatDate(time);
        mTvTime.setText(dateTime);
    }

}
