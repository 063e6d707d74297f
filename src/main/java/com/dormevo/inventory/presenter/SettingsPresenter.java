/*
 * Saves and loads app settings, a map from key to string array, through a DaoManager and its
 * PreferenceDao.
 */
package com.dormevo.inventory.presenter;

import android.content.Context;

import com.dormevo.inventory.database.DaoManager;
import com.dormevo.inventory.database.PreferenceDao;

import java.util.Map;

public class SettingsPresenter {

    private DaoManager worker = new DaoManager();
    final PreferenceDao settingsDao = worker.getPreferenceDao();
    private Map<String, String[]> settings;

    public SettingsPresenter(Context context) {

    }

    public void saveSettings(final Map<String, String[]> newSettings){
        worker.runInTransaction(new DaoManager.TransactionBody(){

            @Override
            public void run() {
                // Both calls run in this order inside one body, so newSettings is written after
                // the old entries are removed instead of being added to them.
                settingsDao.deleteAll();
                settingsDao.saveAll(newSettings);
            }
        });
    }

    public Map<String, String[]> getSettings(){
        worker.execute(new DaoManager.TransactionBody(){

            @Override
            public void run() {
                // The loaded map is kept in the settings field and returned after execute.
                settings = settingsDao.loadAll();
            }
        });

        return settings;
    }
}
