package com.dormevo.finance.library.locale;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog that works with stored dates ("yyyy-MM-dd").
 */
public class DatePickerHelper {

    /**
     * Receives the picked date in stored form.
     */
    public interface DateSetListener {
        void onDateSet(String stored);
    }

    /**
     * Shows the picker on the stored date initial, or on today when initial is null.
     */
    public static void showDatePicker(Activity activity, String initial, final DateSetListener listener) {
        Calendar cal = DateTimeUtil.toCalendar(initial != null ? initial : DateTimeUtil.currentDate());
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                listener.onDateSet(DateTimeUtil.formatDate(year, month + 1, dayOfMonth));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }
}
