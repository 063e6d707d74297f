/*
 * Runs the data settings screen. onPreferenceClick routes clicks on the backup, e-mail, restore,
 * delete-all and sign-in preferences, and sends the first three through runPendingAction, which
 * checks the external-storage write permission first. A backup copies the file at dbPath to
 * backupPath, then either reports the result or hands the copy to Google Drive or e-mail. A
 * restore copies a listed backup, a picked document or the URI the activity was opened with over
 * dbPath. Subclasses own the database: they fill in the paths in the setup methods and close,
 * prepare, reload or reset it around each copy, while the choice field decides whether success
 * messages appear.
 */
package com.dormevo.finance.library.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.dormevo.finance.library.ArrayIds;
import com.dormevo.finance.library.SigninGoogle;
import com.dormevo.finance.library.StringResourceIds;
import com.dormevo.finance.library.XmlResourceIds;
import com.dormevo.finance.library.locale.EmailHelper;
import com.dormevo.finance.library.locale.FileUtil;
import com.dormevo.finance.library.locale.PreferenceStore;
import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Abstract preference fragment for backing up, restoring and deleting the database.
 */
public abstract class BackupPreferenceFragment extends
        PreferenceFragment implements Preference.OnPreferenceClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Host activity captured in onAttach. It is the Context for dialogs, permission checks, the
     * content resolver and FileProvider.
     */
    protected Activity activity;
    public PreferenceStore settings;
    public Preference restorePreference;
    public Preference backupPreference;
    public Preference deleteAllPreference;
    public Preference signinPreference;
    public Preference emailPreference;
    public Resources resources;
    /**
     * Subclasses set these three paths during the setup methods, and onCreate reads backupDir and
     * dbName right after those calls to build backupPath.
     */
    public String backupDir;
    public String dbName;
    public String dbPath;
    /**
     * Built as backupDir + "/" + backupFileName. It is the one file that each backup overwrites
     * and that sharing and e-mailing send.
     */
    private String backupPath;
    private String backupFileName;
    private EmailHelper sharer;
    /**
     * The last location picked in the backup or restore dialog: 0 for the device folder, 1 for
     * Google Drive. It starts at 0, and backupDatabase, restoreFromUri and restoreFromFile show
     * their success dialog only while it is 0.
     */
    private int choice;

    // Current action that need to run after WRITE permission granted.
    private Preference pendingPreference;

    /**
     * setup database backup preferences.
     */
    public abstract void setupBackupPreferences();

    /**
     * setup database restore preferences.
     */
    public abstract void setupRestorePreferences();

    /**
     * setup database preferences summary.
     */
    public abstract void setupSummaries();

    /**
     * close the open database before its file is copied, replaced or deleted.
     */
    public abstract void closeDatabase();

    /**
     * after restore database, when need to reload new database.
     */
    public abstract void reloadDatabase();

    /**
     * prepare data before backup database.
     */
    public abstract void prepareBackup();

    /**
     * When delete All action, may need reset some data or close activity.
     */
    public abstract void onDatabaseDeleted();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because onAttach runs before onCreate, which builds EmailHelper and
        // PreferenceStore from this activity.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference keys looked up below must exist in this XML; findPreference returns null
        // for an unknown key, and the following setOnPreferenceClickListener call would then
        // throw.
        addPreferencesFromResource(XmlResourceIds.preference_data);
        resources = getResources();
        sharer = new EmailHelper(activity);
        settings = new PreferenceStore(activity);

        // Setup each preference, attach click listener, set summary
        backupPreference = findPreference("prefBackup");
        backupPreference.setOnPreferenceClickListener(this);

        restorePreference = findPreference("prefRestore");
        restorePreference.setOnPreferenceClickListener(this);

        deleteAllPreference = findPreference("prefDeleteAll");
        deleteAllPreference.setOnPreferenceClickListener(this);

        emailPreference = findPreference("prefEmailDb");
        CheckBoxPreference enableAutoBackupPreference = (CheckBoxPreference) findPreference("prefAutoBackup");

        emailPreference.setOnPreferenceClickListener(this);
        signinPreference = findPreference("prefSignin");
        signinPreference.setOnPreferenceClickListener(this);
        // These subclass hooks run after the listeners are attached and must assign dbName, dbPath
        // and backupDir, because the next two lines read them; a null there ends up as the text
        // "null" inside the paths.
        setupBackupPreferences();
        setupRestorePreferences();
        setupSummaries();

        // Example: with dbName "data.db" and backupDir "/sdcard/backup", backupPath becomes
        // "/sdcard/backup/<prefix>_data.db", where the prefix comes from FileUtil.
        backupFileName = FileUtil.getBackupFilePrefix() + "_" + dbName;
        backupPath = backupDir + "/" + backupFileName;

        // a database file opened with this activity is offered for restore
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
            confirmDialog.setTitle(StringResourceIds.msgRestoreConfirm);
            confirmDialog.setResultListener(new BaseDialog.OnDialogResultListener() {
                @Override
                public void onResult(Object result) {
                    // This runs while choice still holds its initial 0, so restoreFromUri shows
                    // its success message.
                    restoreFromUri(uri);
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so preference changes are observed only while
        // the screen is in the foreground.
        this.getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Backup, e-mail and restore all need storage write access, so they are recorded in
        // pendingPreference and run through runPendingAction; delete-all and sign-in act at once.
        if (preference == backupPreference) {
            pendingPreference = backupPreference;
            runPendingAction();
        } else if (preference == emailPreference) {
            pendingPreference = emailPreference;
            runPendingAction();
        } else if (preference == restorePreference) {
            pendingPreference = restorePreference;
            runPendingAction();

        } else if (preference == deleteAllPreference) {
            confirmDeleteAll();
        } else if (preference == signinPreference) {
            Intent signinIntent = new Intent();
            signinIntent.setClass(activity, SigninGoogle.class);
            startActivity(signinIntent);
        }
        // Every click is reported as handled, including clicks on preferences not matched above.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set up a listener whenever a key changes
        this.getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only turning auto backup on has an effect. Without write permission it requests the
        // permission with code 201; with permission it creates the backup folder in advance.
        if ("prefAutoBackup".equals(key)) {
            if (settings.isAutoBackup()) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 201);
                } else {
                    // make sure backup folder exist
                    File directory = new File(backupDir);
                    directory.mkdirs();
                }
            }
        }
    }

    /**
     * Request WRITE permission if missing, otherwise execute pending action.
     */
    public void runPendingAction() {
        // Without permission nothing runs now and pendingPreference stays set, so a later call to
        // this method runs the same action; code 200 identifies this request.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        } else {
            // make sure backup folder exist
            File directory = new File(backupDir);
            directory.mkdirs();

            // execute pending action
            if (pendingPreference == backupPreference) {
                showBackupDialog();

            } else if (pendingPreference == emailPreference) {
                emailBackup();

            } else if (pendingPreference == restorePreference) {
                restoreDatabase();

            }
        }
    }

    /**
     * show options to user whether to save database to SD, or to Google Drive.
     */
    private void showBackupDialog() {
        File f = new File(dbPath);
        // When the database file does not exist yet there is nothing to back up, so a no-record
        // message replaces the location choice.
        if (f.exists()) {
            String[] items = resources.getStringArray(ArrayIds.menuLocation);
            // The values follow the menuLocation entries in order: 0 saves to the backup folder, 1
            // shares to Google Drive.
            int[] actionValues = new int[]{0, 1};
            ActionListDialog actionDialog = new ActionListDialog(activity, null, items, actionValues);
            actionDialog.setTitle(StringResourceIds.dbBackupChoose);
            actionDialog.setResultListener(new BaseDialog.OnDialogResultListener() {
                @Override
                public void onResult(Object result) {
                    // Stored in the field before backing up, because backupDatabase reads it to
                    // decide whether to show its own success dialog.
                    choice = (Integer) result;
                    if (choice == 0) {
                        backupDatabase();
                    } else if (choice == 1) {
                        // save file to google drive
                        shareBackup();
                    }
                }
            });
            actionDialog.show();
        } else {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setMessage(resources.getString(StringResourceIds.noRecordMsg));
            messageDialog.show();
        }
    }

    private void shareBackup() {
        // With choice 1, backupDatabase writes the copy without a message. Sharing goes ahead only
        // when a file exists at backupPath afterwards.
        backupDatabase();
        if (!FileUtil.fileExists(backupPath)) {
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // Restricting the intent to the Google Drive package means the chooser offers only that
        // app.
        shareIntent.setPackage("com.google.android.apps.docs");
        shareIntent.setType("application/db");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, backupFileName);

        // The file is exposed as a content URI through the app's FileProvider, whose authority is
        // the package name plus ".provider".
        Uri path = FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".provider",
                new File(backupPath));

        shareIntent.putExtra(Intent.EXTRA_STREAM, path);
        startActivity(Intent.createChooser(shareIntent,
                getString(StringResourceIds.dbUploadChooseGoogle)));
    }

    private void backupDatabase() {
        try {
            // The copy proceeds only when the external storage root is writable; otherwise the
            // fail message names the intended backupPath.
            if (Environment.getExternalStorageDirectory().canWrite()) {
                // Order matters: the subclass first prepares its data, then closes the database,
                // so the file is not being written while it is copied.
                prepareBackup();
                closeDatabase();
                FileUtil.copyFile(dbPath, backupPath);
                FileUtil.pruneFolder(backupDir, 3);
                // Skipped for choice 1, where shareBackup opens the Drive chooser instead of
                // showing a message.
                if (choice == 0) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    String msg = resources
                            .getString(StringResourceIds.dbBackupSuccessMsg);
                    messageDialog.setMessage(String.format(msg, backupPath));
                    messageDialog.show();
                }
            } else {
                MessageDialog messageDialog = new MessageDialog(activity);
                String msg = resources.getString(StringResourceIds.dbBackupFailMsg);
                messageDialog.setMessage(String.format(msg, backupPath));
                messageDialog.show();
            }
        } catch (Exception e) {
            com.microsoft.appcenter.crashes.Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * When user choose to delete All data.
     */
    private void confirmDeleteAll() {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle(StringResourceIds.prefDeleteAllSummary);
        confirmDialog.setResultListener(new BaseDialog.OnDialogResultListener() {

            @Override
            public void onResult(Object result) {
                // The database is closed before Context.deleteDatabase removes its file.
                // onDatabaseDeleted runs only when the deletion returned true.
                closeDatabase();
                if (activity.deleteDatabase(dbName)) {
                    onDatabaseDeleted();
                    // successfully deleted
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setMessageResId(StringResourceIds.dbDeleteAllSuccessMsg);
                    messageDialog.show();
                } else {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setMessageResId(StringResourceIds.dbDeleteAllFailMsg);
                    messageDialog.show();
                }

            }
        });
        confirmDialog.show();

    }

    private void emailBackup() {
        try {
            if (Environment.getExternalStorageDirectory().canWrite()) {
                prepareBackup();
                closeDatabase();
                // Writes the same backup file as backupDatabase, without pruning or a message,
                // then passes its content URI and the stored default address to EmailHelper.
                FileUtil.copyFile(dbPath, backupPath);
                Uri path = FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".provider",
                        new File(backupPath));

                sharer.sendEmail(settings.getDefaultEmail(), path);
            } else {
                MessageDialog messageDialog = new MessageDialog(activity);
                String msg = resources.getString(StringResourceIds.dbBackupFailMsg);
                messageDialog.setMessage(String.format(msg, backupPath));
                messageDialog.show();
            }
        } catch (Exception e) {
            com.microsoft.appcenter.crashes.Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    private void restoreDatabase() {
        final String[] items = resources.getStringArray(ArrayIds.menuLocation);
        int[] actionValues = new int[]{0, 1};
        ActionListDialog actionDialog = new ActionListDialog(activity, null, items, actionValues);
        actionDialog.setTitle(StringResourceIds.dbRestoreChoose);
        actionDialog.setResultListener(new BaseDialog.OnDialogResultListener() {
            @Override
            public void onResult(Object result) {
                // Kept in the field, because restoreFromFile and the confirm listener below read
                // it later.
                choice = (Integer) result;
                if (choice == 0) {
                    // Lists the backup folder. The file dialog returns an index into this same
                    // array, and the listener turns it back into a full path.
                    final String[] fileNames = FileUtil.listFileNames(backupDir);

                    DatabaseFileDialog dialog = new DatabaseFileDialog(activity, fileNames,
                            fileNames.length - 1, 1, 2);
                    dialog.setTitle(StringResourceIds.msgRestoreSdConfirm);
                    dialog.setResultListener(new BaseDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(Object object) {
                            int index = (Integer) object;
                            String path = backupDir + "/" + fileNames[index];
                            restoreFromFile(path);
                        }
                    });
                    dialog.show();

                } else {
                    final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
                    confirmDialog.setTitle(StringResourceIds.msgRestoreConfirm);
                    confirmDialog.setResultListener(new BaseDialog.OnDialogResultListener() {
                        @Override
                        public void onResult(Object object) {
                            // Only choice 1 reaches the system file picker when confirmed.
                            if (choice == 1) {
                                pickFileToRestore();

                            }
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
        actionDialog.show();

    }

    private void pickFileToRestore() {
        Intent intent = new Intent();
        intent.setType("application/db");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 ties the picked document to the first branch of onActivityResult.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Code 1 is the document picked in pickFileToRestore. Code 2 carries a file path in the
        // "chooseDirectory" extra.
        if (reqCode == 1 && resultCode == Activity.RESULT_OK) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // The database is closed before its file is overwritten; the picked stream then
                // replaces dbPath and reloadDatabase reopens it.
                closeDatabase();
                input = activity.getContentResolver().openInputStream(data.getData());
                output = new FileOutputStream(dbPath);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the copy. Each pass writes only the
                // number of bytes actually read, so a short last chunk is not padded.
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);
                }
                output.flush();
                reloadDatabase();
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.setMessageResId(StringResourceIds.dbRestoreSuccessMsg);
                messageDialog.show();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                MessageDialog messageDialog = new MessageDialog(activity);
                // FileNotFoundException is caught before IOException because it is a subclass of
                // it; here the message adds the URI's path.
                messageDialog.setMessage(getString(StringResourceIds.msgFileNotFound) + " " + data.getData().getPath());
                messageDialog.show();
            } catch (IOException e) {
                e.printStackTrace();
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.setMessageResId(StringResourceIds.dbRestoreFailMsg);
                messageDialog.show();
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (reqCode == 2 && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            String path = (String) extras.get("chooseDirectory");
            // Takes the text after the last dot, so "/backups/a.db" gives "db". With no dot,
            // lastIndexOf returns -1 and the whole path is compared.
            String postfix = path.substring(path.lastIndexOf(".") + 1, path.length());
            if (postfix.equals("db")) {
                restoreFromFile(path);
            } else {
                Toast.makeText(activity, StringResourceIds.errorImportDBFile, Toast.LENGTH_LONG).show();
            }

        }

        // The superclass call runs for every request code, after any handling above.
        super.onActivityResult(reqCode, resultCode, data);
    }

    private void restoreFromUri(Uri uri) {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = activity.getContentResolver().openInputStream(uri);
            // openInputStream may return null. That case is turned into FileNotFoundException so
            // it reaches the not-found message rather than the generic failure.
            if (input == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // Closing happens only after the source has opened, so an unreadable URI leaves the
            // current database open.
            closeDatabase();
            output = new FileOutputStream(dbPath);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            reloadDatabase();
            if (choice == 0) {
                MessageDialog messageDialog = new MessageDialog(activity);
                messageDialog.setMessageResId(StringResourceIds.dbRestoreSuccessMsg);
                messageDialog.show();
            }
        } catch (FileNotFoundException e) {
            MessageDialog messageDialog = new MessageDialog(activity);
            String msg = getString(StringResourceIds.msgFileNotFound) + " " + uri.getPath();
            messageDialog.setMessage(msg);
            messageDialog.show();
        } catch (Exception e) {
            com.microsoft.appcenter.crashes.Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setMessageResId(StringResourceIds.dbRestoreFailMsg);
            messageDialog.show();
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void restoreFromFile(String path) {
        try {
            // A missing file only produces a message and leaves the open database untouched.
            if (FileUtil.fileExists(path)) {
                closeDatabase();
                // try-with-resources closes both streams, output before input, before
                // reloadDatabase reopens the restored file.
                try (InputStream myInput = new FileInputStream(path);
                        OutputStream myOutput = new FileOutputStream(dbPath)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                }
                reloadDatabase();
                if (choice == 0) {
                    MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setMessageResId(StringResourceIds.dbRestoreSuccessMsg);
                    messageDialog.show();
                }

            } else {
                MessageDialog messageDialog = new MessageDialog(activity);
                String msg = getString(StringResourceIds.msgFileNotFound) + " " + path;
                messageDialog.setMessage(msg);
                messageDialog.show();
            }

        } catch (Exception e) {
            com.microsoft.appcenter.crashes.Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setMessageResId(StringResourceIds.dbRestoreFailMsg);
            messageDialog.show();
        }
    }
}
