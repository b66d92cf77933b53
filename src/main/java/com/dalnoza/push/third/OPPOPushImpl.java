package com.dalnoza.push.third;

import android.util.Log;

import com.dalnoza.push.Platforms;
import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * Receives OPPO push results. Only a successful register has any effect: its id goes to the IM SDK.
 */
public class OPPOPushImpl implements ICallBackResultService {
    private static final String TAG = "OPPOPushImpl";

    @Override
    public void onRegister(int code, String registerId) {
        Log.i(TAG, "onRegister code = " + code);
        if (code == 0) {
            ThirdPushTokenMgr.getInstance().setThirdPushToken(registerId, Platforms.OPPO);
        }
    }

    @Override
    public void onUnRegister(int code) {
        Log.i(TAG, "onUnRegister code = " + code);
    }
}
