/*
 * Keeps the push platform chosen for this device as an int in a static field that is backed by a
 * preference entry. It maps that int to a display name and to the preference key that holds the
 * platform's token. setValue writes both the field and the preference, while getValue reloads from
 * the preference only while the field is still 0.
 */
package com.dalnoza.push;

import com.dalnoza.kommon.tools.PreferenceHelper;

public class Platform {
    /**
     * 0 matches no Platforms constant, so it means "not yet known" and sends both switch methods
     * to their default branch.
     */
    private static int sValue; //初始值是0 代表不支持

    public static int getValue() {
        // Lazy load: if the stored value is also 0, the field stays 0 and each later call reads
        // the preference again until a non-zero value is set.
        if (sValue == 0) {
            sValue = PreferenceHelper.get(PushConstants.SP_KEY_PLATFORM, 0);
        }
        return sValue;
    }

    public static void setValue(int value) {
        sValue = value;
        PreferenceHelper.set(PushConstants.SP_KEY_PLATFORM, value);
    }

    /**
     * Reads the field directly and never loads the preference, so it returns UNKNOWN until
     * getValue or setValue has run in this process.
     */
    public static String getPlatformName(){
        String name;
        switch (sValue) {
            case Platforms.GOOGLE:
                name = "GOOGLE";
                break;
            case Platforms.HUAWEI:
                name = "HUAWEI";
                break;
            case Platforms.MEIZU:
                name = "MEIZU";
                break;
            case Platforms.OPPO:
                name = "OPPO";
                break;
            case Platforms.VIVO:
                name = "VIVO";
                break;
            case Platforms.XIAOMI:
                name = "XIAOMI";
                break;
            default:
                name = "UNKNOWN";
                break;
        }
        return name;
    }

    /**
     * Returns null for 0 or any unlisted code; ThirdPushTokenMgr treats a null key as a reason to
     * skip its preference read, write or removal.
     */
    public static String getPushSPKey(){
        String key = null;
        switch (sValue) {
            case Platforms.GOOGLE:
                key = PushConstants.SP_KEY_GOOGLE_TOKEN;
                break;
            case Platforms.HUAWEI:
                key = PushConstants.SP_KEY_HUAWEI_TOKEN;
                break;
            case Platforms.MEIZU:
                key = PushConstants.SP_KEY_MEIZU_TOKEN;
                break;
            case Platforms.OPPO:
                key = PushConstants.SP_KEY_OPPO_TOKEN;
                break;
            case Platforms.VIVO:
                key = PushConstants.SP_KEY_VIVO_TOKEN;
                break;
            case Platforms.XIAOMI:
                key = PushConstants.SP_KEY_XIAOMI_TOKEN;
                break;
            default:
                key = null;
                break;
        }
        return key;
    }
}
