/*
 * Loads the recharge screen's data and runs its payment requests, handing results to
 * RechargeActivity through LiveData wired up in setLifecycleOwner. Loading fetches the option list
 * and the instruction config. The card flow loads the card list and creates a card order whose
 * returned HTML opens in a web page. It also verifies a recharge with an order id and password,
 * and that outcome goes to payResultData. Each request first marks loadStatus as temporal, then
 * sets a final status or restores the earlier one.
 */
package com.evberen.hotwheat.ui.modules.payment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dalnoza.kommon.app.lifecycle.LiveDataList;
import com.dalnoza.kommon.app.lifecycle.LoadStatus;
import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.dalnoza.rxhttp.model.ListResult;
import com.dalnoza.rxhttp.model.StringResult;
import com.evberen.hotwheat.R;
import com.evberen.hotwheat.bean.CardInfo;
import com.evberen.hotwheat.bean.OrderData;
import com.evberen.hotwheat.bean.RechargeParam;
import com.evberen.hotwheat.data.remote.PaymentAPI;
import com.evberen.hotwheat.ui.modules.web.WebActivityHtmlActivity;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.component.network.result.ConfigInfo;
import com.tencent.tim.config.AppConfigManager;
import com.tencent.tim.utils.ToastUtil;

import java.util.List;

public class RechargeViewModel extends PaymentViewModel<RechargeActivity> {

    private final LiveDataList<RechargeParam> mParamList = new LiveDataList<>();

    private final MutableLiveData<ConfigInfo> configData = new MutableLiveData<>();

    private final MutableLiveData<List<CardInfo>> mCardList = new MutableLiveData<>();

    private final MutableLiveData<String> mOrderIdData = new MutableLiveData<>();
    private final MutableLiveData<String> orderhtml = new MutableLiveData<>();


    public RechargeViewModel(@NonNull Application application) {
        super(application);
    }


    @Override
    public void setLifecycleOwner(RechargeActivity owner) {
        // Each observer is bound to the activity's lifecycle, so LiveData delivers updates only
        // while it is active and drops them when it is destroyed.
        super.setLifecycleOwner(owner);
        userData.observe(owner, owner::updateBalance);
        configData.observe(owner, owner::updateInstruction);
        mParamList.observe(owner, owner::updateAdapter);
        mOrderIdData.observe(owner, (data) -> {
            // The empty check also covers the null written back below, which LiveData delivers to
            // this observer as well.
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // Consumed, so a recreated screen does not open the password dialog again.
            mOrderIdData.setValue(null);
            owner.nextStep(data);
        });

        orderhtml.observe(owner, html -> {
            if (TextUtils.isEmpty(html))
                return;
            // Consumed, so a recreated screen does not open the bank's page again.
            orderhtml.setValue(null);
            WebActivityHtmlActivity.start(owner, "银行卡充值", html);
        });

        mCardList.observe(owner, owner::showCardSelectDialog);

        // Results from requestRecharge reach payResult, which clears the selection on success.
        payResultData.observe(owner, owner::payResult);
    }


    //================================================================
    // 加载配置数据

    public void loadDatas() {
        // The two loads run independently; neither waits for the other.
        loadConfigs();
        loadInstruction();
    }

    private void loadConfigs() {
        loadStatus.temporal();
        PaymentAPI.getRechargeConfig(new SimpleCallBack<ListResult<RechargeParam>>() {
            @Override
            public void onSuccess(ListResult<RechargeParam> result) {
                super.onSuccess(result);
                // Only a successful result with a list counts as SUCCESS. A server failure or a
                // missing list is EMPTY and shows the server's message; a network error is ERROR.
                if (result.isSuccess() && result.data != null) {
                    loadStatus.set(LoadStatus.Values.SUCCESS);
                    // Feeds the list that updateAdapter observes.
                    mParamList.replaceWith(result.data);
                } else {
                    loadStatus.set(LoadStatus.Values.EMPTY);
                    ToastUtil.toastLongMessage(result.msg);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }
        });
    }

    public void loadInstruction() {
        AppConfigManager.getInstance().loadServerConfigs(new IUIKitCallBack<ConfigInfo>() {
            @Override
            public void onSuccess(ConfigInfo data) {
                configData.setValue(data);
            }

            @Override
            public void onError(String module, int code, String desc) {
                // A failed config load sets null, so updateInstruction hides the instruction
                // block.
                configData.setValue(null);
            }
        });
    }


    //================================================================
    // 第三方支付

    public void payWithMobile(RechargeParam param) {
        loadStatus.temporal();
        // Read once, so the same payment value goes into the request and onto the returned order.
        final int payment = getPayment();
        PaymentAPI.mobileRecharge(payment, param.getId(), new SimpleCallBack<BaseResult<OrderData>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(BaseResult<OrderData> result) {
                super.onSuccess(result);
                if (result.isSuccess() && result.data != null) {
                    loadStatus.set(LoadStatus.Values.SUCCESS);
                    result.data.setPayWay(payment);
                    orderData.setValue(result.data);
                } else {
                    // A rejected order restores the earlier load status instead of showing an
                    // error state.
                    loadStatus.restore();
                    ToastUtil.toastLongMessage(result.msg);
                }
            }


        });
    }


    //================================================================
    // 银行卡支付


    public void loadCardList() {
        loadStatus.temporal();
        PaymentAPI.getCardList(new SimpleCallBack<ListResult<CardInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Unlike the order calls, both outcomes here restore the earlier status rather
                // than setting ERROR or SUCCESS.
                loadStatus.restore();
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(ListResult<CardInfo> result) {
                super.onSuccess(result);
                loadStatus.restore();
                if (result.isSuccess()) {
                    // Any successful result, including one with null data, is passed on to
                    // showCardSelectDialog.
                    mCardList.setValue(result.data);
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }

            }
        });
    }

    public void payWithCard(RechargeParam param) {
        loadStatus.temporal();
        PaymentAPI.orderRecharge(0, param.getId(), new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                loadStatus.restore();
                if (result.isSuccess()) {
                    // postValue hands the value to the main thread. Its observer opens it in
                    // WebActivityHtmlActivity and ignores a null or empty value.
                    orderhtml.postValue(result.customInfos.get("orderhtml"));
                } else {
                    ToastUtil.toastLongMessage(result.msg);
                }
            }

        });
    }


    public void requestRecharge(String data, String paypass) {
        loadStatus.temporal();
        PaymentAPI.orderRechargeVerify(data, paypass, new SimpleCallBack<StringResult>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadStatus.set(LoadStatus.Values.ERROR);
                ToastUtil.toastLongMessage(R.string.msg_network_error);
            }

            @Override
            public void onSuccess(StringResult result) {
                super.onSuccess(result);
                // The status is SUCCESS whenever the server answers. The server's message is
                // shown, and its success flag decides through payResultData whether the screen is
                // cleared.
                loadStatus.set(LoadStatus.Values.SUCCESS);
                ToastUtil.toastLongMessage(result.msg);
                payResultData.set(result.isSuccess());
            }
        });
    }

}
