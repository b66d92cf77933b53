package com.tencent.tim.component.scheme;

import android.net.Uri;

import com.tencent.tim.base.TXApplication;

/**
 * scheme mapping
 */
public class SchemeMap {

    public static final String PATH_MAIN = "main";
    public static final String PATH_CALL = "call";
    public static final String PATH_CHAT = "chat";

    private static String sScheme;
    private static String sHost;
    private static String sDefaultSchemePrefix;

    /**
     * Lazily cached and not synchronized, so concurrent first calls may each assign the same
     * value.
     */
    public static String getScheme() {
        if (sScheme == null) {
            sScheme = "hwapp";
        }
        return sScheme;
    }

    public static String getHost() {
        if (sHost == null) {
            sHost = TXApplication.getAppContext().getPackageName();
        }
        return sHost;
    }

    public static Uri getScheme(String path) {
        if (sDefaultSchemePrefix == null) {
            sDefaultSchemePrefix = getScheme() + "://" + getHost() + "/";
        }
        return Uri.parse(sDefaultSchemePrefix + path);
    }
}
