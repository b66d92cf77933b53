/*
 * Receives OpenSDK callbacks for payment. The IWXAPI is created with the configured app id,
 * registered, and handed each incoming intent, so results arrive in onResp. A response of type 5
 * whose code is OK, comm error or user cancel becomes one WxPayEvent posted under CODE_PAY_RESULT.
 * Other types or codes post nothing. The activity finishes after every response.
 */
package com.evberen.hotwheat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evberen.hotwheat.bean.WxPayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tim.component.eventbus.EventConstants;
import com.tencent.tim.component.eventbus.MessageEventHelper;

/**
 * 微信支付的回调处理。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String appId = WXConstants.getWXAppId(this);
        wxapi = WXAPIFactory.createWXAPI(this, appId, true);
        wxapi.registerApp(appId);
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent current, and the new intent is handled by the wxapi
        // created in onCreate.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq resp) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only responses whose type is 5 produce an event; the three checks below are exclusive,
        // so at most one event is posted.
        if (baseResp.getType() == 5) {

            String msg = "";
            boolean paySuccess = false;
            boolean payCancel = false;

            int errCode = baseResp.errCode;

            // In each branch a non-null errStr replaces the default text; for example, ERR_OK with
            // a null errStr posts WxPayEvent(true, false, default text).
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                if (baseResp.errStr != null) {
                    msg = baseResp.errStr;
                } else {
                    msg = "支付成功";
                }
                paySuccess = true;
                MessageEventHelper.sendEvent(EventConstants.CODE_PAY_RESULT, new WxPayEvent(paySuccess, payCancel, msg));
            }
            // This branch posts with both flags false.
            if (errCode == BaseResp.ErrCode.ERR_COMM) {
                if (baseResp.errStr != null) {
                    msg = baseResp.errStr;
                } else {
                    msg = "支付取消";
                }
                MessageEventHelper.sendEvent(EventConstants.CODE_PAY_RESULT, new WxPayEvent(paySuccess, payCancel, msg));
            }
            if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                if (baseResp.errStr != null) {
                    msg = baseResp.errStr;
                } else {
                    msg = "支付失败";
                }
                // Only this branch sets payCancel, giving WxPayEvent(false, true, msg).
                payCancel = true;
                MessageEventHelper.sendEvent(EventConstants.CODE_PAY_RESULT, new WxPayEvent(paySuccess, payCancel, msg));
            }
        }
        // Runs after every response, handled or not, so this activity closes itself.
        finish();
    }
}
