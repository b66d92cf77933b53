// Stands in for HeyTap (OPPO) push's ICallBackResultService (com.heytap.msp.push, not served): results of
// register and unregister; code 0 = success.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);
}
