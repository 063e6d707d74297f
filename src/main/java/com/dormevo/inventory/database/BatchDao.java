/*
 * Reads and writes rows of the batch table, identified by SQLite rowid, and pairs each batch with
 * the total quantity of its inventory rows. Reads go through a left outer join of batch (alias a)
 * with inventory (alias b) on batchid, so a batch with no inventory still appears. The shared
 * batchColumns projection fixes the cursor indexes 0 to 4 that findById and queryBatches read.
 * listSummaries skips the join and returns only id and name pairs. All methods use the database
 * handed in by the constructor.
 */
package com.dormevo.inventory.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.finance.library.bean.Field;
import com.dormevo.finance.library.db.DatabaseHolder;
import com.dormevo.inventory.model.Batch;

import java.util.ArrayList;
import java.util.List;

public class BatchDao extends DatabaseHolder {

    /**
     * Cursor columns are read by index: 0 id, 1 name, 2 batchdate, 3 batchtime, 4 summed quantity.
     * For a batch with inventory rows of quantity 3 and 5, index 4 reads 8.
     */
    private static final String[] batchColumns = new String[]{"a.rowid as _id", "name", "batchdate", "batchtime", "sum(b.quantity) as count"};

    private static final String[] summaryColumns = new String[]{"rowid as _id", "name"};

    public BatchDao(SQLiteDatabase database) {
        super(database);
    }

    public void insert(Batch batch) {
        ContentValues values = new ContentValues();
        values.put("name", batch.getName());
        values.put("batchdate", batch.getDate());
        // The model's period is stored in the batchtime column.
        values.put("batchtime", batch.getPeriod());
        database.insert("batch", null, values);
    }

    public void update(Batch batch) {
        ContentValues values = new ContentValues();
        values.put("name", batch.getName());
        values.put("batchdate", batch.getDate());
        values.put("batchtime", batch.getPeriod());
        // When no row has this rowid, nothing is updated.
        database.update("batch", values, "rowid=" + batch.getId(), null);
    }

    public void delete(long batchId) {
        database.delete("batch", "rowid=" + batchId, null);
    }

    public Batch findById(long id) {
        Batch batch = new Batch();
        // sum() without a group-by makes this an aggregate query, which SQLite answers with a
        // single row. The setters below run whenever that row is present; a Batch with no fields
        // set is returned only when the cursor is empty.
        Cursor cursor = database.query(false, "batch as a left outer join inventory as b on a.rowid = b.batchid", batchColumns, "a.rowid=" + id, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            String name = cursor.getString(1);
            String batchDate = cursor.getString(2);
            String batchTime = cursor.getString(3);
            int sum = cursor.getInt(4);
            batch.setId(id);
            batch.setName(name);
            batch.setDate(batchDate);
            batch.setPeriod(batchTime);
            batch.setQuantity(sum);
        }
        cursor.close();
        return batch;
    }

    public List<Batch> queryBatches(String predicate, String sort) {
        List<Batch> batches = new ArrayList();
        // Grouping by a.rowid gives one row per batch with its summed quantity. predicate is the
        // raw where clause and sort is the raw order-by clause.
        Cursor cursor = database.query(false, "batch as a left outer join inventory as b on a.rowid = b.batchid", batchColumns, predicate, null, "a.rowid", null, sort, null);
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                // the outer join yields no batch id for empty result rows
                if (id > 0L) {
                    String name = cursor.getString(1);
                    String batchDate = cursor.getString(2);
                    String batchTime = cursor.getString(3);
                    int sum = cursor.getInt(4);
                    Batch bean = new Batch();
                    bean.setId(id);
                    bean.setName(name);
                    bean.setDate(batchDate);
                    bean.setPeriod(batchTime);
                    bean.setQuantity(sum);
                    batches.add(bean);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return batches;
    }

    public List<Field> listSummaries() {
        List<Field> batches = new ArrayList<Field>();
        Cursor cursor = database.query(false, "batch",
                summaryColumns, null, null, null,
                null, "batchdate desc, batchtime desc", null);
        if (cursor.moveToFirst()) {
            do {
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                Field bean = new Field(id, name);
                batches.add(bean);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return batches;
    }
}
