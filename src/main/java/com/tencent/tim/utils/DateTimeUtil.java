package com.tencent.tim.utils;

import com.dalnoza.kommon.extensions.DateExtKt;
import com.dalnoza.kommon.tools.ContextsKt;

import java.util.Date;

/**
 * 时间显示
 */
public class DateTimeUtil {

    /**
     * The friendly time of a message: a moment ago, minutes or hours ago, yesterday, a date.
     */
    public static String getTimeFormatText(Date date) {
        return ContextsKt.getFriendlyTime(date);
    }

    /**
     * @return the time as yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeFormatDate(long timeInMillis) {
        return DateExtKt.format2String(new Date(timeInMillis), DateExtKt.LONG_DATE_FORMAT);
    }
}
