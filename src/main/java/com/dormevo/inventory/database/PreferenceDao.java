/*
 * Persists key/value settings in the PREFERENCE table, where each row also carries a type string.
 * loadAll reads them back as a map from key to a two-element array of value and type.
 */
package com.dormevo.inventory.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.finance.library.db.DatabaseHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PreferenceDao extends DatabaseHolder {
    private static final String TABLE_NAME = "PREFERENCE";
    private static final String[] preferenceColumns = new String[]{"keyName", "keyValue", "type"};

    public PreferenceDao(SQLiteDatabase database) {
        super(database);
    }

    public void deleteAll() {
        database.delete(TABLE_NAME, null, null);
    }

    public Map<String, String[]> loadAll() {
        Map<String, String[]> prefMap = new HashMap();
        Cursor cursor = database.query(false, TABLE_NAME, preferenceColumns, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                String key = cursor.getString(0);
                String value = cursor.getString(1);
                String type = cursor.getString(2);
                // If several rows share a keyName, the one read last wins.
                prefMap.put(key, new String[]{value, type});
            } while (cursor.moveToNext());
        }
        cursor.close();
        return prefMap;
    }

    // Each map value holds {value, type}.
    public void saveAll(Map<String, String[]> prefMap) {
        Iterator<Map.Entry<String, String[]>> it = prefMap.entrySet().iterator();
        // One ContentValues is reused and cleared for each entry, so no column carries over from
        // the previous key.
        ContentValues cv = new ContentValues();
        while (it.hasNext()) {
            Map.Entry<String, String[]> entry = it.next();
            String[] value = entry.getValue();
            cv.clear();
            cv.put("keyName", entry.getKey());
            cv.put("keyValue", value[0]);
            cv.put("type", value[1]);
            // Rows are only added, never replaced, so saving over existing settings needs
            // deleteAll first to keep one row per key.
            database.insert(TABLE_NAME, null, cv);
        }
    }
}
