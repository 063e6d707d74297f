/*
 * Robolectric tests of the main screen's start-up and navigation. They cover first-run help,
 * default preferences and the sample import file, the release note after a version change, the
 * rate prompt counters kept in apprate_prefs, password login with three tries, the six buttons and
 * the menu, and backup on exit. setUp sets the static loginRequired flag, gives each test a fresh
 * database and runs AppInitializer, so each test begins like a new process. start() builds
 * MainActivity from the package launch intent on each call, which acts as one launch. State
 * carries between launches only through preferences, files and that static flag.
 */
package com.dormevo.inventory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.rate.CrashHandler;

import com.dormevo.finance.library.BaseFinanceApp;
import com.dormevo.finance.library.ViewIds;
import com.dormevo.finance.library.view.AddPasswordDialog;
import com.dormevo.finance.library.view.ChangeLogDialog;
import com.dormevo.finance.library.view.HelpDialog;
import com.dormevo.finance.library.view.MessageDialog;
import com.dormevo.finance.library.view.PasswordFieldDialog;
import com.dormevo.inventory.util.AppInitializer;
import com.dormevo.inventory.util.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh process: login pending, database of this test's app
        BaseFinanceApp.loginRequired = true;
        TestProcess.newDatabase(app);
        new AppInitializer(app);
    }

    @Test
    public void firstStartShowsHelpDefaultsAndSample_thenNothing_thenReleaseNoteAfterUpdate() throws Exception {
        // On the first launch the help dialog's page must equal the raw help resource with
        // newlines removed, and the date format, accumulate default and copied barcode_import.csv
        // must exist.
        start();
        HelpDialog help = (HelpDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(new String(raw(R.raw.help), "UTF-8").replace("\n", ""), html(help.findViewById(ViewIds.msgContent)));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("yyyy-MM-dd", prefs.getString("prefDateFormat", null));
        assertTrue(prefs.getBoolean("prefAccumulate", false));
        assertArrayEquals(raw(R.raw.barcode_import),
                read(new File(StoragePaths.inventoryDir + "/import/barcode_import.csv")));

        // reset clears the latest-dialog record, so a null after the second launch proves it
        // showed no dialog at all.
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());

        // Raising versionName to 1.3 makes the next launch show the change log with the Version
        // 1.2 section and without Version 1.1; the fourth launch then shows nothing again.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.3";
        start();
        ChangeLogDialog note = (ChangeLogDialog) ShadowDialog.getLatestDialog();
        assertTrue(note.isShowing());
        assertEquals(app.getString(R.string.changelog_title), text(note, ViewIds.msgTitle));
        String content = html(note.findViewById(ViewIds.msgContent));
        assertTrue(content.contains("<h3>Version 1.2</h3><ul><li>Choose the language"));
        assertFalse(content.contains("Version 1.1"));
        ShadowDialog.reset();
        start();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogAfterTenDaysAndFourteenLaunches() {
        start();
        SharedPreferences rate = app.getSharedPreferences("apprate_prefs", 0);
        // The launch above already happened; with the counter set to 12 and first launch ten days
        // back, the next launch reaches 13 with no prompt and the one after reaches 14 and shows
        // it.
        rate.edit().putLong("launch_count", 12).putLong("date_first_launch",
                System.currentTimeMillis() - 10 * DateUtils.DAY_IN_MILLIS).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Activity main = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.appRateTitle), shadowOf(dialog).getTitle().toString());
        // The launch must also have installed CrashHandler as the process-wide default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // The positive button must open the store details link for this package and set
        // dont_show_again so the prompt stops.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's effects are posted, so the looper runs before the started intent and flag
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(rate.getBoolean("dont_show_again", false));
    }

    @Test
    public void passwordSetInSettingsIsAskedWithThreeTries() {
        Activity main = start();
        // Settings is opened through the main button and its intent replayed, so the password
        // preference is set as a user would set it.
        click(main, R.id.btnSetting);
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        clickPreference(settings, "prefPassword");
        AddPasswordDialog add = (AddPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(ViewIds.etPwd1)).setText("1234");
        ((EditText) add.findViewById(ViewIds.etPwd2)).setText("1234");
        add.findViewById(ViewIds.btnConfirm).performClick();
        assertFalse(add.isShowing());

        // Setting the static flag again makes the next launch behave like a new process that must
        // ask for the stored password.
        BaseFinanceApp.loginRequired = true;
        main = start();
        PasswordFieldDialog login = (PasswordFieldDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.titleLogin), text(login, ViewIds.dlgTitle));
        // A wrong password shows a new dialog titled titleLoginTry with " (2/3)"; the right one
        // closes it, and enter then returns the same dialog because nothing new was shown.
        login = (PasswordFieldDialog) enter(login, "0000");
        assertEquals(app.getString(R.string.titleLoginTry) + " (2/3)", text(login, ViewIds.dlgTitle));
        assertEquals(login, enter(login, "1234"));
        assertFalse(login.isShowing());
        assertFalse(main.isFinishing());

        BaseFinanceApp.loginRequired = true;
        main = start();
        Dialog last = ShadowDialog.getLatestDialog();
        // Three wrong entries end in a MessageDialog titled titleLoginError; back does not close
        // it, and only its OK button finishes the main screen.
        for (int i = 0; i < 3; i++) {
            last = enter((PasswordFieldDialog) last, "9");
        }
        MessageDialog error = (MessageDialog) last;
        assertEquals(app.getString(R.string.titleLoginError), text(error, ViewIds.msgTitle));
        error.onBackPressed();
        assertTrue(error.isShowing());
        assertFalse(main.isFinishing());
        error.findViewById(ViewIds.btnOk).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuHelpShowsHelpPageAndContactUsMailsTheCompany() throws Exception {
        Activity main = start();
        // Cleared so the help dialog found below comes from the menu and not from the first-run
        // check.
        ShadowDialog.reset();
        Menu menu = shadowOf(main).getOptionsMenu();
        menu.performIdentifierAction(ViewIds.menuHelp, 0);
        HelpDialog help = (HelpDialog) ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertTrue(html(help.findViewById(ViewIds.msgContent)).startsWith("<html><head>"));
        menu.performIdentifierAction(ViewIds.menuContactUs, 0);
        Intent mail = shadowOf(main).getNextStartedActivity();
        // Contact mail is wrapped in a chooser; the inner SENDTO intent must target the
        // companyEmail string with the help subject.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        mail = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app.getString(R.string.companyEmail), mail.getData().getSchemeSpecificPart());
        assertEquals("Inventory - Help", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sixButtonsOpenTheirScreens() throws Exception {
        Activity main = start();
        click(main, R.id.btnList);
        // open checks the started component and that the built screen does not finish at once.
        assertTrue(open(main, ListBatchActivity.class) instanceof ListBatchActivity);
        click(main, R.id.btnCharts);
        assertTrue(open(main, PieChartActivity.class) instanceof PieChartActivity);
        click(main, R.id.btnData);
        assertTrue(open(main, DataActivity.class) instanceof DataActivity);

        click(main, R.id.btnHelp);
        Activity about = open(main, AboutActivity.class);
        assertEquals("Inventory by Dormevo", text(about, ViewIds.txCompanyName));
        assertEquals(new String(raw(R.raw.instruction), "UTF-8").replace("\n", ""), html(about.findViewById(ViewIds.helpContent)));
        click(about, ViewIds.imgLogo);
        // The logo on the About screen starts a chooser whose inner intent mails the support
        // address.
        Intent mail = (Intent) shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@dormevo.com", mail.getData().getSchemeSpecificPart());

        click(main, R.id.btnSetting);
        // Settings is started for a result; returning RESULT_CANCELED must finish main and start
        // MainActivity again.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        Robolectric.buildActivity(SettingActivity.class, settings).setup().get().finish();
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = start();
        click(main, R.id.btnExit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void exitAndBackBackUpTheDatabaseAndAskForThePasswordAgain() throws Exception {
        // Write permission is granted so the backup can be written under StoragePaths.dbDir.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        // The password is written straight to preferences, so the following launch with
        // loginRequired set asks for it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefPassword", "1234").commit();
        BaseFinanceApp.loginRequired = true;
        Activity main = start();
        enter((PasswordFieldDialog) ShadowDialog.getLatestDialog(), "1234");
        click(main, R.id.btnData);
        // One click on prefAutoBackup turns backup on, since the last test here shows exit copies
        // nothing by default.
        clickPreference(open(main, DataActivity.class), "prefAutoBackup");
        File db = app.getDatabasePath("inventory.db");
        File dir = new File(StoragePaths.dbDir);
        // Old backups are removed so the single file after exit must be the one this exit made.
        for (File old : dir.listFiles()) {
            old.delete();
        }

        click(main, R.id.btnExit);
        String[] backups = dir.list();
        assertEquals(1, backups.length);
        // The name must be date, time and database name, e.g. 20240309_101500_inventory.db, and
        // its bytes must match the live database.
        assertTrue(backups[0], backups[0].matches("\\d{8}_\\d{6}_inventory\\.db"));
        assertArrayEquals(read(db), read(new File(dir, backups[0])));

        // Exit must have set loginRequired again, so this launch asks for the password.
        main = start();
        PasswordFieldDialog login = (PasswordFieldDialog) ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        enter(login, "1234");
        // With the first backup gone, back on main must write exactly one new backup, finish, and
        // leave loginRequired set.
        new File(dir, backups[0]).delete();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(1, dir.list().length);
        assertTrue(BaseFinanceApp.loginRequired);
    }

    @Test
    public void ratePromptWaitsForBothCountsRestartsOnLaterAndStaysQuietAfterACrash() {
        start();
        SharedPreferences rate = app.getSharedPreferences("apprate_prefs", 0);
        long nineDaysAgo = System.currentTimeMillis() - 9 * DateUtils.DAY_IN_MILLIS;
        // The launch above and the one below count too, so 30 launches with only nine days shows
        // no prompt; moving first launch two days further back makes it appear.
        rate.edit().putLong("launch_count", 30).putLong("date_first_launch", nineDaysAgo).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        rate.edit().putLong("date_first_launch", nineDaysAgo - 2 * DateUtils.DAY_IN_MILLIS).commit();
        start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button must restart counting: after one more launch the counter is 1 and no
        // prompt shows.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, rate.getLong("launch_count", 0));

        // The runner's handler is kept and a recorder installed; the launch wraps it with
        // CrashHandler, which must hand the crash on, and finally restores the old handler for
        // other tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] passedOn = new Throwable[1];
        try {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn[0] = e);
            start();
            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, passedOn[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // After the crash, even 50 launches and a first launch at time 0 must not bring the prompt
        // back.
        rate.edit().putLong("launch_count", 50).putLong("date_first_launch", 0).commit();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginCannotBeSkippedByBackCancelOrTurningTheScreen() {
        start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prefPassword", "1234").commit();
        BaseFinanceApp.loginRequired = true;
        // The controller is kept so the same activity can be recreated like a turned screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        PasswordFieldDialog login = (PasswordFieldDialog) ShadowDialog.getLatestDialog();
        login.onBackPressed();
        assertTrue(login.isShowing());
        login.dismiss(); // a turned screen drops its dialogs and builds the screen anew
        // Recreating must show a new login dialog instance instead of letting the rebuilt screen
        // skip login.
        controller.recreate();
        assertTrue(ShadowDialog.getLatestDialog() != login);
        login = (PasswordFieldDialog) ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        // The right password closes the dialog and enter returns it because nothing new was shown.
        assertTrue(enter(login, "1234") == login && !login.isShowing());
        // the screen rebuilt after Settings does not ask again
        controller.get().onActivityResult(0, Activity.RESULT_CANCELED, null);
        // Neither the result callback nor a new launch shows a dialog, since login already
        // succeeded and the flag was not set again.
        assertEquals(login, ShadowDialog.getLatestDialog());
        start();
        assertEquals(login, ShadowDialog.getLatestDialog());

        BaseFinanceApp.loginRequired = true;
        Activity main = start();
        // Cancel ends in the same login error dialog as three wrong tries, and OK finishes main
        // with loginRequired set.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnCancel).performClick();
        MessageDialog error = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.titleLoginError), text(error, ViewIds.msgTitle));
        error.onBackPressed();
        assertTrue(error.isShowing() && !main.isFinishing());
        error.findViewById(ViewIds.btnOk).performClick();
        assertTrue(main.isFinishing() && BaseFinanceApp.loginRequired);
    }

    @Test
    public void exitWithoutAutoBackupCopiesNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(StoragePaths.dbDir);
        // The directory is created so listFiles returns an array to empty; auto backup is left at
        // its default.
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        Activity main = start();
        click(main, R.id.btnExit);
        assertTrue(main.isFinishing() && BaseFinanceApp.loginRequired);
        assertEquals(0, dir.list().length);
    }

    private Activity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private Activity open(Activity from, Class<? extends Activity> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        assertFalse(opened.isFinishing());
        return opened;
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so this also checks the button
        // is wired.
        assertTrue(activity.findViewById(id).performClick());
    }

    /** Types into the password dialog, confirms, and returns the dialog shown next. */
    private static Dialog enter(PasswordFieldDialog dialog, String password) {
        ((EditText) dialog.findViewById(ViewIds.fieldValue)).setText(password);
        dialog.findViewById(ViewIds.btnConfirm).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void clickPreference(Activity host, String key) {
        // Running the looper first lets the PreferenceFragment attach; the item is found by
        // identity and a missing key fails with an AssertionError.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) host.getFragmentManager().findFragmentById(R.id.container);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private static String text(Object holder, int id) {
        // holder must be a Dialog or an Activity; any other type fails the cast.
        TextView view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((Activity) holder).findViewById(id);
        return view.getText().toString();
    }

    private static String html(Object webView) {
        // Returns the HTML last passed to loadDataWithBaseURL, as the shadow records it, not a
        // rendered page.
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }

    private byte[] raw(int id) throws IOException {
        return readAll(app.getResources().openRawResource(id));
    }

    private static byte[] read(File file) throws IOException {
        return readAll(new FileInputStream(file));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns no more bytes; the stream is closed in
            // finally even when reading throws.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
