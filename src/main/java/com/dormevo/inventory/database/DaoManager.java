/*
 * Hands out one lazily created instance of each DAO, all sharing one database that is opened
 * through DatabaseProvider on first use. Runs caller code either plainly or inside a transaction.
 * runInTransaction routes through execute, so onFinished runs after the transaction has ended,
 * whether it committed or rolled back.
 */
package com.dormevo.inventory.database;

import android.database.sqlite.SQLiteDatabase;

public class DaoManager {
    private SQLiteDatabase database;
    private BatchDao batchDao;
    private InventoryDao inventoryDao;
    private PreferenceDao preferenceDao;

    public void runInTransaction(final TransactionBody body) {
        execute(new TransactionBody() {
            @Override
            public void run() {
                doInTransaction(body);
            }

        });
    }

    /**
     * Only the first call opens the database, so each manager adds one to DatabaseProvider's open
     * count.
     */
    protected SQLiteDatabase getDatabase() {
        if (database == null) {
            database = DatabaseProvider.getInstance().open();
        }
        return database;
    }

    public InventoryDao getInventoryDao() {
        if (inventoryDao == null) {
            inventoryDao = new InventoryDao(getDatabase());
        }
        return inventoryDao;
    }

    public PreferenceDao getPreferenceDao() {
        if (preferenceDao == null) {
            preferenceDao = new PreferenceDao(getDatabase());
        }
        return preferenceDao;
    }

    public void execute(TransactionBody body) {
        try {
            body.run();
        } finally {
            onFinished();
        }
    }

    public BatchDao getBatchDao() {
        if (batchDao == null) {
            batchDao = new BatchDao(getDatabase());
        }
        return batchDao;
    }

    private void doInTransaction(TransactionBody body) {
        try {
            // getDatabase() opens the database when no dao getter has done so yet.
            getDatabase().beginTransaction();
            body.run();
            // This line is skipped when body.run throws, so endTransaction then rolls back instead
            // of committing.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Called after every execute; does nothing by default.
    public void onFinished() {

    }

    public interface TransactionBody {
        void run();
    }
}
