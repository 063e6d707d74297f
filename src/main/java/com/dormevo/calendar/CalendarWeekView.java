/*
 * Shows one month as a grid of eight columns per row: a week cell with a week number and a label
 * from the WeekListener, then seven day cells. Here the month is counted from 0, as Calendar.MONTH
 * counts it, and is shifted by one only when date keys are built. The constructor reads the week
 * start, computes the rows and builds the grid and adapter at once; restoring state recomputes the
 * rows and sets a new adapter. WeekDayAdapter walks a day cursor as CalendarView's adapter does,
 * but the week cell and the first day of its row share the same date. Only days of the shown month
 * take taps.
 */
package com.dormevo.calendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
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
 * Calendar grid with a week-number column in front of each week.
 */
public class CalendarWeekView extends LinearLayout {

    private int width;
    private int weekRows;
    /**
     * Counted from 0, unlike CalendarView's month field; calculateRows passes it to Calendar.MONTH
     * unchanged.
     */
    private int month;
    private int year;
    private int daysInMonth;
    private int firstDayOfMonth;
    /**
     * Compared with Calendar.DAY_OF_WEEK values, so it uses their 1 to 7 numbering.
     */
    private int weekStart;
    /**
     * Key of the last tapped day; a rebuilt cell with this key clicks itself to show the focus
     * again.
     */
    private String selectedDate;
    private Context context;
    /**
     * Must be set before the grid asks for cells, as getView calls it for every cell.
     */
    private WeekListener listener;
    private GridView gridView;

    public interface WeekListener {

        String getDayRecord(String date);

        /**
         * Gets the first and last date of a row's week and returns the text for the week cell.
         */
        String getWeekLabel(String start, String end);

        void onDateFocus(String date);

        void onDateClick(String date);
    }

    public CalendarWeekView(Context context, AttributeSet attr) {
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

        // Kept as DateTimeUtil returns it, with no + 1, because this class counts months from 0.
        month = DateTimeUtil.getMonth(DateTimeUtil.getToday());
        year = DateTimeUtil.getYear(DateTimeUtil.getToday());

        // Must run before the adapter is set, since getCount reads weekRows and getView reads
        // firstDayOfMonth and daysInMonth.
        calculateRows();
        gridView = new WeekGridView(this.context);
        gridView.setBackgroundColor(0xffd0d0d2);
        gridView.setColumnWidth((width - 12) / 7);
        // Eight columns: the week cell followed by seven days.
        gridView.setNumColumns(8);
        gridView.setHorizontalSpacing(1);
        gridView.setVerticalSpacing(1);
        gridView.setScrollbarFadingEnabled(true);
        // Clears the layout so the grid is its only child.
        this.removeAllViews();
        this.addView(gridView);
        gridView.setAdapter(new WeekDayAdapter());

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

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Year is written before month, and the Parcel constructor reads them in that same
            // order.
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
        return new CalendarState(parcelable, year, month);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state not made by onSaveInstanceState here fails this cast.
        CalendarState savedState = (CalendarState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        year = savedState.getYear();
        month = savedState.getMonth();
        // The restored month gets its own rows and cells, as the constructor builds them.
        calculateRows();
        gridView.setAdapter(new WeekDayAdapter());
    }

    public void setCalendarListener(WeekListener calendarListener) {
        this.listener = calendarListener;
    }

    /** Initialize the view according to the number of rows on current month. */
    private void calculateRows() {

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // month is 0-based here, so it goes to Calendar.MONTH as is.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        firstDayOfMonth = cal.get(Calendar.DAY_OF_WEEK);
        daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // With weekStart Monday (2) and the 1st on a Thursday (5), lastDays is 5 - 2 = 3 leading
        // cells.
        if (firstDayOfMonth != weekStart) {
            int lastDays = 0;
            if (weekStart < firstDayOfMonth) {
                lastDays = firstDayOfMonth - weekStart;
            } else {
                lastDays = (7 - weekStart) + firstDayOfMonth;
            }
            int monthDays = lastDays + daysInMonth;
            // 35 cells fill five weeks; the week column is not counted here.
            if (monthDays <= 35) {
                weekRows = 5;
            } else {
                weekRows = 6;
            }
        } else {
            weekRows = 5;
        }
    }

    /**
     * Grid that lays out every row at full height instead of limiting itself to the height it is
     * offered.
     */
    public class WeekGridView extends GridView {

        public WeekGridView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An AT_MOST spec with a very large size lets GridView measure all of its rows; the
            // shift keeps the size out of the top two bits, which MeasureSpec uses for the mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

        }
    }

    /**
     * Builds week and day cells; its fields carry the day cursor between getView calls.
     */
    public class WeekDayAdapter extends BaseAdapter {
        /**
         * Day count of the previous month, where the cursor wraps while phase is 0.
         */
        private int maxDay = 0;
        private int cursorDay = 0;
        /**
         * 0 while on the previous month's tail, 1 from the 1st of the shown month on.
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

        public WeekDayAdapter() {
            super();
            inflater = LayoutInflater.from(context);

        }

        @Override
        public int getCount() {
            // Eight cells per row, the week cell included.
            return weekRows * 8;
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
         * Cells must be asked for in ascending order from position 0, since each one steps the
         * cursor left by the call before.
         */
        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {

            // Inflate xml.
            View dayView = inflater.inflate(LayoutRes.calendar_dayview, parent,
                    false);
            FrameLayout dayFrame = (FrameLayout) dayView
                    .findViewById(ViewIds.dayview_frame);
            final LinearLayout dayLinear = (LinearLayout) dayView
                    .findViewById(ViewIds.dayview_linear);
            final TextView addRecord = (TextView) dayView
                    .findViewById(ViewIds.dayview_addrecord);
            TextView date = (TextView) dayView.findViewById(ViewIds.dayview_date);
            final TextView record = (TextView) dayView
                    .findViewById(ViewIds.dayview_record);

            // Column in the row: 0 is the week cell and 1 to 7 are days.
            final int index = position % 8;

            // Column 1 does not advance, so it shows the same day the week cell just moved to.
            // With lastDays 3 and a 31-day previous month, row 0 reads 29, 29, 30, 31, 1, 2, 3, 4,
            // and position 8 steps on to 5.
            if (index != 1) {
                advanceCursor(position);
            }

            // month is 0-based here, and formatDate counts months from 1.
            final String key = DateTimeUtil.formatDate(year, month + 1
                    + monthOffset, cursorDay);

            // The week cell's key is the first day of its row, so the week runs from key to key
            // plus 6 days.
            if (index == 0) {
                String endDay = DateTimeUtil.addDays(key, 6);

                record.setText(listener.getWeekLabel(key, endDay));
                // The week number is taken from the last day of the row's week.
                int weekNumber = DateTimeUtil.getWeekNumber(endDay, weekStart);
                date.setText("" + weekNumber);

                record.setTextColor(context.getResources().getColor(
                        ColorRes.fontColorGray));
                date.setTextColor(context.getResources().getColor(
                        ColorRes.fontColorNotCurr));
                dayLinear.setBackgroundColor(context.getResources().getColor(
                        ColorRes.bgNotCurrentMonth));
            } else {
                // The record text is parsed as HTML, so the listener may return markup.
                record.setText(Html.fromHtml(listener.getDayRecord(key)));
                date.setText("" + cursorDay);

                record.setTextColor(context.getResources().getColor(
                        ColorRes.fontColorGray));
                date.setTextColor(context.getResources().getColor(
                        ColorRes.fontColorCurr));

                // Days outside the shown month are greyed and get no click listener, so they can
                // never be focused.
                if (monthOffset != 0) {
                    record.setTextColor(context.getResources().getColor(
                            ColorRes.fontColorNotCurr));
                    date.setTextColor(context.getResources().getColor(
                            ColorRes.fontColorNotCurr));
                    dayLinear.setBackgroundColor(context.getResources()
                            .getColor(ColorRes.bgNotCurrentMonth));
                } else {
                    // A first tap focuses the day; a tap on the already focused day is reported as
                    // a click.
                    dayView.setOnClickListener(new OnClickListener() {
                        // Time of the last tap checked here, held per cell; 0 until the first
                        // check.
                        private long lastClick = 0;

                        // True when less than 700 ms have passed since the last check; each check
                        // also resets the time, so a run of fast taps keeps returning true.
                        private boolean isDoubleClick() {
                            boolean doubleClick = System.currentTimeMillis() - lastClick < 700;
                            lastClick = System.currentTimeMillis();
                            return doubleClick;
                        }

                        @Override
                        public void onClick(View v) {
                            selectedDate = key;

                            if (selectedView == dayView) {

                                // Only taps on the focused day are checked; after one onDateClick,
                                // further taps within 700 ms are dropped.
                                if (isDoubleClick()) {
                                    return;
                                }

                                listener.onDateClick(selectedDate);
                            } else {
                                // The focused cell hides its content and shows the add-record view
                                // in its place.
                                dayLinear
                                        .setVisibility(android.view.View.INVISIBLE);
                                addRecord
                                        .setVisibility(android.view.View.VISIBLE);
                                listener.onDateFocus(selectedDate);
                                // The cell focused before gets its content back and hides its
                                // add-record view again.
                                if (selectedView != null) {
                                    selectedView.findViewById(
                                            ViewIds.dayview_linear)
                                            .setVisibility(
                                                    android.view.View.VISIBLE);
                                    selectedView
                                            .findViewById(
                                                    ViewIds.dayview_addrecord)
                                            .setVisibility(
                                                    android.view.View.INVISIBLE);
                                }
                            }
                            selectedView = dayView;

                        }
                    });

                    // performClick runs the listener above, so onDateFocus is called again and
                    // selectedView moves to this new cell.
                    if (key.equals(selectedDate)) {
                        dayView.performClick();
                    }

                    if (key.equals(todayKey)) {
                        // today
                        dayLinear.setBackgroundColor(context.getResources()
                                .getColor(ColorRes.bgCurrent));
                    }

                    if (DateTimeUtil.isHoliday(key)) {
                        date.setTextColor(context.getResources().getColor(
                                ColorRes.fontColorRed));
                    }
                }

            }
            return dayView;
        }

        /**
         * Moves the cursor one cell on; position 0 resets it to the first cell of the grid.
         */
        private void advanceCursor(int position) {

            if (position == 0) {
                if (firstDayOfMonth != weekStart) {
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, year);
                    // The previous month, since month is 0-based; for January the value -1 rolls
                    // to December of the year before in a lenient Calendar.
                    cal.set(Calendar.MONTH, month - 1);
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
                    int lastDays = 0;
                    if (weekStart < firstDayOfMonth) {
                        lastDays = firstDayOfMonth - weekStart;
                    } else {
                        lastDays = (7 - weekStart) + firstDayOfMonth;
                    }
                    // With a 31-day previous month and 3 leading cells, the grid starts on the
                    // 29th.
                    cursorDay = maxDay - lastDays + 1;
                    phase = 0;
                    monthOffset = -1;
                } else {
                    cursorDay = 1;
                    phase = 1;
                    monthOffset = 0;
                }
            } else {
                if (phase == 0) {
                    if (cursorDay < maxDay) {
                        cursorDay++;
                    } else {
                        cursorDay = 1;
                        phase = 1;
                        monthOffset = 0;
                    }
                } else {
                    if (cursorDay < daysInMonth) {
                        cursorDay++;
                    } else {
                        // Past the last day of the shown month, the next month starts at 1; phase
                        // stays 1, so daysInMonth remains the limit.
                        cursorDay = 1;
                        monthOffset = 1;
                    }
                }
            }
        }

    }

}
