/*
 * Binds a time picker layout: a LinearLayout root containing a timepicker container and six
 * WheelViews for year, month, day, hours, minutes and seconds. The inflate overloads inflate the
 * layout detached, attach it only when attachToParent is true, and pass it to bind. bind resolves
 * all seven children by id and builds the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.tencent.tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tim.R;
import com.tencent.ui.widgets.wheelview.WheelView;

public final class LayoutPickerviewTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the wheels, so it is a separate field from the root; findViewById also checks
   * the root itself, so a root carrying this id would be returned here.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView wvDay;

  @NonNull
  public final WheelView wvHours;

  @NonNull
  public final WheelView wvMinutes;

  @NonNull
  public final WheelView wvMonth;

  @NonNull
  public final WheelView wvSeconds;

  @NonNull
  public final WheelView wvYear;

  private LayoutPickerviewTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout timepicker, @NonNull WheelView wvDay, @NonNull WheelView wvHours,
      @NonNull WheelView wvMinutes, @NonNull WheelView wvMonth, @NonNull WheelView wvSeconds,
      @NonNull WheelView wvYear) {
    this.rootView = rootView;
    this.timepicker = timepicker;
    this.wvDay = wvDay;
    this.wvHours = wvHours;
    this.wvMinutes = wvMinutes;
    this.wvMonth = wvMonth;
    this.wvSeconds = wvSeconds;
    this.wvYear = wvYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickerviewTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at the addView below.
    View root = inflater.inflate(R.layout.layout_pickerview_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerviewTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow id order rather than date order: timepicker, day, hours, minutes, month,
    // seconds, year. So a layout missing both wv_year and wv_month reports wv_month.
    missingId: {
      id = R.id.timepicker;
      LinearLayout timepicker = (LinearLayout) rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.wv_day;
      WheelView wvDay = (WheelView) rootView.findViewById(id);
      if (wvDay == null) {
        break missingId;
      }

      id = R.id.wv_hours;
      WheelView wvHours = (WheelView) rootView.findViewById(id);
      if (wvHours == null) {
        break missingId;
      }

      id = R.id.wv_minutes;
      WheelView wvMinutes = (WheelView) rootView.findViewById(id);
      if (wvMinutes == null) {
        break missingId;
      }

      id = R.id.wv_month;
      WheelView wvMonth = (WheelView) rootView.findViewById(id);
      if (wvMonth == null) {
        break missingId;
      }

      id = R.id.wv_seconds;
      WheelView wvSeconds = (WheelView) rootView.findViewById(id);
      if (wvSeconds == null) {
        break missingId;
      }

      id = R.id.wv_year;
      WheelView wvYear = (WheelView) rootView.findViewById(id);
      if (wvYear == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all seven lookups pass, and throws
      // ClassCastException for any other root type.
      return new LayoutPickerviewTimeBinding((LinearLayout) rootView, timepicker, wvDay, wvHours,
          wvMinutes, wvMonth, wvSeconds, wvYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
