/*
 * Robolectric tests drive three library screens through their real views. The first covers the
 * currency list: setting the default, editing, deleting and adding entries. The second covers the
 * data settings entry that opens the sign-in screen, which lists accounts and fetches a token. The
 * third covers the month, week and single-day calendar views. Helpers find list rows by currency
 * code, build row views from the adapter, read text views and default preferences, and run the
 * main looper so posted work and frames complete. The calendar test shares one listener, Taps,
 * which supplies a record text only for today's date and logs focus and click callbacks in order.
 */
package com.dormevo.inventory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.preference.*;
import android.view.*;
import android.widget.*;

import com.dormevo.calendar.*;
import com.dormevo.calendar.CalendarView;
import com.dormevo.finance.library.*;
import com.dormevo.finance.library.bean.Currency;
import com.dormevo.finance.library.db.CurrencyDao;
import com.dormevo.finance.library.locale.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured once per test instance and shared by Taps and checkGrid, so the record text and the
     * expected callback log use the same date string.
     */
    private final String today = DateTimeUtil.getToday();

    @Test
    public void currencyListSetsDefaultEditsDeletesAndAdds() {
        CurrencyActivity a = Robolectric.buildActivity(CurrencyActivity.class, new Intent(app, CurrencyActivity.class))
                .setup().get();
        ListView list = a.findViewById(R.id.listView);
        // The list must hold one row per seeded entry of currencyData, and this count is the
        // baseline for the later delete check (seeded - 1) and add check (back to seeded).
        int seeded = app.getResources().getStringArray(R.array.currencyData).length;
        assertEquals(seeded, list.getCount());
        // cell inflates a fresh row from the adapter, so the visibility reflects the adapter's
        // current data rather than a view already on screen.
        assertEquals(View.VISIBLE, cell(list, "USD").findViewById(R.id.currencyDefault).getVisibility());

        // Clicking EUR makes it the default: both preference keys change, its marker shows, and
        // the DAO loop checks that EUR is the only stored currency flagged default.
        list.performItemClick(null, row(list, "EUR"), 0);
        assertEquals("EUR", prefs("prefCurrencyCode"));
        assertEquals("€", prefs("prefCurrencySign"));
        assertEquals(View.VISIBLE, cell(list, "EUR").findViewById(R.id.currencyDefault).getVisibility());
        for (Currency c : new CurrencyDao(app).getAll()) {
            // The code is passed as the assertion message so a failure names the currency whose
            // flag is wrong.
            assertEquals(c.getCode(), "EUR".equals(c.getCode()), c.isDefault());
        }

        list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "EUR"), 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText sign = edit.findViewById(R.id.valCurrencySign);
        // An empty sign must be refused: save puts the errorEmpty text on the field and the dialog
        // stays open.
        sign.setText("");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(app.getString(R.string.errorEmpty), sign.getError().toString());
        assertTrue(edit.isShowing());
        // After a valid sign, both the row and the stored sign preference change, because EUR is
        // still the default currency.
        sign.setText("EUR€");
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("EUR€", text(cell(list, "EUR"), R.id.currencySign));
        assertEquals("EUR€", prefs("prefCurrencySign"));

        // A long click on CHF opens the same dialog; its delete button removes the row, so row()
        // then returns -1 for CHF.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row(list, "CHF"), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        assertEquals(seeded - 1, list.getCount());
        assertEquals(-1, row(list, "CHF"));

        // Adding XTS through the menu dialog brings the count back to seeded: one row removed, one
        // added.
        shadowOf(a).clickMenuItem(R.id.menuAdd);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.valCurrencyCode)).setText("XTS");
        ((EditText) add.findViewById(R.id.valCurrencySign)).setText("T");
        ((EditText) add.findViewById(R.id.valCurrencyDesc)).setText("Test Money");
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(seeded, list.getCount());
        assertEquals("Test Money", text(cell(list, "XTS"), R.id.currencyDesc));
    }

    @Test
    public void signinIsReachedFromDataScreenAndAsksTokenForFirstAccount() {
        AccountManager accounts = AccountManager.get(app);
        // Two accounts are registered, and a token of type mail is stored only for the first; the
        // sign-in screen must report 2 accounts and return that first account's token.
        Account first = new Account("owner@example.com", "com.google");
        shadowOf(accounts).addAccount(first);
        shadowOf(accounts).addAccount(new Account("other@example.com", "com.google"));
        accounts.setAuthToken(first, "mail", "token-1");
        DataActivity data = Robolectric.buildActivity(DataActivity.class, new Intent(app, DataActivity.class)).setup().get();
        // Running the looper lets the fragment transaction attach the PreferenceFragment before
        // its list is read.
        idle();
        PreferenceFragment f = (PreferenceFragment) data.getFragmentManager().findFragmentById(R.id.container);
        ListView prefs = f.getView().findViewById(android.R.id.list);
        for (int i = 0; i < prefs.getCount(); i++) {
            // Items are matched by identity against the preference object, because its list
            // position is not fixed here.
            if (prefs.getItemAtPosition(i) == f.findPreference("prefSignin")) {
                prefs.performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(data).getNextStartedActivity();
        assertEquals(SigninGoogle.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a new SigninGoogle so the screen receives exactly
        // what DataActivity sent.
        Activity s = Robolectric.buildActivity(SigninGoogle.class, intent).setup().get();
        String shown = text(s.getWindow().getDecorView(), R.id.message);
        assertTrue(shown, shown.startsWith("Accounts: 2\n") && shown.contains("owner@example.com"));
        s.findViewById(R.id.login).performClick();
        // The token request finishes on posted work, so the looper must run before the result text
        // is read.
        idle();
        assertEquals("Token: token-1", text(s.getWindow().getDecorView(), R.id.result));
    }

    @Test
    public void calendarViewsShowThisMonthTodayRecordsAndReportTaps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Taps taps = new Taps();
        // Month and week views get the same Taps; each becomes the content view and frames()
        // advances one second so layout and delayed drawing finish before the grid is checked.
        CalendarView month = new CalendarView(host, null);
        month.setCalendarListener(taps);
        host.setContentView(month);
        frames();
        checkGrid((GridView) month.getChildAt(0), taps);
        CalendarWeekView week = new CalendarWeekView(host, null);
        week.setCalendarListener(taps);
        host.setContentView(week);
        frames();
        checkGrid((GridView) week.getChildAt(0), taps);
        // The day view is laid out by hand at 90x90, given focus and drawn to a bitmap; the pixels
        // at the middle of the bottom edge and of the right edge must have these exact colours.
        DayView day = new DayView(host, null, 15);
        day.layout(0, 0, 90, 90);
        day.getFocus();
        Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        day.draw(new Canvas(bitmap));
        assertEquals(0xffababac, bitmap.getPixel(45, 88));
        assertEquals(0xfff2f2f4, bitmap.getPixel(89, 45));
    }

    /**
     * A cell counts as in-month unless its background is the bgNotCurrentMonth colour, so the
     * count must equal this month's day count, e.g. 30 in April. Today's cell is found by the "3
     * items" record that Taps returns, then checked for its date number and bgCurrent background.
     * The first of two clicks must report focus and the second a click, after which the add-record
     * icon shows.
     */
    private void checkGrid(GridView grid, Taps taps) {
        Calendar now = Calendar.getInstance();
        int inMonth = 0;
        View todayCell = null;
        int notCurrent = app.getResources().getColor(R.color.bgNotCurrentMonth);
        // Every adapter cell must be laid out as a child, otherwise the loop would miss days.
        assertEquals(grid.getAdapter().getCount(), grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            Drawable bg = cell.findViewById(R.id.dayview_linear).getBackground();
            // A cell whose background is not a ColorDrawable also counts as in-month.
            if (!(bg instanceof ColorDrawable) || ((ColorDrawable) bg).getColor() != notCurrent) {
                inMonth++;
            }
            if ("3 items".equals(text(cell, R.id.dayview_record))) {
                todayCell = cell;
            }
        }
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), inMonth);
        // If no cell showed the record text, todayCell is still null here and this line throws a
        // NullPointerException instead of failing an assertion.
        assertEquals("" + now.get(Calendar.DAY_OF_MONTH), text(todayCell, R.id.dayview_date));
        assertEquals(app.getResources().getColor(R.color.bgCurrent),
                ((ColorDrawable) todayCell.findViewById(R.id.dayview_linear).getBackground()).getColor());
        // Taps is shared by the month and week grids, so entries from the earlier grid are cleared
        // first.
        taps.seen.clear();
        todayCell.performClick();
        todayCell.performClick();
        assertEquals("[focus " + today + ", click " + today + "]", taps.seen.toString());
        assertEquals(View.VISIBLE, todayCell.findViewById(R.id.dayview_addrecord).getVisibility());
    }

    /**
     * Only today's date gets a record text; week labels join start and end with "..", and each
     * focus or click is logged as "focus <date>" or "click <date>" in call order.
     */
    private class Taps implements CalendarView.CalendarListener, CalendarWeekView.WeekListener {
        final List<String> seen = new ArrayList<>();

        public String getDayRecord(String date) {
            return today.equals(date) ? "3 items" : "";
        }

        public String getWeekLabel(String start, String end) {
            return start + ".." + end;
        }

        public void onDateFocus(String date) {
            seen.add("focus " + date);
        }

        public void onDateClick(String date) {
            seen.add("click " + date);
        }
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    private String prefs(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getString(key, null);
    }

    /**
     * Linear scan by code, returning -1 when no row matches; every adapter item is cast to
     * Currency.
     */
    private static int row(ListView list, String code) {
        for (int i = 0; i < list.getCount(); i++) {
            if (code.equals(((Currency) list.getItemAtPosition(i)).getCode())) {
                return i;
            }
        }
        return -1;
    }

    private static View cell(ListView list, String code) {
        // getView with a null convert view inflates a new row on each call, so the result is not
        // attached to the list.
        return list.getAdapter().getView(row(list, code), null, (ViewGroup) list);
    }

    private static void frames() {
        // idleFor moves the paused looper's clock forward one second and runs messages due in that
        // time, while idle() runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
