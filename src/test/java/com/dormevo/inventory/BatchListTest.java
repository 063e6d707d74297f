/*
 * Drives the batch list screen the way a user would, using Robolectric. Each test seeds batches
 * with TestProcess.batch, opens the list from the main screen, and then acts through the options
 * menu, dialogs, long presses, header taps or a faked scanner result. It reads the list back as
 * text. setUp gives every test a fresh database and runs async tasks inline. Each helper flushes
 * the main looper after acting, so assertions see the refreshed adapter and summary. Batches
 * seeded before open() show at once, while batches seeded after it need a pause and resume to
 * reload.
 */
package com.dormevo.inventory;

import static com.dormevo.inventory.TestProcess.batch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dormevo.finance.library.BaseFinanceApp;
import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.inventory.database.DatabaseProvider;
import com.dormevo.inventory.model.Batch;
import com.dormevo.inventory.presenter.BatchPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BatchListTest {

    /**
     * This is the intent action the screen sends when it asks an external scanner for a barcode.
     * scanAnswers checks that the request carries it, and the search test registers a fake
     * activity that filters for it.
     */
    private static final String SCAN = "com.google.zxing.client.android.SCAN";
    /**
     * The controller is kept so that scanAnswers and the reload step can drive the list screen's
     * lifecycle through pause, stop, restart and resume.
     */
    private ActivityController<ListBatchActivity> controller;
    private ListBatchActivity screen;

    @Before
    public void setUp() throws Exception {
        // Connections are closed before the file is deleted, so newDatabase builds a new empty
        // database and no handle from the previous test stays open.
        DatabaseProvider.getInstance().closeAll();
        RuntimeEnvironment.getApplication().deleteDatabase("inventory.db");
        TestProcess.newDatabase(RuntimeEnvironment.getApplication());
        // Clears the login requirement flag so that the tests can reach the main screen's buttons
        // directly.
        BaseFinanceApp.loginRequired = false;
        // AsyncTask work runs on the calling thread, so loads and saves have finished by the time
        // idle() returns and the assertions read their results.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Runs every task queued on the paused main looper. Every UI action is followed by this call,
     * so that posted list refreshes and dialog dismissals have happened before anything is
     * checked.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Main > List, as the user opens it. */
    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnList).performClick();
        // The list screen is built from the intent that the main screen actually started, so it
        // receives the same extras it would get in the app.
        controller = Robolectric.buildActivity(ListBatchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        idle();
        screen = controller.get();
    }

    private void menu(int id) {
        // A PopupMenu supplies a blank Menu. The screen inflates its options into it, and the item
        // with the given id is then passed to onOptionsItemSelected, which must report it as
        // handled.
        Menu menu = new PopupMenu(screen, screen.getWindow().getDecorView()).getMenu();
        screen.onCreateOptionsMenu(menu);
        assertTrue(screen.onOptionsItemSelected(menu.findItem(id)));
        idle();
    }

    /** Checks the latest dialog's title, types the text, presses the button. */
    private static Dialog enter(String title, String text, int button) {
        // Works on whichever dialog was shown last, so it must be called right after the action
        // that opens that dialog. It returns the dialog so callers can check whether it closed or
        // shows an error.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dlgTitle)).getText().toString());
        ((EditText) dialog.findViewById(R.id.fieldValue)).setText(text);
        dialog.findViewById(button).performClick();
        idle();
        return dialog;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Rows as "name quantity date time", or names alone. */
    private String rows(boolean full) {
        ListView list = screen.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh row view is requested from the adapter with no convertView, so the text
            // reflects the adapter's current data. List.toString gives the "[a, b]" form the tests
            // compare against.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.tvlName) + (full ? " " + text(row, R.id.amt) + " " + text(row, R.id.period) : ""));
        }
        return rows.toString();
    }

    private String summary() {
        return ((TextView) screen.findViewById(R.id.summ)).getText().toString();
    }

    private String shownArrow() {
        String shown = "";
        // Concatenates the resource names of whichever sort arrows are visible. The tests expect
        // exactly one at a time, for example "dateDown" right after opening.
        for (int id : new int[] { R.id.travelUp, R.id.travelDown, R.id.dateUp, R.id.dateDown, R.id.amountUp, R.id.amountDown }) {
            if (screen.findViewById(id).getVisibility() == View.VISIBLE) {
                shown += screen.getResources().getResourceEntryName(id);
            }
        }
        return shown;
    }

    private void longPress(int position) {
        ListView list = screen.findViewById(R.id.listView);
        // Calls the long-click listener directly, with a null view and the position used as both
        // position and id, because only the screen's handling of the position is under test.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
    }

    /** The scanner app answers the scan request while the list screen is in the background. */
    private void scanAnswers(int resultCode, String barcode) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SCAN, request.intent.getAction());
        // The screen is paused and stopped before the result arrives and restarted afterwards,
        // which is the order an activity sees when another activity in front of it returns a
        // result.
        controller.pause().stop();
        shadowOf(screen).receiveResult(request.intent, resultCode, new Intent().putExtra("SCAN_RESULT", barcode));
        controller.restart().resume();
        idle();
    }

    @Test
    public void listShowsBatchesWithQuantityDateTimeAndSummaryOrEmptyView() {
        open();
        // Before any batch exists, the empty view is shown and every count in the summary is zero.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());
        assertEquals("Batch:0, Item:0, Quantity:0", summary());

        batch("Shelf", "2024-03-09", "14:05:30", "111", 2, "222", 3);
        batch("Back", "2024-03-10", "08:15:00", "111", 4);
        batch("Empty", "2024-03-08", "09:00:00");
        // Seeding after open() writes straight to the database, so the screen only shows the new
        // batches after a pause and resume reloads them.
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.emptyView).getVisibility());
        // Rows are ordered newest date first. Shelf shows 5, the sum of its items 2 + 3, and its
        // stored time 14:05:30 shows as 2:05 PM.
        assertEquals("[Back 4 2024-03-10 8:15 AM, Shelf 5 2024-03-09 2:05 PM, Empty 0 2024-03-08 9:00 AM]", rows(true));
        // Worked example: 3 batches, 2 distinct barcodes (111 and 222), and a quantity of 2 + 3 +
        // 4 = 9.
        assertEquals("Batch:3, Item:2, Quantity:9", summary());
    }

    @Test
    public void addMenuAddsNamedBatchAndEmptyNameAddsNothing() {
        open();
        menu(R.id.menu_add);
        // An empty name closes the dialog without adding any row.
        assertFalse(enter("New batch", "", R.id.btnConfirm).isShowing());
        assertEquals("[]", rows(true));

        menu(R.id.menu_add);
        enter("New batch", "Shelf A", R.id.btnConfirm);
        // The new batch takes today's date. Only the date is pinned here because the time depends
        // on the clock.
        assertTrue(rows(true), rows(true).startsWith("[Shelf A 0 " + DateTimeUtil.currentDate() + " "));
        assertEquals("Batch:1, Item:0, Quantity:0", summary());
    }

    @Test
    public void longPressRenamesOrDeletesBatch() {
        batch("Old", "2024-03-09", "10:00:00", "111", 2);
        batch("Other", "2024-03-08", "10:00:00", "222", 1);
        open();
        longPress(0);
        // The edit dialog opens with the batch's current name already filled in.
        assertEquals("Old", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.fieldValue));
        enter("Edit batch", "New", R.id.btnSave);
        assertEquals("[New 2 2024-03-09 10:00 AM, Other 1 2024-03-08 10:00 AM]", rows(true));

        // After the rename, position 1 is Other, so deleting it leaves only New.
        longPress(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals("[New]", rows(false));
    }

    @Test
    public void headerTapsSortAndSecondTapReverses() {
        batch("Alpha", "2024-01-02", "10:00:00", "1", 5);
        batch("Beta", "2024-01-03", "10:00:00", "1", 1);
        batch("Gamma", "2024-01-01", "10:00:00", "1", 3);
        open();
        // The default order is date descending: Beta (01-03), then Alpha (01-02), then Gamma
        // (01-01).
        assertEquals("[Beta, Alpha, Gamma]", rows(false));
        assertEquals("dateDown", shownArrow());
        // Each header is tapped twice. The first tap sorts descending by that column and the
        // second reverses it. By name, descending gives Gamma, Beta, Alpha; by count, 5, 3, 1
        // gives Alpha, Gamma, Beta.
        int[] taps = { R.id.sortBatch, R.id.sortBatch, R.id.sortCount, R.id.sortCount, R.id.sortDate, R.id.sortDate };
        String[] orders = { "[Gamma, Beta, Alpha]", "[Alpha, Beta, Gamma]", "[Alpha, Gamma, Beta]",
                "[Beta, Gamma, Alpha]", "[Beta, Alpha, Gamma]", "[Gamma, Alpha, Beta]" };
        String[] arrows = { "travelDown", "travelUp", "amountDown", "amountUp", "dateDown", "dateUp" };
        for (int i = 0; i < taps.length; i++) {
            screen.findViewById(taps[i]).performClick();
            idle();
            assertEquals(orders[i], rows(false));
            assertEquals(arrows[i], shownArrow());
        }
    }

    @Test
    public void searchByScannedBarcodeListsBatchesHoldingItAndCancelListsAll() throws Exception {
        // A holds X1 twice, with quantities 2 and 1, so its row shows 3. B shows 4. C holds only
        // Y2, so the X1 search leaves it out.
        batch("A", "2024-01-03", "10:00:00", "X1", 2, "Y2", 1, "X1", 1);
        batch("B", "2024-01-02", "10:00:00", "X1", 4);
        batch("C", "2024-01-01", "10:00:00", "Y2", 7);
        // A fake scanner activity is registered with a filter for the scan action and the default
        // category, so the screen's scan intent resolves to an activity.
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "x.Capture");
        IntentFilter filter = new IntentFilter(SCAN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(scanner);
        pm.addIntentFilterForActivity(scanner, filter);
        open();
        menu(R.id.menu_search);
        scanAnswers(Activity.RESULT_OK, "X1");
        assertEquals("[A 3 2024-01-03 10:00 AM, B 4 2024-01-02 10:00 AM]", rows(true));
        assertEquals("2 batches hold barcode X1", summary());

        menu(R.id.menu_search);
        // Cancelling the scan brings back the full list. The summary then counts 3 batches, 2
        // barcodes (X1 and Y2), and a quantity of 2 + 1 + 1 + 4 + 7 = 15.
        scanAnswers(Activity.RESULT_CANCELED, null);
        assertEquals("[A, B, C]", rows(false));
        assertEquals("Batch:3, Item:2, Quantity:15", summary());
    }

    @Test
    public void searchByTypedBarcodeWhenScannerSearchIsOff() {
        // The barcode contains an apostrophe, so the typed search must match text that includes a
        // quote character. A holds 1 of it and C holds 7.
        batch("A", "2024-01-03", "10:00:00", "X1", 2, "O'Neil", 1);
        batch("B", "2024-01-02", "10:00:00", "X1", 3);
        batch("C", "2024-01-01", "10:00:00", "O'Neil", 7);
        // With the auto-scan preference off, search opens a text dialog instead of starting the
        // scanner.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefAutoBatchSearch", false).commit();
        open();
        menu(R.id.menu_search);
        enter("Search barcode", "O'Neil", R.id.btnConfirm);
        assertEquals("[A 1 2024-01-03 10:00 AM, C 7 2024-01-01 10:00 AM]", rows(true));
        assertEquals("2 batches hold barcode O'Neil", summary());
    }

    @Test
    public void tapOnBatchOpensItsItems() {
        batch("A", "2024-01-03", "10:00:00", "X1", 2);
        long b = batch("B", "2024-01-02", "10:00:00", "Y2", 3, "Z3", 1);
        open();
        ((ListView) screen.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListBarcodeActivity.class.getName(), intent.getComponent().getClassName());
        // The row click must pass B's database id, as returned by the seeding helper, in the
        // "batch_id" extra.
        assertEquals(b, intent.getLongExtra("batch_id", 0));

        ListBarcodeActivity items = Robolectric.buildActivity(ListBarcodeActivity.class, intent).setup().get();
        idle();
        ViewPager pager = items.findViewById(R.id.pager);
        // The item screen opens on pager page 1. Exactly one view there contains "Quantity:", and
        // it shows B's totals: 2 barcodes and 3 + 1 = 4.
        assertEquals(1, pager.getCurrentItem());
        ArrayList<View> totals = new ArrayList<>();
        pager.findViewsWithText(totals, "Quantity:", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, totals.size());
        assertEquals("B Item:2 Quantity:4", ((TextView) totals.get(0)).getText().toString());
    }

    @Test
    public void emptyRenameIsRefusedAndNewBatchTakesTheMomentItIsAdded() throws Exception {
        batch("Keep", "2024-01-03", "10:00:00");
        open();
        longPress(0);
        Dialog dialog = enter("Edit batch", "", R.id.btnSave);
        // Saving an empty name keeps the dialog open with an error on the field, and the stored
        // name stays unchanged.
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.fieldValue)).getError());
        dialog.dismiss();
        assertEquals("[Keep]", rows(false));

        // the screen stays open a while before the batch is added
        Thread.sleep(1100);
        // The reference moment is taken after the wait, so a stamp captured when the screen opened
        // would sort below it and fail the final check.
        String before = DateTimeUtil.currentDate() + " " + DateTimeUtil.currentTime();
        menu(R.id.menu_add);
        enter("New batch", "Later", R.id.btnConfirm);
        // Keep took id 1 in the fresh database, so the batch added here is expected at id 2.
        Batch added = new BatchPresenter().findBatch(2);
        String stamp = added.getDate() + " " + added.getPeriod();
        assertEquals("Later", added.getName());
        assertTrue(stamp + " < " + before, stamp.compareTo(before) >= 0);
    }
}
