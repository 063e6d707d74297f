/*
 * Supplies this app's hooks for BackupPreferenceFragment: the database file name and path, and the
 * backup directory. It also moves settings around a backup. Before a backup, settings are saved
 * into the database through SettingsPresenter, and after a reload they are read back and restored.
 * When the database is deleted, the default shared preferences are cleared.
 */
package com.dormevo.inventory.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dormevo.finance.library.view.BackupPreferenceFragment;
import com.dormevo.inventory.database.DatabaseProvider;
import com.dormevo.inventory.presenter.SettingsPresenter;
import com.dormevo.inventory.util.StoragePaths;

/**
 * This class initializes necessary data of backup and restore feature.
 *
 */
public class InventoryAppConfig extends BackupPreferenceFragment {

    @Override
    public void prepareBackup() {
        SettingsPresenter presenter = new SettingsPresenter(activity);
        presenter.saveSettings(settings.getAllSettings());

    }

    @Override
    public void onDatabaseDeleted() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the preferences are already empty when this method
        // returns.
        editor.commit();
    }

    @Override
    public void closeDatabase() {
        DatabaseProvider.getInstance().closeAll();
    }

    @Override
    public void reloadDatabase() {
        SettingsPresenter presenter = new SettingsPresenter(activity);
        settings.restoreAll(presenter.getSettings());

    }

    @Override
    public void setupRestorePreferences() {
        dbName = "inventory.db";

    }

    @Override
    public void setupBackupPreferences() {
        dbPath = activity.getDatabasePath("inventory.db").getAbsolutePath();
    }

    @Override
    public void setupSummaries() {
        backupDir = StoragePaths.dbDir;

    }

}
