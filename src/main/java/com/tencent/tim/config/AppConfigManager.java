/*
 * Holds server configuration and the customer service account for the whole process, created
 * lazily through a holder class. loadServerConfigs fetches the config and stamps it with a
 * ten-minute expiry, and getConfigInfo returns null once that time has passed, so callers must
 * reload. loadServiceList fetches the service account that isServiceAccount compares against. Both
 * loaders store the result data even when it is null. They then report success to the optional
 * callback only with non-null data, and otherwise pass on the server code and message.
 */
package com.tencent.tim.config;

import android.text.TextUtils;

import com.dalnoza.rxhttp.callback.SimpleCallBack;
import com.dalnoza.rxhttp.exception.ApiException;
import com.dalnoza.rxhttp.model.BaseResult;
import com.tencent.tim.base.IUIKitCallBack;
import com.tencent.tim.bean.CustomerService;
import com.tencent.tim.component.network.api.ConfigAPI;
import com.tencent.tim.component.network.result.ConfigInfo;

public class AppConfigManager {
    /**
     * 600000 ms is ten minutes.
     */
    private static final long EXPIRATION_TIME = 600000L;
    private final String TAG = "AppConfigManager";

    /**
     * This stays zero until the first successful load, so getConfigInfo returns null before then.
     * It is volatile so that a time written on the callback thread is seen by other threads.
     */
    private volatile long mValidTime;//配置过期时间
    private CustomerService mService;
    private ConfigInfo mConfigInfo;

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Matches a fixed set of three codes, and returns false for a null code.
     */
    public static boolean isOfficailAccount(String txCode) {
        return TextUtils.equals("001", txCode) || TextUtils.equals("002", txCode) || TextUtils.equals("xxzs10001", txCode);
    }

    public static boolean isServiceAccount(String txCode) {
        // Returns false until loadServiceList has stored a non-null service.
        CustomerService customerService = getInstance().mService;
        return customerService != null && TextUtils.equals(customerService.getAccount(), txCode);
    }

    public ConfigInfo getConfigInfo() {
        // Example: a load at t=1000 sets mValidTime to 601000, so a read at 601001 returns null
        // even though mConfigInfo is still held.
        if (System.currentTimeMillis() > mValidTime) return null;

        return mConfigInfo;
    }

    public CustomerService getService() {
        return mService;
    }

    /**
     * 获取服务器配置信息，默认有效时间为10分钟
     */
    public void loadServerConfigs(IUIKitCallBack<ConfigInfo> callBack) {
        ConfigAPI.getServerConfig(new SimpleCallBack<BaseResult<ConfigInfo>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (callBack != null) callBack.onError(TAG, e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseResult<ConfigInfo> result) {
                super.onSuccess(new BaseResult<>());
                mConfigInfo = result.data;
                // The ten-minute window starts when the response arrives, not when the request was
                // sent.
                mValidTime = System.currentTimeMillis() + EXPIRATION_TIME;

                // The cache is updated before this check, so a load without a callback still
                // refreshes it.
                if (callBack == null) return;

                if (result.data != null) {
                    callBack.onSuccess(result.data);
                } else {
                    callBack.onError(TAG, result.code, result.msg);
                }

            }
        });
    }

    /**
     * 获取用户客服类型
     */
    public void loadServiceList(IUIKitCallBack<CustomerService> callBack) {
        ConfigAPI.getServices(new SimpleCallBack<BaseResult<CustomerService>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (callBack != null) callBack.onError(TAG, e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(BaseResult<CustomerService> result) {
                super.onSuccess(result);
                // Overwrites any earlier service, and sets null when the response carries no data.
                mService = result.data;
                if (callBack == null) return;

                if (result.data != null) {
                    callBack.onSuccess(result.data);
                } else {
                    callBack.onError(TAG, result.code, result.msg);
                }
            }
        });
    }

    private static final class InstanceHolder {
        private static final AppConfigManager INSTANCE = new AppConfigManager();
    }
}
