/*
 * Robolectric tests that drive the settings screen as a user would. Each test starts the main
 * activity from the launcher intent, taps its settings button, builds the SettingActivity it
 * started and reaches its SettingsFragment, then taps preference rows and works the dialogs they
 * open. Results are checked in the default SharedPreferences, in preference summaries and in later
 * screens: a restarted main activity, the batch list and the add-barcode form. The helpers share
 * the main, screen and fragment fields, so openSettings must run before tap, choose, setPassword
 * or summary, and exitAndRestart replaces main.
 */
package com.dormevo.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevo.finance.library.BaseFinanceApp;
import com.dormevo.finance.library.locale.AppLocale;
import com.dormevo.finance.library.view.ChangeLogDialog;
import com.dormevo.finance.library.view.PasswordFieldDialog;
import com.dormevo.inventory.model.Batch;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.BatchPresenter;
import com.dormevo.inventory.presenter.InventoryPresenter;
import com.dormevo.inventory.ui.SettingsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new instance for every test, so this holds the Application Robolectric made
     * for the current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These three fields are set by startMain and openSettings and keep their last values until
     * the next call replaces them.
     */
    private MainActivity main;
    private SettingActivity screen;
    private SettingsFragment fragment;

    @Before
    public void start() {
        // A fixed default locale keeps the language summary at "English" and the default date
        // pattern predictable, unless a test changes it.
        Locale.setDefault(Locale.US);
        // loginRequired is static and outlives a single test, so it is set here and again in
        // restore.
        BaseFinanceApp.loginRequired = true;
        // Runs AsyncTask work at once on the calling thread, so saves and loads have finished
        // before the next assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restore() {
        // Language tests change the default locale and AppLocale, so both return to US before the
        // next test runs in the same JVM.
        Locale.setDefault(Locale.US);
        AppLocale.setLocale(Locale.US);
        BaseFinanceApp.loginRequired = true;
    }

    /**
     * The intent the home screen would send; with a stored password, the main activity answers it
     * with the login dialog.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private MainActivity startMain(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and main is
        // replaced each time this runs.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    /** Main > Settings, as the user taps it. */
    private void openSettings(Intent mainIntent) {
        startMain(mainIntent).findViewById(R.id.btnSetting).performClick();
        // Returns and consumes the intent the settings button recorded, so a second call would not
        // see it again.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the settings activity exactly the extras the
        // main screen sent.
        screen = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        // Idling runs the pending fragment transaction; without it findFragmentById could still
        // return null.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment sits in the framework FragmentManager, not the support one.
        fragment = (SettingsFragment) screen.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps the preference's row in the settings list. */
    private Dialog tap(String key) {
        // The row is found by identity with the fragment's own Preference object, so a key that is
        // not shown in the list ends in the AssertionError below.
        Preference pref = fragment.findPreference(key);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == pref) {
                // A click through the ListView takes the same path as a touch, so enabled state
                // and click handling behave as they do on a device.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                // If the tap opens no dialog, as with a checkbox, this is whatever dialog was
                // shown last, possibly an older one.
                return ShadowDialog.getLatestDialog();
            }
        }
        throw new AssertionError("no row " + key);
    }

    private AlertDialog choose(String key, int index) {
        tap(key);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // The index is zero-based into the dialog's item list; in the date format test, index 2
        // stores "dd/MM/yyyy".
        shadowOf(list).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String text(Dialog dialog, int id) {
        // The view must be a TextView inside this dialog; another view type or a missing id fails
        // the test with an exception.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void type(Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private Dialog setPassword(String first, String second) {
        Dialog dialog = tap("prefPassword");
        type(dialog, R.id.etPwd1, first);
        type(dialog, R.id.etPwd2, second);
        // The dialog is returned so the caller can tell whether matching entries closed it or a
        // mismatch kept it open.
        dialog.findViewById(R.id.btnConfirm).performClick();
        return dialog;
    }

    /** Exit on the main screen, then a new start from the launcher. */
    private Dialog exitAndRestart() {
        main.findViewById(R.id.btnExit).performClick();
        // The exit button finishes the main activity rather than just hiding it.
        assertTrue(main.isFinishing());
        // Clearing the shadow's record means the dialog returned below can only be one the new
        // start showed, or null if it showed none.
        ShadowDialog.reset();
        startMain(launcher());
        return ShadowDialog.getLatestDialog();
    }

    private String summary(String key) {
        CharSequence s = fragment.findPreference(key).getSummary();
        // A preference with no summary gives null rather than an exception.
        return s == null ? null : s.toString();
    }

    @Test
    public void passwordIsSetAndTheNextStartAsksForIt() {
        openSettings(launcher());
        Dialog dialog = setPassword("4321", "4321");
        assertFalse(dialog.isShowing());
        // The password is stored as a plain string under its preference key.
        assertEquals("4321", prefs().getString("prefPassword", null));

        Dialog login = exitAndRestart();
        assertTrue(login instanceof PasswordFieldDialog);
        assertTrue(login.isShowing());
        assertEquals(app.getString(R.string.titleLogin), text(login, R.id.dlgTitle));
        type(login, R.id.fieldValue, "4321");
        login.findViewById(R.id.btnConfirm).performClick();
        assertFalse(login.isShowing());
        // A correct password closes the login dialog and leaves the main screen running.
        assertFalse(main.isFinishing());
    }

    @Test
    public void defaultEmailIsStoredAndShownAsSummary() {
        openSettings(launcher());
        Dialog dialog = tap("prefDefaultEmail");
        assertEquals(app.getString(R.string.prefEmailDefDialogTitle), text(dialog, R.id.dlgTitle));
        type(dialog, R.id.fieldValue, "stock@example.com");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("stock@example.com", prefs().getString("prefDefaultEmail", null));
        assertEquals("stock@example.com", summary("prefDefaultEmail"));
    }

    @Test
    public void changeLogOpensOnTapAndSummaryShowsVersion() throws Exception {
        openSettings(launcher());
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("Version " + version, summary("prefLog"));
        Dialog dialog = tap("prefLog");
        assertTrue(dialog instanceof ChangeLogDialog);
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.changelog_full_title), text(dialog, R.id.msgTitle));
        // The shadow WebView records the last loadDataWithBaseURL call, so the changelog HTML can
        // be read without rendering it.
        String html = shadowOf((android.webkit.WebView) dialog.findViewById(R.id.msgContent))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>Version "));
    }

    @Test
    public void languageChoiceRestartsMainScreenInThatLanguage() {
        openSettings(launcher());
        assertEquals("English", summary("prefLang"));
        tap("prefLang");
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("English", "繁體中文", "Français"),
                Arrays.asList(shadowOf(list).getItems()).stream().map(CharSequence::toString)
                        .collect(java.util.stream.Collectors.toList()));
        // Position 2 is Français; the value stored below is that entry's value "6", not the
        // position.
        shadowOf(list).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6", prefs().getString("prefLang", null));
        // Choosing a language finishes the settings screen and starts the main activity again
        // instead of updating the open screens.
        assertTrue(screen.isFinishing());

        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        openSettings(restart);
        // The settings button is a ViewGroup whose first child carries the label text.
        assertEquals("Paramètres", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.btnSetting)).getChildAt(0)).getText().toString());
        assertEquals("Paramètres", screen.getTitle().toString());
        assertEquals("Français", summary("prefLang"));
    }

    @Test
    public void translatorsTapShowsTheTranslators() {
        openSettings(launcher());
        Dialog dialog = tap("prefTranslator");
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.prefTranslatorSummary), text(dialog, R.id.msgTitle));
    }

    @Test
    public void dateFormatIsStoredShownAndUsedByTheListsAfterBack() {
        Batch batch = new Batch();
        batch.setName("Shelf A");
        batch.setDate("2024-12-31");
        batch.setPeriod("14:05:00");
        // The batch is saved before settings open, so the list checked at the end has exactly this
        // one row.
        new BatchPresenter().saveBatch(batch);

        openSettings(launcher());
        assertEquals("2024-12-31 (yyyy-MM-dd)", summary("prefDateFormat"));
        choose("prefDateFormat", 2);
        assertEquals("dd/MM/yyyy", prefs().getString("prefDateFormat", null));
        // The summary shows a date in the chosen pattern followed by the pattern in brackets:
        // 2024-12-31 in dd/MM/yyyy gives 31/12/2024.
        assertEquals("31/12/2024 (dd/MM/yyyy)", summary("prefDateFormat"));

        // Back: the settings answer OK and the main screen rebuilds itself.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Robolectric does not deliver activity results on its own, so the settings result is
        // handed to the main activity here, which then finishes and starts itself again.
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        assertTrue(main.isFinishing());
        Intent rebuilt = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), rebuilt.getComponent().getClassName());

        startMain(rebuilt).findViewById(R.id.btnList).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        Activity lists = Robolectric.buildActivity(ListBatchActivity.class, listIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = lists.findViewById(R.id.listView);
        assertEquals(1, rows.getAdapter().getCount());
        TextView period = rows.getAdapter().getView(0, null, rows).findViewById(R.id.period);
        // The row's period begins with the date in the new pattern, followed by a space and the
        // time.
        assertTrue(period.getText().toString(), period.getText().toString().startsWith("31/12/2024 "));
    }

    @Test
    public void defaultQuantityIsStoredAsIntAndZeroIsRefused() {
        openSettings(launcher());
        assertEquals("1", summary("prefDefaultQty"));
        Dialog dialog = tap("prefDefaultQty");
        assertEquals(app.getString(R.string.defauleQuantity), text(dialog, R.id.dlgTitle));
        assertEquals("1", text(dialog, R.id.fieldValue));
        // "0", an empty field and a lone minus sign are all refused as zero: the dialog stays open
        // with the error and nothing is stored.
        for (String zero : new String[] { "0", "", "-" }) {
            type(dialog, R.id.fieldValue, zero);
            dialog.findViewById(R.id.btnConfirm).performClick();
            assertTrue(dialog.isShowing());
            assertEquals(app.getString(R.string.errorInputZero),
                    ((EditText) dialog.findViewById(R.id.fieldValue)).getError().toString());
            // The summary "1" shown earlier is a default, because the key is still absent after
            // every refusal.
            assertFalse(prefs().contains("prefDefaultQty"));
        }

        type(dialog, R.id.fieldValue, "-3");
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        // Negative values pass the check, and getInt only works because the value is stored as an
        // int and not as text.
        assertEquals(-3, prefs().getInt("prefDefaultQty", 0));
        assertEquals("-3", summary("prefDefaultQty"));
    }

    @Test
    public void accumulateBeepAndVibrateSwitchesDriveTheAddItemScreen() {
        openSettings(launcher());
        CheckBoxPreference accumulate = (CheckBoxPreference) fragment.findPreference("prefAccumulate");
        Preference beep = fragment.findPreference("preferences_play_beep");
        Preference vibrate = fragment.findPreference("preferences_vibrate");
        assertTrue(accumulate.isChecked() && beep.isEnabled() && vibrate.isEnabled());
        tap("prefAccumulate");
        assertFalse(prefs().getBoolean("prefAccumulate", true));
        // Turning accumulate off disables the beep and vibrate rows.
        assertFalse(beep.isEnabled() || vibrate.isEnabled());
        tap("preferences_vibrate");
        // The tap on the disabled row changed nothing, so vibrate keeps its off value; the single
        // tap once it is enabled again turns it on.
        assertFalse(prefs().getBoolean("preferences_vibrate", false));
        tap("prefAccumulate");
        assertTrue(beep.isEnabled() && vibrate.isEnabled());
        tap("preferences_play_beep");
        tap("preferences_vibrate");
        assertFalse(prefs().getBoolean("preferences_play_beep", true));
        assertTrue(prefs().getBoolean("preferences_vibrate", false));

        Batch batch = new Batch();
        batch.setName("Shelf B");
        batch.setDate("2024-01-02");
        batch.setPeriod("10:00:00");
        new BatchPresenter().saveBatch(batch);
        Inventory item = new Inventory();
        item.setBatchId(batch.getId());
        item.setBarcode("4711");
        item.setQuantity(2);
        item.setDate("2024-01-02");
        item.setTime("10:00:00");
        new InventoryPresenter().saveItem(item);

        Intent add = new Intent(app, AddBarcodeActivity.class);
        // These extras are the action type and the target batch id the add form reads when it is
        // built.
        add.putExtra("action_type", 1);
        add.putExtra("batch_id", batch.getId());
        Activity form = Robolectric.buildActivity(AddBarcodeActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edtBarcode)).setText("4711");
        form.findViewById(R.id.btnSave).performClick();
        assertTrue(form.isFinishing());
        // findItemByBarcode takes an SQL where clause, not a bare barcode.
        Inventory merged = new InventoryPresenter().findItemByBarcode(" barcode = '4711'");
        // With accumulate on, scanning 4711 again adds the default quantity to the existing row,
        // so 2 + 1 = 3 instead of a second row.
        assertEquals(3, merged.getQuantity());
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        // Vibrate is on, so the save produced a 200 ms vibration.
        assertEquals(200, vibrator.getMilliseconds());
    }

    @Test
    public void supportSendsTheHelpMail() {
        openSettings(launcher());
        tap("prefSupport");
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(app.getString(R.string.companyEmail), mail.getData().getSchemeSpecificPart());
        // The subject joins the app name and the help title with " - ".
        assertEquals(app.getString(R.string.app_name) + " - " + app.getString(R.string.titleHelp),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void buyShowsUnavailableAndTheEntryStays() {
        openSettings(launcher());
        Dialog dialog = tap("prefBuy");
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.msgIAStartFail), text(dialog, R.id.msgTitle));
        // No purchase screen starts; the dialog with the failure message is the only response.
        assertNull(shadowOf(screen).getNextStartedActivity());
        dialog.findViewById(R.id.btnOk).performClick();
        // Closing the message leaves the buy row in the settings list.
        assertNotNull(fragment.findPreference("prefBuy"));
    }

    @Test
    public void passwordMismatchSavesNothingAndEmptyPasswordEndsTheLogin() {
        openSettings(launcher());
        setPassword("abc", "abc");
        Dialog dialog = tap("prefPassword");
        // The dialog opens filled with the stored password in both fields.
        assertEquals("abc", text(dialog, R.id.etPwd1));
        assertEquals("abc", text(dialog, R.id.etPwd2));
        type(dialog, R.id.etPwd2, "abx");
        // The mismatch message updates as the second field changes, before confirm is pressed.
        assertEquals(app.getString(R.string.lbPwdFailMsg), text(dialog, R.id.lbPwdMsg));
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("abc", prefs().getString("prefPassword", null));
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("abc", prefs().getString("prefPassword", null));

        // Two empty entries match, so they are accepted and stored as an empty string, and the
        // next start then shows no login dialog.
        dialog = setPassword("", "");
        assertEquals(app.getString(R.string.lbPwdSuccMsg), text(dialog, R.id.lbPwdMsg));
        assertFalse(dialog.isShowing());
        assertEquals("", prefs().getString("prefPassword", null));
        Dialog after = exitAndRestart();
        assertFalse(after instanceof PasswordFieldDialog);
    }

    @Test
    public void firstStartTakesTheLanguageOfTheSystem() {
        String[][] cases = { { "zh", "TW", "繁體中文", "設定" }, { "fr", "CA", "Français", "Paramètres" },
                { "de", "DE", "English", "Settings" } };
        for (String[] c : cases) {
            // Clearing the preferences makes every pass a first start, and commit writes them at
            // once.
            prefs().edit().clear().commit();
            Locale.setDefault(new Locale(c[0], c[1]));
            openSettings(launcher());
            assertEquals(c[2], summary("prefLang"));
            assertEquals(c[3], screen.getTitle().toString());
        }
    }

    @Test
    public void eachLanguageShowsTheSettingsInItsOwnStrings() {
        openSettings(launcher());
        java.util.List<CharSequence[]> english = shownTexts();
        // Positions 1 and 2 are the two other languages; every recorded English text must differ
        // in each.
        for (int lang : new int[] { 1, 2 }) {
            choose("prefLang", lang);
            // Choosing a language restarts the main activity, and settings are reopened from that
            // restart intent.
            openSettings(shadowOf(screen).getNextStartedActivity());
            java.util.List<CharSequence[]> shown = shownTexts();
            for (int i = 0; i < english.size(); i++) {
                for (int j = 0; j < 2; j++) {
                    // Null entries are the value summaries that shownTexts leaves out, so they are
                    // skipped.
                    if (english.get(i)[j] != null) {
                        assertFalse(lang + ": " + shown.get(i)[j], english.get(i)[j].toString()
                                .equals(String.valueOf(shown.get(i)[j])));
                    }
                }
            }
        }
    }

    /** Title and summary of each settings row, the screen title, and the texts of two dialogs. */
    private java.util.List<CharSequence[]> shownTexts() {
        java.util.List<CharSequence[]> rows = new java.util.ArrayList<>();
        ListView list = fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Preference pref = (Preference) list.getAdapter().getItem(i);
            // These rows show stored values such as the language name, a date, a number, the email
            // address or the version, which are not translations, so their summaries are recorded
            // as null.
            boolean value = Arrays.asList("prefLang", "prefDateFormat", "prefDefaultQty", "prefDefaultEmail",
                    "prefLog").contains(pref.getKey());
            rows.add(new CharSequence[] { pref.getTitle(), value ? null : pref.getSummary() });
        }
        // The last row pairs the screen title with the message from the buy dialog.
        rows.add(new CharSequence[] { screen.getTitle(), text(tap("prefBuy"), R.id.msgTitle) });
        // Different entries keep the password dialog open with the mismatch message and save
        // nothing.
        Dialog password = setPassword("1", "2");
        rows.add(new CharSequence[] { text(password, R.id.dlgTitle), text(password, R.id.lbPwdMsg) });
        // Dismissing the dialog means nothing is left open for the next language pass.
        password.dismiss();
        return rows;
    }
}
