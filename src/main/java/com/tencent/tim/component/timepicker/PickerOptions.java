/*
 * Holds the picker's selected date, year range, and start and end dates as public fields, and
 * parses date strings with one shared short date format.
 */
package com.tencent.tim.component.timepicker;

import android.text.TextUtils;

import com.dalnoza.kommon.extensions.DateExtKt;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Describe: 参数配置
 */

public class PickerOptions {

    public static DateFormat sDateFormat = DateExtKt.getShortDateFormat();

    public Calendar selectedDate;
    public int startYear;
    public int endYear;
    public Calendar startDate;
    public Calendar endDate;

    public void setSelectedDate(String selectedDate) {
        // Defaults to the current time, so a null, empty or unparseable string leaves now
        // selected; a parse error is only printed.
        this.selectedDate = Calendar.getInstance();

        try {
            if (!TextUtils.isEmpty(selectedDate)) {
                Date entryDate = sDateFormat.parse(selectedDate);
                if (entryDate != null) {
                    this.selectedDate.setTime(entryDate);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
