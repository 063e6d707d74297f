/*
 * Shows one month as a seven-column grid of day cells, with the first row padded by the last days
 * of the previous month and the last row by the first days of the next. The constructor fixes the
 * week start from PreferenceStore and sets today's year and month, keeping the month 1-based. The
 * grid is built once, in onSizeChanged, after calculateRows has set the weekday of the 1st, the
 * day count and the row count that DayAdapter reads. DayAdapter walks a day cursor from cell to
 * cell, builds a date key for each cell and asks the CalendarListener for that day's record text.
 * A first tap on a day focuses it and a second tap reports a click; year and month are saved and
 * restored through CalendarState.
 */
package com.dormevo.calendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevo.finance.library.ColorRes;
import com.dormevo.finance.library.LayoutRes;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.finance.library.locale.PreferenceStore;

import java.util.Calendar;

/**
 * Month calendar shown as a grid of day cells.
 */
public class CalendarView extends LinearLayout {

    /**
     * Last width passed to onSizeChanged; only the first call uses it, to size the grid columns.
     */
    private int width;
    /**
     * Grid rows, 5 or 6, set by calculateRows; the adapter shows weekRows times 7 cells.
     */
    private int weekRows;
    /**
     * Month counted from 1: the constructor adds 1 to the month from DateTimeUtil, and
     * calculateRows subtracts 1 before handing it to Calendar.MONTH.
     */
    private int month;
    private int year;
    private int daysInMonth;
    /**
     * Calendar.DAY_OF_WEEK value of the 1st of the shown month.
     */
    private int firstDayOfMonth;
    /**
     * Compared directly with Calendar.DAY_OF_WEEK values, so it uses the same 1 to 7 numbering.
     */
    private int weekStart;
    /**
     * Key of the last tapped cell; a rebuilt cell with this key clicks itself to show the focus
     * again.
     */
    private String selectedDate;
    private Context context;
    /**
     * Must be set before the grid asks for cells, because getView calls getDayRecord on it for
     * every cell.
     */
    private CalendarListener listener;
    private GridView gridView;

    public interface CalendarListener {

        /**
         * Returns the text shown under the day number; it is asked for every cell, including days
         * of the previous and next month.
         */
        String getDayRecord(String date);

        /**
         * Called when a day becomes the focused one.
         */
        void onDateFocus(String date);

        /**
         * Called when the already focused day is tapped again.
         */
        void onDateClick(String date);
    }

    public CalendarView(Context context, AttributeSet attr) {
        super(context, attr);
        width = 0;
        weekRows = 5;
        month = 0;
        year = 0;
        daysInMonth = 0;
        firstDayOfMonth = 0;
        this.context = context;

        PreferenceStore ps = new PreferenceStore(context);
        weekStart = ps.getFirstDayOfWeek();

        month = DateTimeUtil.getMonth(DateTimeUtil.getToday()) + 1;
        year = DateTimeUtil.getYear(DateTimeUtil.getToday());

    }

    public static class CalendarState extends BaseSavedState {

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }

        private final int year;
        private final int month;

        /**
         * Year is written before month, and the Parcel constructor below reads them in that same
         * order.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(year);
            out.writeInt(month);
        }

        /**
         * Parcelable needs this static CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<CalendarState> CREATOR = new Parcelable.Creator<CalendarState>() {
            @Override
            public CalendarState createFromParcel(Parcel in) {
                return new CalendarState(in);
            }

            @Override
            public CalendarState[] newArray(int size) {
                return new CalendarState[size];
            }
        };

        public CalendarState(Parcelable superState, int year, int month) {
            super(superState);
            this.year = year;
            this.month = month;
        }

        private CalendarState(Parcel in) {
            super(in);
            year = in.readInt();
            month = in.readInt();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Only year and month are kept; the selected date and the grid are not part of the saved
        // state.
        return new CalendarState(parcelable, year, month);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        CalendarState savedState = (CalendarState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // If the grid is not built yet, onSizeChanged later builds it from these restored values.
        year = savedState.getYear();
        month = savedState.getMonth();
    }

    /** Create the day grid once the width of the view is known. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        // The grid is created only on the first size change; later changes update width but not
        // the column width.
        if (gridView == null) {
            gridView = new GridView(context);
            // Must run before setAdapter, since getCount reads weekRows and getView reads
            // firstDayOfMonth and daysInMonth.
            calculateRows();
            gridView.setBackgroundColor(0xffd0d0d2);
            // Seven columns with 2 px spacing leave six gaps of 12 px in all; a width of 712 gives
            // columns of 100 px.
            gridView.setColumnWidth((width - 12) / 7);
            gridView.setNumColumns(7);
            gridView.setHorizontalSpacing(2);
            gridView.setVerticalSpacing(2);
            gridView.setScrollbarFadingEnabled(true);
            gridView.setAdapter(new DayAdapter());
            // Removing first keeps the view from holding the grid twice.
            CalendarView.this.removeView(gridView);
            CalendarView.this.addView(gridView);
            // A view added during layout is measured only in a later pass, so one is requested.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }

    }

    public void setCalendarListener(CalendarListener calendarListener) {
        this.listener = calendarListener;
    }

    /** Initialize the view according to the number of rows on current month. */
    private void calculateRows() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_MONTH was set to 1 just above, so this is the weekday of the 1st.
        firstDayOfMonth = cal.get(Calendar.DAY_OF_WEEK);
        daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // lastDays counts the previous-month cells before the 1st. With weekStart Monday (2) and
        // the 1st on a Sunday (1), lastDays is (7 - 2) + 1 = 6.
        if (firstDayOfMonth != weekStart) {
            int lastDays = 0;
            if (weekStart < firstDayOfMonth) {
                lastDays = firstDayOfMonth - weekStart;
            } else {
                lastDays = (7 - weekStart) + firstDayOfMonth;
            }
            int monthDays = lastDays + daysInMonth;
            // 35 cells fill five rows of seven; with 6 leading days and 31 days the total is 37,
            // so six rows are needed.
            if (monthDays <= 35) {
                weekRows = 5;
            } else {
                weekRows = 6;
            }
        } else {
            // When the 1st falls on the week start there are no leading cells, and at most 31 days
            // fit in five rows.
            weekRows = 5;
        }
    }

    /**
     * Builds the day cells; its fields carry the day cursor from one getView call to the next.
     */
    public class DayAdapter extends BaseAdapter {
        /**
         * Day count of the previous month, the wrap point while phase is 0.
         */
        private int maxDay = 0;
        /**
         * Day number of the cell built last.
         */
        private int cursorDay = 0;
        /**
         * 0 while walking the previous month's tail, 1 from the 1st of the shown month on.
         */
        private int phase = 0;
        /**
         * Month of the current cell relative to the shown month: -1, 0 or +1.
         */
        private int monthOffset = 0;
        private View selectedView;
        private final LayoutInflater inflater;
        /**
         * Read once when the adapter is made; cells are compared with it to mark today.
         */
        private final String todayKey = DateTimeUtil.getToday();

        public DayAdapter() {
            super();
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            return weekRows * 7;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Each cell steps the cursor kept by the previous call, so cells must be asked for in
         * ascending order starting at position 0. convertView is ignored and a new cell is
         * inflated each time.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Advance to the day shown in this cell.
            if (position == 0) {
                // Position 0 resets the cursor, so a fresh pass of the grid starts from the same
                // day.
                if (firstDayOfMonth != weekStart) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    // month is 1-based, so this is the previous month
                    cal.set(Calendar.MONTH, month - 2);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    int lastDays = 0;
                    if (weekStart < firstDayOfMonth) {
                        lastDays = firstDayOfMonth - weekStart;
                    } else {
                        lastDays = (7 - weekStart) + firstDayOfMonth;
                    }
                    // Start of the leading days: a 30-day previous month with lastDays 6 gives 30
                    // - 6 + 1 = 25, so the first row shows 25 to 30 before the 1st.
                    cursorDay = maxDay - lastDays + 1;
                    phase = 0;
                    monthOffset = -1;
                } else {
                    cursorDay = 1;
                    phase = 1;
                    monthOffset = 0;
                }
            } else if (phase == 0) {
                if (cursorDay < maxDay) {
                    cursorDay++;
                } else {
                    // Past the previous month's last day the cursor moves to the 1st of the shown
                    // month.
                    cursorDay = 1;
                    phase = 1;
                    monthOffset = 0;
                }
            } else {
                if (cursorDay < daysInMonth) {
                    cursorDay++;
                } else {
                    // Past the last day of the shown month, the next month's days follow from 1;
                    // phase stays 1, so daysInMonth remains the limit.
                    cursorDay = 1;
                    monthOffset = 1;
                }
            }

            // monthOffset moves the key into the previous or next month for padding cells.
            final String key = DateTimeUtil
                    .formatDate(year, month + monthOffset, cursorDay);

            View dayView = inflater.inflate(LayoutRes.calendar_dayview, null);
            FrameLayout dayFrame = (FrameLayout) dayView.findViewById(ViewIds.dayview_frame);
            final LinearLayout dayLinear = (LinearLayout) dayView.findViewById(ViewIds.dayview_linear);
            final TextView addRecord = (TextView) dayView
                    .findViewById(ViewIds.dayview_addrecord);
            TextView date = (TextView) dayView.findViewById(ViewIds.dayview_date);
            TextView record = (TextView) dayView.findViewById(ViewIds.dayview_record);

            record.setText(listener.getDayRecord(key));
            date.setText("" + cursorDay);

            record.setTextColor(context.getResources().getColor(ColorRes.fontColorGreen));
            date.setTextColor(context.getResources().getColor(ColorRes.fontColorCurr));

            // Days outside the shown month are greyed, overriding the colours set just above.
            if (monthOffset != 0) {
                record.setTextColor(context.getResources().getColor(ColorRes.fontColorNotCurr));
                date.setTextColor(context.getResources().getColor(ColorRes.fontColorNotCurr));
                dayLinear.setBackgroundColor(context.getResources().getColor(
                        ColorRes.bgNotCurrentMonth));
            }

            // Checked after the other-month colour, so today's background wins.
            if (key.equals(todayKey)) {
                // today
                dayLinear.setBackgroundColor(context.getResources().getColor(ColorRes.bgCurrent));
            }

            // Checked last, so a holiday's red date colour overrides the colours set above.
            if (DateTimeUtil.isHoliday(key)) {
                date.setTextColor(context.getResources().getColor(ColorRes.fontColorRed));
            }

            dayView.setOnClickListener(new OnClickListener() {
                // Copies the key into the listener, which compares it with nothing but stores it
                // as the selected date.
                String dateKey = key;

                @Override
                public void onClick(View v) {
                    selectedDate = dateKey;
                    // A tap on the already focused cell is reported as a click; any other tap
                    // moves the focus there.
                    if (selectedView == dayView) {
                        listener.onDateClick(selectedDate);
                    } else {
                        // The focused cell hides its content and shows the add-record view in its
                        // place.
                        dayLinear.setVisibility(View.INVISIBLE);
                        addRecord.setVisibility(View.VISIBLE);
                        listener.onDateFocus(selectedDate);
                        // The cell focused before gets its content back and hides its add-record
                        // view again.
                        if (selectedView != null) {
                            selectedView.findViewById(ViewIds.dayview_linear).setVisibility(View.VISIBLE);
                            selectedView.findViewById(ViewIds.dayview_addrecord)
                                    .setVisibility(View.INVISIBLE);
                        }
                    }
                    // Kept for both branches, so the next tap on this cell counts as a click.
                    selectedView = dayView;

                }
            });

            // performClick runs the listener above, so onDateFocus is called again and
            // selectedView points to this new cell object.
            if (key.equals(selectedDate)) {
                // re-select the previously selected date
                dayView.performClick();
            }

            return dayView;
        }
    }

}
