/*
 * Receives callbacks from the OpenSDK. Each incoming intent, the launching one or a later one, is
 * handed to an IWXAPI built with the app id from WXConstants, which then calls onReq or onResp on
 * this activity. Requests are only logged by type. Responses log the auth code when there is one,
 * and each shows a long toast chosen by its error code. The wxapi field is set in onCreate and
 * reused by onNewIntent, so onCreate must run first.
 */
package com.evberen.hotwheat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalnoza.kommon.util.KLog;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tim.utils.ToastUtil;

/**
 * 微信分享/登录等的回调处理。显示toast信息。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxapi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String appId = WXConstants.getWXAppId(this);
        wxapi = WXAPIFactory.createWXAPI(this, appId, false);
        wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, which goToGetMsg logs.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        KLog.i("openid = " + baseReq.openId);
        // Only the get-message and show-message commands do any work; a launch is just logged and
        // other types are ignored.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                goToGetMsg();
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                goToShowMsg((ShowMessageFromWX.Req) baseReq);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_BY_WX:
                KLog.i("Launch From Weixin");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        KLog.i("openid = " + baseResp.openId);

        // The cast relies on this type check; the auth code is only logged here, not exchanged.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {  // COMMAND_SENDAUTH 微信登录
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;          // 请求微信登录，回调的resp
            String code = resp.code;
            KLog.i("code = " + code);
        }

        String str;

        // Every response ends with exactly one toast: cancel, denied and OK each get their own
        // text, and any other code gets a generic one.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                str = "发送取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                str = "发送被拒绝";
                break;
            case BaseResp.ErrCode.ERR_OK:
                str = "发送成功";
                break;
            default:
                str = "发送返回";
                break;
        }
        ToastUtil.toastLongMessage(str);
    }

    private void goToGetMsg() {
        KLog.w(getIntent().toString());
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // The cast assumes the message carries an app-extend object; any other media type throws
        // ClassCastException here.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        String err = "description: " + wxMsg.description;
        err += "\nextInfo: " + obj.extInfo;
        err += "\nfilePath: " + obj.filePath;

        String msg = null;
        // Logs the thumbnail size in bytes as text, or null when the message has no thumbnail.
        if (wxMsg.thumbData != null) {
            msg = wxMsg.thumbData.length + "";
        }

        KLog.i("showmsg_title: " + wxMsg.title);
        KLog.i("showmsg_message: " + err);
        KLog.i("showmsg_thumb_data: " + msg);
    }
}
