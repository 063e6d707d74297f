/*
 * Exercises the data screen reached from the main screen's data button. It covers backing up into
 * a folder of dated files, sharing and emailing a copy, and restoring from the backup list, a
 * chosen folder, a content picker or an opened file. It also covers deleting everything and the
 * automatic backup on exit. setUp points storage at StoragePaths, empties the backup folder, and
 * seeds one batch, "Shelf A", with one item (barcode 4711, quantity 5) plus a default email
 * preference. assertRestored checks that exactly that state comes back after wipe(). Helpers click
 * preferences by key, pick rows and press buttons in the latest dialog, and flush the main looper
 * after each step.
 */
package com.dormevo.inventory;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.*;

import com.dormevo.finance.library.BaseFinanceApp;
import com.dormevo.finance.library.DirectoryPickerActivity;
import com.dormevo.finance.library.locale.PreferenceStore;
import com.dormevo.inventory.database.DatabaseProvider;
import com.dormevo.inventory.model.*;
import com.dormevo.inventory.presenter.*;
import com.dormevo.inventory.util.StoragePaths;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Backup file names must match this pattern: eight digits, an underscore, six digits, then
     * "_inventory.db". An example is the planted "20000101_000000_inventory.db".
     */
    private static final String NAME = "\\d{8}_\\d{6}_inventory\\.db";
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private final File dbDir = new File(StoragePaths.dbDir);
    /**
     * Holds the main activity from the last openData call, so the auto-backup test can press its
     * exit button.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestProcess.newDatabase(app);
        BaseFinanceApp.loginRequired = false;
        TestProcess.storageAtStoragePaths();
        // Files are removed before the folder because File.delete does not remove a non-empty
        // directory. Tests that need the folder recreate it with mkdirs.
        for (File old : dbDir.exists() ? dbDir.listFiles() : new File[0]) {
            old.delete();
        }
        dbDir.delete();
        Batch b = new Batch();
        b.setName("Shelf A");
        new BatchPresenter().saveBatch(b);
        Inventory item = new Inventory();
        // Batch id 1 assumes this is the first batch saved in the freshly created database.
        item.setBatchId(1);
        item.setBarcode("4711");
        item.setQuantity(5);
        new InventoryPresenter().saveItem(item);
        // The stored email lets tests check that backups carry settings. The backup test reads it
        // back from the copy's PREFERENCE table.
        prefs().edit().putString("prefDefaultEmail", "boss@example.com").commit();
    }

    @Test
    public void backupAsksPermissionKeepsNewestThreeAndSharesToDrive() throws Exception {
        dbDir.mkdirs();
        // Three older backups are planted first. After the new copy only three remain: the oldest
        // (day 01) has gone, and the newest name, which sorts last, matches NAME.
        for (String day : new String[] { "01", "02", "03" }) {
            new File(dbDir, "200001" + day + "_000000_inventory.db").createNewFile();
        }
        DataActivity a = openData(null);
        click(a, "prefBackup");
        // Without the permission, backup first requests it with code 200. allow() then grants it
        // and replays the result.
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        allow(a, 200);
        // Row 0 of the backup dialog makes a local copy. Row 1 is used later to share that copy.
        pick(0);
        String[] names = dbDir.list();
        Arrays.sort(names);
        assertEquals("20000102_000000_inventory.db", names[0]);
        assertTrue(names.length == 3 && names[2].matches(NAME));
        File copy = new File(dbDir, names[2]);
        assertEquals(app.getString(R.string.dbBackupSuccessMsg, copy.getPath()), text(R.id.msgTitle));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Joining batch with the PREFERENCE row shows that the copy holds both the seeded batch
        // and the saved settings.
        Cursor c = db.rawQuery("select b.name, p.keyValue from batch b, PREFERENCE p where p.keyName=?",
                new String[] { "prefDefaultEmail" });
        assertTrue(c.moveToFirst());
        assertEquals("Shelf A boss@example.com", c.getString(0) + " " + c.getString(1));
        db.close();

        click(a, "prefBackup");
        pick(1);
        // The started intent wraps the share intent, so the inner intent is read from
        // EXTRA_INTENT. It targets a single package and streams the newest backup file.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.apps.docs", share.getPackage());
        assertEquals(names[2], ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
    }

    @Test
    public void restoreFromBackupListAndFromChosenFolder() throws Exception {
        dbDir.mkdirs();
        new File(dbDir, "20000101_000000_inventory.db").createNewFile();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        DataActivity a = openData(null);
        click(a, "prefBackup");
        pick(0);
        // wipe removes the seeded batch, item and preferences, so a passing assertRestored shows
        // the data came from the backup.
        wipe();
        click(a, "prefRestore");
        pick(0);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The restore list shows two backups, the planted one and the new copy. Row 1 starts
        // checked, and confirming restores it.
        assertEquals(2, list.getCount());
        assertTrue(((RadioButton) list.getAdapter().getView(1, null, list).findViewById(R.id.radio)).isChecked());
        press(R.id.btnConfirm);
        assertRestored();

        wipe();
        // chooseFolder goes through restore, then row 0, then the choose-folder button, and
        // returns the folder picker request, which uses code 2.
        IntentForResult chooser = chooseFolder(a);
        assertEquals(2, chooser.requestCode);
        Activity picker = Robolectric.buildActivity(DirectoryPickerActivity.class, chooser.intent).setup().get();
        String[] names = dbDir.list();
        Arrays.sort(names);
        // Walks the picker down level by level, clicking the entry whose name matches at each
        // step. names[1] is the fresh copy, because the planted 2000 file sorts first.
        for (String name : new String[] { "DormevoInventory", "db", names[1] }) {
            ListView files = picker.findViewById(R.id.listView);
            int i = 0;
            while (!((File) files.getItemAtPosition(i)).getName().equals(name)) {
                i++;
            }
            files.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.choose).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are delivered to the data screen by hand, as the
        // system would deliver them on return.
        shadowOf(a).receiveResult(chooser.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertRestored();
    }

    @Test
    public void restoreFromFilePickerAndFromOpenedFile() throws Exception {
        // Settings are written into the database before the copy so the saved file carries the
        // email preference. Connections are closed before Files.copy so nothing holds the file
        // open while it is copied.
        new SettingsPresenter(app).saveSettings(new PreferenceStore(app).getAllSettings());
        DatabaseProvider.getInstance().closeAll();
        File file = new File(app.getCacheDir(), "saved.db");
        Files.copy(app.getDatabasePath("inventory.db").toPath(), file.toPath());
        wipe();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        DataActivity a = openData(null);
        click(a, "prefRestore");
        pick(1);
        press(R.id.btnConfirm);
        // Restore row 1 asks for a file through ACTION_GET_CONTENT with the type application/db.
        IntentForResult get = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, get.intent.getAction());
        assertEquals("application/db", get.intent.getType());
        shadowOf(a).receiveResult(get.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertRestored();

        wipe();
        // Opening the data screen with a file URI first asks the user to confirm the restore.
        openData(Uri.fromFile(file));
        assertEquals(app.getString(R.string.msgRestoreConfirm), text(R.id.dlgTitle));
        press(R.id.btnConfirm);
        assertRestored();

        click(a, "prefRestore");
        pick(1);
        press(R.id.btnConfirm);
        Uri broken = Uri.parse("content://downloads/broken.db");
        // The stream yields 2048 bytes and then throws, which simulates a read that fails partway
        // through. The screen must then show the restore-failure message.
        shadowOf(app.getContentResolver()).registerInputStream(broken, new SequenceInputStream(
                new ByteArrayInputStream(new byte[2048]), new InputStream() {
                    public int read() throws IOException {
                        throw new IOException("connection lost");
                    }
                }));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(broken));
        idle();
        assertEquals(app.getString(R.string.dbRestoreFailMsg), text(R.id.msgTitle));
    }

    @Test
    public void emailSendsCopyAsAttachmentToDefaultAddress() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        DataActivity a = openData(null);
        click(a, "prefEmailDb");
        // Email goes through a wrapping chooser. The inner SEND intent is addressed to the default
        // email, grants read permission on its URI, and uses the app's provider authority.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] { "boss@example.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dormevo.inventory.provider", uri.getAuthority());
        assertTrue(uri.getLastPathSegment().matches(NAME));
        InputStream in = app.getContentResolver().openInputStream(uri);
        // The attachment's available byte count must equal the size of the live database file.
        assertEquals(app.getDatabasePath("inventory.db").length(), in.available());
        in.close();
    }

    @Test
    public void deleteAllRemovesDatabaseAndSettings() {
        DataActivity a = openData(null);
        click(a, "prefDeleteAll");
        // The delete dialog uses the preference's summary text as its title.
        assertEquals(app.getString(R.string.prefDeleteAllSummary), text(R.id.dlgTitle));
        press(R.id.btnConfirm);
        assertEquals(app.getString(R.string.dbDeleteAllSuccessMsg), text(R.id.msgTitle));
        assertFalse(app.getDatabasePath("inventory.db").exists());
        // After deletion the database file is gone and the default preferences are empty, so a
        // later backup finds nothing to copy and reports that.
        assertTrue(prefs().getAll().isEmpty());
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        click(a, "prefBackup");
        assertEquals(app.getString(R.string.noRecordMsg), text(R.id.msgTitle));
    }

    @Test
    public void autoBackupSwitchMakesFolderAndExitMakesCopy() {
        DataActivity a = openData(null);
        // Switching auto backup on saves the preference and requests permission with code 201.
        // Once it is granted, the backup folder exists.
        click(a, "prefAutoBackup");
        assertTrue(prefs().getBoolean("prefAutoBackup", false));
        assertEquals(201, shadowOf(a).getLastRequestedPermission().requestCode);
        allow(a, 201);
        assertTrue(dbDir.isDirectory());
        a.finish();
        // Exiting from the main screen writes exactly one dated copy into the folder.
        main.findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
        String[] names = dbDir.list();
        assertTrue(names.length == 1 && names[0].matches(NAME));
    }

    @Test
    public void deniedPermissionAndMissingOrWrongFilesAreReported() throws Exception {
        DataActivity a = openData(null);
        click(a, "prefEmailDb");
        // The test answers the email's permission request with code 200 and result -1, a denial.
        // The screen shows a toast and creates no folder.
        a.onRequestPermissionsResult(200, new String[] { WRITE_EXTERNAL_STORAGE }, new int[] { -1 });
        assertEquals(app.getString(R.string.msgSDCardPermission), ShadowToast.getTextOfLatestToast());
        assertFalse(dbDir.exists());

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        String missing = new File(dbDir, "gone.db").getPath();
        // First a non-database file and then a missing path are returned as the chosen folder. The
        // wrong file gives a toast, and the missing one gives a not-found message that names the
        // path.
        for (String path : new String[] { new File(dbDir, "notes.txt").getPath(), missing }) {
            shadowOf(a).receiveResult(chooseFolder(a).intent, Activity.RESULT_OK,
                    new Intent().putExtra("chooseDirectory", path));
            idle();
        }
        assertEquals(app.getString(R.string.errorImportDBFile), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.msgFileNotFound) + " " + missing, text(R.id.msgTitle));
        // A picker started at a missing directory still opens, and pressing back finishes it.
        Activity picker = Robolectric.buildActivity(DirectoryPickerActivity.class,
                chooseFolder(a).intent.putExtra("startDir", missing)).setup().get();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());

        // Confirming a restore from a missing file leaves the data untouched, so Shelf A is still
        // found afterwards.
        openData(Uri.fromFile(new File(missing)));
        press(R.id.btnConfirm);
        assertEquals(app.getString(R.string.msgFileNotFound) + " " + missing, text(R.id.msgTitle));
        assertEquals("Shelf A", new BatchPresenter().findBatch(1).getName());
    }

    private void wipe() {
        // Deletes the seeded batch and item by id 1 and clears the default preferences.
        new BatchPresenter().deleteBatch(1);
        new InventoryPresenter().deleteItem(1);
        prefs().edit().clear().commit();
    }

    private void assertRestored() {
        idle();
        assertEquals(app.getString(R.string.dbRestoreSuccessMsg), text(R.id.msgTitle));
        Batch b = new BatchPresenter().findBatch(1);
        // A quantity of 5 shows that the item rows were restored together with the batch.
        assertEquals("Shelf A 5", b.getName() + " " + b.getQuantity());
        assertEquals("boss@example.com", prefs().getString("prefDefaultEmail", null));
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private DataActivity openData(Uri data) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnData).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DataActivity.class.getName(), intent.getComponent().getClassName());
        // With a null URI the screen opens normally. With a file URI it starts a restore
        // confirmation.
        DataActivity a = Robolectric.buildActivity(DataActivity.class, intent.setData(data)).setup().get();
        idle();
        return a;
    }

    private static IntentForResult chooseFolder(DataActivity a) {
        click(a, "prefRestore");
        pick(0);
        press(R.id.btnChooseFolder);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    private static void click(DataActivity a, String key) {
        PreferenceFragment f = (PreferenceFragment) a.getFragmentManager().findFragmentById(R.id.container);
        ListView list = f.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Matches the row by identity against the key's preference object and clicks it. If no
            // row matches, the test fails with the key as the message.
            if (list.getItemAtPosition(i) == f.findPreference(key)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        fail(key);
    }

    /**
     * Clicks a row of the latest dialog's list, with the row used as both position and id.
     */
    private static void pick(int row) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, row, row);
        idle();
    }

    private static void press(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    private static String text(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private void allow(DataActivity a, int code) {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The permission is granted in the shadow application before the result (0, meaning
        // granted) is replayed, so a later permission check by the screen also succeeds.
        a.onRequestPermissionsResult(code, new String[] { WRITE_EXTERNAL_STORAGE }, new int[] { 0 });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
