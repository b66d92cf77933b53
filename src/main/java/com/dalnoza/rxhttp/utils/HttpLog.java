/*
 * Logging gate for the network layer. Every level forwards to KLog with the current tag only while
 * sEnabled is true, and init sets both tag and switch. Logging stays off until init enables it,
 * because sEnabled starts false.
 */
package com.dalnoza.rxhttp.utils;

import com.dalnoza.kommon.util.KLog;

/**
 * 网络层日志，交给 KLog；标签和开关由 EasyHttp.debug 设置。
 */
public class HttpLog {
    /**
     * Used until init replaces it.
     */
    private static String sTag = "EasyHttp";
    private static boolean sEnabled;

    public static void init(String tag, boolean enabled) {
        sTag = tag;
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void v(String msg) {
        if (sEnabled) KLog.v(sTag, msg);
    }

    public static void d(String msg) {
        if (sEnabled) KLog.d(sTag, msg);
    }

    public static void i(String msg) {
        if (sEnabled) KLog.i(sTag, msg);
    }

    public static void w(String msg) {
        if (sEnabled) KLog.w(sTag, msg);
    }

    public static void w(String msg, Throwable tr) {
        if (sEnabled) KLog.w(sTag, msg, tr);
    }
}
