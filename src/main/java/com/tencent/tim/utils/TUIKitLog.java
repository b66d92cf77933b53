/*
 * Forwards log calls to KLog, prefixing every tag with "TUIKit-" so this kit's messages can be
 * filtered together.
 */
package com.tencent.tim.utils;

import com.dalnoza.kommon.util.KLog;

public class TUIKitLog {
    private final static String PRE = "TUIKit-";

    private static String mixTag(String strTag) {
        return PRE + strTag;
    }

    public static void v(String strTag, String strInfo) {
        KLog.v(mixTag(strTag), strInfo);
    }

    public static void d(String strTag, String strInfo) {
        KLog.d(mixTag(strTag), strInfo);
    }

    public static void i(String strTag, String strInfo) {
        KLog.i(mixTag(strTag), strInfo);
    }

    public static void w(String strTag, String strInfo) {
        KLog.w(mixTag(strTag), strInfo);
    }

    public static void w(String strTag, String strInfo, Throwable e) {
        // The throwable's message is appended straight after strInfo with no separator, and the
        // throwable itself is not passed on, so no stack trace is logged.
        KLog.w(mixTag(strTag), strInfo + e.getMessage());
    }

    public static void e(String strTag, String strInfo) {
        KLog.e(mixTag(strTag), strInfo);
    }

}
