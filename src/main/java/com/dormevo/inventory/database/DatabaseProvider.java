/*
 * Keeps one process-wide SQLite database for the app, created and versioned by a nested
 * SQLiteOpenHelper, and shares it between callers by reference counting. init must run before
 * getInstance, which throws otherwise. open hands the first caller a freshly opened writable
 * database and later callers the same one, and release closes it when the last holder lets go.
 * closeAll closes it regardless of how many holders remain.
 */
package com.dormevo.inventory.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseProvider {
    private static DatabaseProvider instance;
    private static InventoryOpenHelper helper;
    private SQLiteDatabase database;
    // number of callers currently holding the shared database open
    private int openCount;

    private DatabaseProvider(Context context) {
        helper = new InventoryOpenHelper(context);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DatabaseProvider(context);
        }
    }

    public static synchronized DatabaseProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseProvider.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public synchronized void closeAll() {
        openCount = 0;
        database.close();
    }

    public synchronized SQLiteDatabase open() {
        openCount++;
        // Only the step from zero to one opens the database; for example, three opens followed by
        // three releases open and close it once.
        if (openCount == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void release() {
        openCount--;
        if (openCount == 0) {
            database.close();
        }
    }

    private class InventoryOpenHelper extends SQLiteOpenHelper {
        private InventoryOpenHelper(Context context) {
            // Version 3 is the current schema; a lower stored version triggers onUpgrade.
            super(context, "inventory.db", null, 3);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // The steps are cumulative: a version 1 database gets both migrations, while a version
            // 2 database gets only migrateTo3.
            if (oldVersion < 2) {
                migrateTo2(database);
            }
            if (oldVersion < 3) {
                migrateTo3(database);
            }
        }

        private void migrateTo2(SQLiteDatabase database) {
            String v2alterTable = "alter table inventory add column ";
            database.execSQL(v2alterTable + "cost float");
            database.execSQL(v2alterTable + "price float");
        }

        private void migrateTo3(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE PREFERENCE (id integer primary key, keyName text, keyValue text, type text)");
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL("CREATE TABLE batch (  name text, batchdate text, batchtime text)");
            database.execSQL("CREATE TABLE inventory ( batchId integer, barcode text, quantity integer, cost float, price float, description text, scandate text, scantime text)");
            database.execSQL("CREATE TABLE PREFERENCE (id integer primary key, keyName text, keyValue text, type text)");
        }

        /**
         * The empty override stops SQLiteOpenHelper from throwing when the stored version is
         * newer, and it leaves the schema as it is.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion,
                                int newVersion) {
        }
    }
}
