// Stands in for the Tencent IM SDK's V2TIMUserFullInfo (com.tencent.imsdk.v2; the served SDK is native only):
// a user profile as the IM service of the backend replacement sends it.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMUserFullInfo {
    private String userID, nickName, faceUrl, selfSignature;
    private Map<String, String> customInfo;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    /** The custom fields (userid, usercode, phone), UTF-8. */
    public HashMap<String, byte[]> getCustomInfo() {
        return ImClient.bytes(customInfo);
    }
}
