package com.evberen.hotwheat.utils;

import android.text.TextUtils;

import com.dalnoza.kommon.extensions.DateExtKt;

import java.util.Date;

public class TimeUtils {

    /**
     * Epoch milliseconds as local "yyyy-MM-dd HH:mm:ss".
     */
    public static String getYMDhms(long millis) {
        return DateExtKt.format2String(new Date(millis), DateExtKt.LONG_DATE_FORMAT);
    }

    /**
     * A server time as "yyyy-MM-dd HH:mm:ss": epoch milliseconds in text are formatted, a date text
     * is cut to the second ("2024-01-01 10:00:00.0" shows as "2024-01-01 10:00:00"). Null gives "",
     * any other text is returned as it is.
     */
    public static String getYMDhms(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (TextUtils.isDigitsOnly(time)) {
            return getYMDhms(Long.parseLong(time));
        }
        Date date = DateExtKt.convert2Date(time, DateExtKt.LONG_DATE_FORMAT);
        return date == null ? time : getYMDhms(date.getTime());
    }
}
