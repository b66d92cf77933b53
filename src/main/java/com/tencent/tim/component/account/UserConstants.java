/*
 * Holds the string key names for the user's account, token and tx code values.
 */
package com.tencent.tim.component.account;

public class UserConstants {
    public static final String KEY_USER_ACCOUNT = "key_user_account";
    public static final String KEY_USER_TOKEN = "key_user_token";
    public static final String KEY_USER_TX_CODE = "key_user_tx_code";
}
