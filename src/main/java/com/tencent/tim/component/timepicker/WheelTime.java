package com.tencent.tim.component.timepicker;

import android.view.View;
import android.widget.LinearLayout;

import com.tencent.tim.databinding.LayoutPickerviewTimeBinding;
import com.tencent.ui.widgets.wheelview.WheelView;
import com.tencent.ui.widgets.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 时间滚轮: year, month, day, hour, minute and second wheels (shown as type says) that stay
 * within the range: a date picked outside it is clamped to its ends, and the months and days
 * offered shrink at the first and last year and month of the range.
 */
public class WheelTime {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMinutes;
    private final WheelView wvSeconds;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    private int endDay = 31;

    /**
     * @param type which wheels show: year, month, day, hours, minutes, seconds
     */
    public WheelTime(LinearLayout timePickerView, boolean[] type) {
        LayoutPickerviewTimeBinding binding = LayoutPickerviewTimeBinding.bind(timePickerView);
        wvYear = binding.wvYear;
        wvMonth = binding.wvMonth;
        wvDay = binding.wvDay;
        wvHours = binding.wvHours;
        wvMinutes = binding.wvMinutes;
        wvSeconds = binding.wvSeconds;
        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
        }
        wvYear.setOnItemSelectedListener(index -> updateMonthsAndDays(value(wvMonth), value(wvDay)));
        wvMonth.setOnItemSelectedListener(index -> updateMonthsAndDays(value(wvMonth), value(wvDay)));
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * Either end may be null, which leaves that end as it is.
     */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH) + 1;
            startDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
            endMonth = endDate.get(Calendar.MONTH) + 1;
            endDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Shows the date (month from 0, as Calendar counts) clamped into the range, and the time.
     */
    public void setPicker(int year, int month, int day, int hours, int minutes, int seconds) {
        long date = key(year, month + 1, day);
        if (date < key(startYear, startMonth, startDay)) {
            year = startYear;
            month = startMonth - 1;
            day = startDay;
        } else if (date > key(endYear, endMonth, endDay)) {
            year = endYear;
            month = endMonth - 1;
            day = endDay;
        }
        setRange(wvYear, startYear, endYear, year);
        updateMonthsAndDays(month + 1, day);
        setRange(wvHours, 0, 23, hours);
        setRange(wvMinutes, 0, 59, minutes);
        setRange(wvSeconds, 0, 59, seconds);
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100L + day;
    }

    /**
     * Offers the months of the year shown and the days of the month shown that lie in the range,
     * keeping month and day where they still fit.
     */
    private void updateMonthsAndDays(int month, int day) {
        int year = value(wvYear);
        setRange(wvMonth, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, month);
        month = value(wvMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = year == startYear && month == startMonth ? startDay : 1;
        if (year == endYear && month == endMonth) maxDay = Math.min(maxDay, endDay);
        setRange(wvDay, minDay, maxDay, day);
    }

    private static void setRange(WheelView wheel, int min, int max, int value) {
        wheel.setAdapter(new NumericWheelAdapter(min, max));
        wheel.setCurrentItem(Math.max(min, Math.min(max, value)) - min);
    }

    private static int value(WheelView wheel) {
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /**
     * The wheels don't run round: each stops at its first and last value.
     */
    public void setDefaultOptions() {
        for (WheelView wheel : new WheelView[]{wvYear, wvMonth, wvDay, wvHours, wvMinutes, wvSeconds}) {
            wheel.setCyclic(false);
        }
    }

    /**
     * @return the date shown, in PickerOptions.sDateFormat
     */
    public String getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(wvYear), value(wvMonth) - 1, value(wvDay), value(wvHours), value(wvMinutes), value(wvSeconds));
        return PickerOptions.sDateFormat.format(calendar.getTime());
    }
}
