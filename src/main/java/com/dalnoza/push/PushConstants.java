/*
 * Holds per-vendor push credentials, the numeric ids that link each vendor channel to the IM SDK
 * offline push configuration, and the preference keys that Platform and ThirdPushTokenMgr use.
 */
package com.dalnoza.push;

public class PushConstants {
    public static final String MI_PUSH_APP_ID = "";
    public static final String MI_PUSH_APP_KEY = "";
    public static final String MI_PUSH_APP_SECRET = "";
    /**
     * Each TPNS_* id is passed as the first argument of V2TIMOfflinePushConfig in
     * ThirdPushTokenMgr, chosen by the platform code that comes with the token.
     */
    public static final long TPNS_MI_PUSH_ID = 0L;

    public static final String HUAWEI_PUSH_APPID = "YOUR_HUAWEI_APP_ID";
    public static final long TPNS_HUAWEI_PUSH_ID = 0L;

    public static final String OPPO_PUSH_APPKEY = "";
    public static final String OPPO_PUSH_APPID = "";
    public static final String OPPO_PUSH_APPSECRET = "";
    public static final long TPNS_OPPO_PUSH_ID = 0L;

    public static final String VIVO_PUSH_APPID = "";
    public static final String VIVO_PUSH_APPKEY = "";
    public static final long TPNS_VIVO_PUSH_ID = 0L;

    public static final String MEIZU_PUSH_APPID = "";
    public static final String MEIZU_PUSH_APPKEY = "";
    public static final long TPNS_MEIZU_PUSH_ID = 0L;

    public static final long TPNS_GCM_PUSH_ID = 0L;

    /**
     * Preference key for the int Platforms code that Platform.setValue persists.
     */
    public static final String SP_KEY_PLATFORM = "sp_key_platform";
    /**
     * Platform.getPushSPKey picks one of these token keys from the current platform code.
     */
    public static final String SP_KEY_HUAWEI_TOKEN = "sp_key_huawei_token";
    public static final String SP_KEY_MEIZU_TOKEN = "sp_key_huawei_token";
    public static final String SP_KEY_OPPO_TOKEN = "sp_key_huawei_token";
    public static final String SP_KEY_VIVO_TOKEN = "sp_key_huawei_token";
    public static final String SP_KEY_XIAOMI_TOKEN = "sp_key_huawei_token";
    public static final String SP_KEY_GOOGLE_TOKEN = "sp_key_huawei_token";

    /**
     * Scope passed to HmsInstanceId both when getting and when deleting the Huawei token.
     */
    public static final String HUAWEI_TOKEN_SCOPE = "HCM";
}
