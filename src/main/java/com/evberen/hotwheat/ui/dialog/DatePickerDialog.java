/*
 * A bottom-sheet date picker built on WheelTime and set up from a PickerOptions. The constructor
 * applies the year bounds, checks and applies the date range, picks the initial date, and then
 * fills the wheels. The order matters: the range step may write a default selectedDate into the
 * options before setTime reads it. Submit passes the string from mWheelTime.getTime() to the
 * listener with false; cancel passes null with true.
 */
package com.evberen.hotwheat.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;

import com.evberen.hotwheat.R;
import com.tencent.tim.component.dialog.BottomSheetDialog;
import com.tencent.tim.component.dialog.OnCloseListener;
import com.tencent.tim.component.timepicker.PickerOptions;
import com.tencent.tim.component.timepicker.WheelTime;

import java.util.Calendar;

public class DatePickerDialog extends BottomSheetDialog implements View.OnClickListener {

    private WheelTime mWheelTime;
    private OnCloseListener<String> mOnCloseListener;
    /**
     * Six flags handed to WheelTime; only the first three are true. setPicker takes its six fields
     * in the same year-to-second order.
     */
    private final boolean[] type = new boolean[]{true, true, true, false, false, false};

    /**
     * Shared with the caller and not copied: initDefaultSelectedDate may overwrite selectedDate on
     * this object.
     */
    protected PickerOptions mPickerOptions;

    public DatePickerDialog(ComponentActivity context, PickerOptions pickerOptions) {
        super(context, R.layout.dialog_date_picker);

        mPickerOptions = pickerOptions;

        contentView.findViewById(R.id.date_picker_submit).setOnClickListener(this);
        contentView.findViewById(R.id.date_picker_cancel).setOnClickListener(this);
        LinearLayout timePickerView = findViewById(R.id.timepicker);
        initWheelTime(timePickerView);
    }

    private void initWheelTime(LinearLayout timePickerView) {
        mWheelTime = new WheelTime(timePickerView, type);

        // Year bounds are applied only when both are non-zero and in order. For example, startYear
        // 2000 with endYear 1999 is ignored without an error.
        if (mPickerOptions.startYear != 0 && mPickerOptions.endYear != 0
                && mPickerOptions.startYear <= mPickerOptions.endYear) {
            mWheelTime.setStartYear(mPickerOptions.startYear);
            mWheelTime.setEndYear(mPickerOptions.endYear);
        }

        // Every branch ends in setRangDate; they differ only in what is checked first. A lone
        // start date must be in 1900 or later, and a lone end date in 2100 or earlier. When both
        // are set, the start must not be later than the end, and the year limits are not checked.
        // When neither is set, nothing is checked. Any failure throws IllegalArgumentException out
        // of the constructor.
        if (mPickerOptions.startDate == null || mPickerOptions.endDate == null) {
            if (mPickerOptions.startDate != null) {
                if (mPickerOptions.startDate.get(Calendar.YEAR) < 1900) {
                    throw new IllegalArgumentException("The startDate can not as early as 1900");
                }
                setRangDate();
            } else if (mPickerOptions.endDate != null) {
                if (mPickerOptions.endDate.get(Calendar.YEAR) > 2100) {
                    throw new IllegalArgumentException("The endDate should not be later than 2100");
                }
                setRangDate();
            } else {
                setRangDate();
            }
        } else {
            if (mPickerOptions.startDate.getTimeInMillis() > mPickerOptions.endDate.getTimeInMillis()) {
                throw new IllegalArgumentException("startDate can't be later than endDate");
            } else {
                setRangDate();
            }
        }
        // Must follow setRangDate, because setTime reads the selectedDate that the range step may
        // just have filled in.
        setTime();
        mWheelTime.setDefaultOptions();
    }

    /**
     * Falls back to the current time when no date is selected. Month is the zero-based
     * Calendar.MONTH value.
     */
    private void setTime() {
        int year, month, day, hours, minute, seconds;

        if (mPickerOptions.selectedDate == null) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hours = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
            seconds = calendar.get(Calendar.SECOND);
        } else {
            year = mPickerOptions.selectedDate.get(Calendar.YEAR);
            month = mPickerOptions.selectedDate.get(Calendar.MONTH);
            day = mPickerOptions.selectedDate.get(Calendar.DAY_OF_MONTH);
            hours = mPickerOptions.selectedDate.get(Calendar.HOUR_OF_DAY);
            minute = mPickerOptions.selectedDate.get(Calendar.MINUTE);
            seconds = mPickerOptions.selectedDate.get(Calendar.SECOND);
        }
        mWheelTime.setPicker(year, month, day, hours, minute, seconds);
    }

    /**
     * Either bound may be null here; what a null bound means is left to WheelTime.
     */
    private void setRangDate() {
        mWheelTime.setRangDate(mPickerOptions.startDate, mPickerOptions.endDate);
        initDefaultSelectedDate();
    }

    /**
     * With both bounds set, a missing or out-of-range selection is replaced by startDate. For
     * example, with a range from Jan 1 to Dec 31 and a selection in the next year, the picker
     * opens on Jan 1. With only a start or only an end bound, the selection is filled in only when
     * it is null and is not range-checked. With no bounds, it stays as it is. The assignment
     * shares the same Calendar object as the bound; it does not copy it.
     */
    private void initDefaultSelectedDate() {
        if (mPickerOptions.startDate != null && mPickerOptions.endDate != null) {
            if (mPickerOptions.selectedDate == null || mPickerOptions.selectedDate.getTimeInMillis() < mPickerOptions.startDate.getTimeInMillis() || mPickerOptions.selectedDate.getTimeInMillis() > mPickerOptions.endDate.getTimeInMillis()) {
                mPickerOptions.selectedDate = mPickerOptions.startDate;
            }
        } else if (mPickerOptions.startDate != null) {
            if (mPickerOptions.selectedDate == null) {
                mPickerOptions.selectedDate = mPickerOptions.startDate;
            }
        } else if (mPickerOptions.endDate != null) {
            if (mPickerOptions.selectedDate == null) {
                mPickerOptions.selectedDate = mPickerOptions.endDate;
            }
        }
    }

    public void setOnCloseListener(OnCloseListener<String> listener) {
        mOnCloseListener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Dismisses first, then reports the wheels' current value as a string.
        if (id == R.id.date_picker_submit) {
            dismiss();
            if (mOnCloseListener != null) {
                mOnCloseListener.onClose(mWheelTime.getTime(), false);
            }
        } else if (id == R.id.date_picker_cancel) {
            cancel();
            if (mOnCloseListener != null) {
                mOnCloseListener.onClose(null, true);
            }
        }
    }
}
