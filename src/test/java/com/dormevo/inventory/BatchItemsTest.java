package com.dormevo.inventory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.media.MediaPlayer;
import android.os.*;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;

import com.dormevo.inventory.model.*;
import com.dormevo.inventory.presenter.*;
import com.dormevo.inventory.ui.BarcodeListFragment;
import com.dormevo.inventory.util.StoragePaths;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;

import jxl.*;

/** Items of a batch: list, add, edit, manual and USB forms, export, scan settings. */
@RunWith(RobolectricTestRunner.class)
public class BatchItemsTest {

    private Application app;
    private long a;
    private long b;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestProcess.newDatabase(app);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestProcess.storageAtStoragePaths();
        a = batch("Shelf A", "2024-01-02");
        b = batch("Shelf B", "2024-01-01");
        item(a, "111", 2, 1, "pens", "2024-01-05");
        item(a, "222", 3, 2, "apples", "2024-01-06");
        item(b, "333", 7, 0, "cups", "2024-01-07");
    }

    @Test
    public void listShowsPagePerBatchSortsSwipesAndRefreshesOnReturn() throws Exception {
        batch("Shelf C", "2024-01-03");
        ListBarcodeActivity list = openList();
        ViewPager pager = list.findViewById(R.id.pager);
        assertEquals("3 1", pager.getAdapter().getCount() + " " + pager.getCurrentItem());
        assertEquals("Shelf A " + s(R.string.item) + ":2 " + s(R.string.quantity) + ":5", text(page(list), R.id.totalAmt));
        assertEquals(Arrays.asList("222", "111"), barcodes(list));
        View row = row(list, 1);
        assertEquals("2024-01-05 10:00 AM 2 pens", text(row, R.id.date) + " " + text(row, R.id.quantity) + " "
                + text(row, R.id.discription));
        assertEquals(View.VISIBLE, page(list).findViewById(R.id.dateDown).getVisibility());
        int[][] taps = {{R.id.hdDescription, 111, R.id.accountDown}, {R.id.hdCount, 222, R.id.amountDown},
                {R.id.hdCount, 111, R.id.amountUp}, {R.id.hdBarcode, 222, R.id.ctgDown},
                {R.id.hdDate, 222, R.id.dateDown}, {R.id.hdDate, 111, R.id.dateUp}};
        for (int[] tap : taps) {
            page(list).findViewById(tap[0]).performClick();
            idle();
            assertEquals("" + tap[1], barcodes(list).get(0));
            assertEquals(View.VISIBLE, page(list).findViewById(tap[2]).getVisibility());
        }
        pager.setCurrentItem(2, true);
        idle();
        assertEquals(b, list.getSelectedBatchId());
        assertTrue(text(page(list), R.id.totalAmt).startsWith("Shelf B " + s(R.string.item) + ":1 "));
        clickRow(page(list).findViewById(R.id.listView), 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddBarcodeActivity form = start(edit);
        fill(form, null, "9");
        form.findViewById(R.id.btnUpdate).performClick();
        shadowOf(list).receiveResult(edit, Activity.RESULT_OK, null);
        idle();
        assertEquals("9", text(row(list, 0), R.id.quantity));
    }

    @Test
    public void addItemTypedOrScannedWithDefaultQuantityAccumulateAndContinuousScan() throws Exception {
        prefs().edit().putInt("prefDefaultQty", 4).putBoolean("preferences_vibrate", true).commit();
        ListBarcodeActivity list = openList();
        AddBarcodeActivity add = start(menu(list, R.id.menuAdd));
        assertEquals(" 4 0.00 0.00 ", form(add));
        fill(add, "444", null, "1.5", "2.25", "ink");
        add.findViewById(R.id.btnSave).performClick();
        assertTrue(add.isFinishing());
        Inventory in = new InventoryPresenter().findItemByBarcode(" barcode='444'");
        assertEquals("4 1.5 2.25 ink", in.getQuantity() + " " + in.getCost() + " " + in.getPrice() + " " + in.getDescription());
        add = start(menu(list, R.id.menuAdd));
        scan(add, "111");
        assertEquals("111 6 1.00 1.50 pens", form(add));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) get(get(add, "beepVibrator"), "player")).getState());
        assertEquals(200, shadowOf((Vibrator) add.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("111:6,222:3,444:4", rows(a));
        add = start(menu(list, R.id.menuAdd));
        scan(add, "222");
        fill(add, "");
        scan(add, "666");
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("111:6,222:3,444:4,666:4", rows(a));
        add = start(menu(list, R.id.menuAdd));
        fill(add, "555");
        enter(add);
        assertEquals("111:6,222:3,444:4,555:4,666:4", rows(a));
        assertFreshForm(add);
    }

    @Test
    public void rowTapOpensEditFormWhoseButtonsUpdateDuplicateDeleteAndCancel() throws Exception {
        ListBarcodeActivity list = openList();
        clickRow(page(list).findViewById(R.id.listView), 1);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("action_type", 0));
        AddBarcodeActivity form = start(edit);
        assertEquals("111 2 1.00 1.50 pens", form(form));
        assertEquals(View.VISIBLE, form.findViewById(R.id.layoutUpdate).getVisibility());
        fill(form, null, "5");
        form.findViewById(R.id.btnUpdate).performClick();
        assertTrue(form.isFinishing());
        assertEquals("111:5,222:3", rows(a));
        form = start(edit);
        fill(form, null, "8");
        form.findViewById(R.id.btnCancel).performClick();
        assertTrue(form.isFinishing());
        assertEquals("111:5,222:3", rows(a));
        form = start(edit);
        fill(form, "112");
        form.findViewById(R.id.btnDup).performClick();
        assertEquals("111:5,112:5,222:3", rows(a));
        start(edit).findViewById(R.id.btnDelete).performClick();
        assertEquals("112:5,222:3", rows(a));
    }

    @Test
    public void manualFormCountsScannedStoredBarcodeOnceAndUsbFormSavesOnEnter() throws Exception {
        ListBarcodeActivity list = openList();
        AddBarcodeManualActivity manual = start(menu(list, R.id.menuAddManual));
        scan(manual, "111");
        assertEquals("111 3 1.00 1.50 pens", form(manual));
        manual.findViewById(R.id.btnSave).performClick();
        assertTrue(manual.isFinishing());
        assertEquals("111:3,222:3", rows(a));
        prefs().edit().putBoolean("prefUsbScanner", true).commit();
        AddBarcodeScannerAutoActivity usb = start(menu(list, R.id.menuAdd));
        fill(usb, "222");
        enter(usb);
        assertEquals("111:3,222:4", rows(a));
        assertFreshForm(usb);
        usb = start(menu(list, R.id.menuAdd));
        usb.onActivityResult(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "111"));
        assertEquals("111 4 1.00 1.50 pens", form(usb));
        enter(usb);
        assertEquals("111:4,222:4", rows(a));
    }

    @Test
    public void exportAsksStorageThenWritesCsvExcelHtmlWithTotalsAndEmailsTheFile() throws Exception {
        prefs().edit().putString("prefDefaultEmail", "stock@example.org").commit();
        ListBarcodeActivity list = openList();
        Intent intent = menu(list, R.id.menuExport);
        assertEquals(" batchId=" + a, intent.getStringExtra("condition"));
        ExportEmailActivity export = start(intent);
        File csv = new File(StoragePaths.inventoryDir + "/Shelf A.csv");
        csv.delete();
        String[] perm = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(perm);
        export.findViewById(R.id.btnCsv).performClick();
        assertEquals(200, shadowOf(export).getLastRequestedPermission().requestCode);
        export.onRequestPermissionsResult(200, perm, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(s(R.string.msgSDCardPermission), ShadowToast.getTextOfLatestToast());
        assertFalse(csv.exists());
        shadowOf(app).grantPermissions(perm);
        export.onRequestPermissionsResult(200, perm, new int[] {PackageManager.PERMISSION_GRANTED});
        String base = StoragePaths.inventoryDir + "/Shelf A";
        assertEquals(s(R.string.exportSuccessMsg) + " " + csv, dialogText());
        assertEquals(Arrays.asList("\"Barcode\",\"Quantity\",\"Cost\",\"Price\",\"Date\",\"Description\"",
                "\"222\",\"3\",\"2.00\",\"2.50\",\"2024-01-06 10:00:00\",\"apples\"",
                "\"111\",\"2\",\"1.00\",\"1.50\",\"2024-01-05 10:00:00\",\"pens\""),
                Files.readAllLines(csv.toPath()));
        export.findViewById(R.id.btnExcel).performClick();
        assertEquals(s(R.string.exportSuccessMsg) + " " + base + ".xls", dialogText());
        Sheet sheet = Workbook.getWorkbook(new File(base + ".xls")).getSheet(0);
        String cells = "";
        for (int[] c : new int[][] {{0, 1}, {0, 2}, {0, 3}, {1, 3}, {2, 3}, {3, 3}}) {
            cells += sheet.getCell(c[0], c[1]).getContents() + " ";
        }
        assertEquals("222 111 Total 5 8.00 10.50 ", cells);
        export.findViewById(R.id.btnHtml).performClick();
        String html = new String(Files.readAllBytes(new File(base + ".html").toPath()));
        assertTrue(html, html.contains("<td class='td-bg' >111</td><td class='td-bg'>2</td>"));
        assertTrue(html, html.contains("Total</td><td class='table-footer'>5</td><td class='table-footer'>8.00</td>"));
        assertTrue(html, html.contains("</style>") && html.endsWith("</html>\n"));
        export.findViewById(R.id.btnEmail).performClick();
        export.findViewById(R.id.btnExcel).performClick();
        Intent send = shadowOf(export).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " application/vnd.ms-excel", send.getAction() + " " + send.getType());
        assertEquals("stock@example.org", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("content://com.dormevo.inventory.provider/inventory/Shelf%20A.xls",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void scanSettingsRefuseZeroQuantityAndStoreTheScanSwitches() throws Exception {
        ListBarcodeActivity list = openList();
        AddSettingActivity settings = start(menu(list, R.id.menuScanSetting));
        ListView prefsList = settings.getListView();
        clickRow(prefsList, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText value = dialog.findViewById(R.id.fieldValue);
        assertEquals("1", value.getText().toString());
        value.setText("0");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(s(R.string.errorInputZero), value.getError().toString());
        assertTrue(dialog.isShowing());
        assertFalse(prefs().contains("prefDefaultQty"));
        value.setText("5");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(5, prefs().getInt("prefDefaultQty", 1));
        for (int i = 1; i <= 3; i++) {
            clickRow(prefsList, i);
        }
        assertEquals("true false false", prefs().getBoolean("prefUsbScanner", false) + " "
                + prefs().getBoolean("prefContinueScan", true) + " " + prefs().getBoolean("prefAutoBatchSearch", true));
        AddBarcodeScannerAutoActivity usb = start(menu(list, R.id.menuAdd));
        assertEquals(" 5 0.00 0.00 ", form(usb));
    }

    @Test
    public void formsRejectEmptyBarcodeAndNegativeQuantity() throws Exception {
        for (Class<?> form : new Class<?>[] {AddBarcodeActivity.class, AddBarcodeManualActivity.class,
                AddBarcodeScannerAutoActivity.class}) {
            Activity add = start(new Intent(app, form).putExtra("batch_id", a).putExtra("action_type", 1));
            View save = add.findViewById(R.id.btnSave);
            if (save.isShown()) save.performClick(); else enter(add);
            assertEquals(s(R.string.errorInputBarCode), error(add, R.id.edtBarcode));
            fill(add, "999", "-1");
            if (save.isShown()) save.performClick(); else enter(add);
            assertEquals(s(R.string.errorInputQty), error(add, R.id.edtQty));
            assertEquals("111:2,222:3", rows(a));
            assertNull(shadowOf(add).getNextStartedActivity());
        }
    }

    @Test
    public void accumulateMergesQuotedBarcodeSilentlyWhenAlertsOffAndAddsRowsWhenOff() throws Exception {
        prefs().edit().putBoolean("preferences_play_beep", false).commit();
        item(a, "it's", 1, 0, "", "2024-01-04");
        AddBarcodeActivity add = start(addIntent());
        assertNull(get(get(add, "beepVibrator"), "player"));
        fill(add, "it's");
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("111:2,222:3,it's:2", rows(a));
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        prefs().edit().putBoolean("prefAccumulate", false).putBoolean("prefContinueScan", false).commit();
        add = start(addIntent());
        fill(add, "111");
        enter(add);
        assertFalse(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("111:1,111:2,222:3,it's:2", rows(a));
    }

    private long batch(String name, String date) {
        Batch batch = new Batch();
        batch.setName(name);
        batch.setDate(date);
        batch.setPeriod("08:00:00");
        BatchPresenter presenter = new BatchPresenter();
        presenter.saveBatch(batch);
        return presenter.searchBatches(null, " a.rowid desc").get(0).getId();
    }

    private void item(long batch, String barcode, int qty, double cost, String description, String date) {
        Inventory item = new Inventory();
        item.setBatchId(batch);
        item.setBarcode(barcode);
        item.setQuantity(qty);
        item.setCost(cost);
        item.setPrice(cost + 0.5);
        item.setDescription(description);
        item.setDate(date);
        item.setTime("10:00:00");
        new InventoryPresenter().saveItem(item);
    }

    private String rows(long batch) {
        List<String> out = new ArrayList<>();
        for (Inventory i : new InventoryPresenter().searchItems(" batchId=" + batch, " barcode, quantity")) {
            out.add(i.getBarcode() + ":" + i.getQuantity());
        }
        return String.join(",", out);
    }

    private ListBarcodeActivity openList() throws Exception {
        ListBatchActivity batches = Robolectric.buildActivity(ListBatchActivity.class).setup().get();
        idle();
        ListView rows = batches.findViewById(R.id.listView);
        int row = 0;
        while (((Batch) rows.getAdapter().getItem(row)).getId() != a) row++;
        clickRow(rows, row);
        return start(shadowOf(batches).getNextStartedActivity());
    }

    private Intent addIntent() {
        return new Intent(app, AddBarcodeActivity.class).putExtra("batch_id", a).putExtra("action_type", 1);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private Intent menu(Activity activity, int itemId) {
        PopupMenu popup = new PopupMenu(activity, activity.findViewById(android.R.id.content));
        activity.onCreateOptionsMenu(popup.getMenu());
        activity.onOptionsItemSelected(popup.getMenu().findItem(itemId));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Plays the scanner app: installed, started for a result, handing back the barcode. */
    private void scan(Activity form, String barcode) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.google.zxing.client.android";
        Intent scan = new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(scan, info);
        form.findViewById(R.id.btnScan).performClick();
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(scan.getAction(), started.getAction());
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", barcode));
    }

    private void enter(Activity form) {
        EditText field = form.findViewById(R.id.edtBarcode);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private View page(ListBarcodeActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof BarcodeListFragment && ((BarcodeListFragment) f).batch != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no loaded page");
    }

    private View row(ListBarcodeActivity list, int position) {
        ListView rows = page(list).findViewById(R.id.listView);
        return rows.getAdapter().getView(position, null, rows);
    }

    private List<String> barcodes(ListBarcodeActivity list) {
        List<String> out = new ArrayList<>();
        ListView rows = page(list).findViewById(R.id.listView);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            out.add(text(row(list, i), R.id.barCode));
        }
        return out;
    }

    private void clickRow(ListView rows, int position) {
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, rows.getAdapter().getItemId(position));
        idle();
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgTitle)).getText().toString();
    }

    private static final int[] FIELDS = {R.id.edtBarcode, R.id.edtQty, R.id.edtCost, R.id.edtPrice, R.id.edtDescription};

    private static void fill(Activity form, String... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    private static String form(Activity form) {
        List<String> out = new ArrayList<>();
        for (int id : FIELDS) out.add(((EditText) form.findViewById(id)).getText().toString());
        return String.join(" ", out);
    }

    private void assertFreshForm(Activity form) {
        assertTrue(form.isFinishing());
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(form.getClass().getName() + " " + a + " 1", next.getComponent().getClassName() + " "
                + next.getLongExtra("batch_id", 0) + " " + next.getIntExtra("action_type", 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String error(Activity form, int id) {
        return ((EditText) form.findViewById(id)).getError().toString();
    }

    private String s(int id) {
        return app.getString(id);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
