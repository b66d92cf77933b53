// Stands in for the Tencent IM SDK's V2TIMOfflinePushManager (com.tencent.imsdk.v2; the served SDK is native only):
// the push token is kept by the IM service of the backend replacement.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        ImClient.call("pushConfig", ImClient.body("businessID", config.businessID, "token", config.token), callback);
    }
}
