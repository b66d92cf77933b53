/*
 * Holds a read-only login response with a user signature, a token and a further code. Gson fills
 * it from the annotated JSON keys, and callers read it through getters only.
 */
package com.tencent.tim.component.network.result;

import com.google.gson.annotations.SerializedName;

public class LoginResult {
    @SerializedName("userSig")
    private String mUserSig;

    @SerializedName("token")
    private String mToken;

    @SerializedName("tengxuncode")
    private String mTXCode;

    public String getUserSig() {
        return mUserSig;
    }

    public String getTXCode() {
        return mTXCode;
    }

    public String getToken() {
        return mToken;
    }
}
