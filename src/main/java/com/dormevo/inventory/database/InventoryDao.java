/*
 * Stores scanned inventory rows, each tied to a batch by batchId and identified by SQLite rowid,
 * and reads them back as Inventory models. The predicate and sort arguments are raw SQL where and
 * order-by clauses placed into the query unchanged, and a null predicate matches every row. The
 * shared inventoryColumns projection fixes the cursor indexes that findById, list and findFirst
 * read. count and summarizeByBarcode group by barcode to work per product code rather than per
 * row.
 */
package com.dormevo.inventory.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dormevo.finance.library.db.DatabaseHolder;
import com.dormevo.finance.library.locale.DateTimeUtil;
import com.dormevo.inventory.model.Inventory;

import java.util.ArrayList;
import java.util.List;

public class InventoryDao extends DatabaseHolder {

    /**
     * The mappers read columns by index: 0 rowid, 1 batchId, 2 barcode, 3 quantity, 4 cost, 5
     * price, 6 description, 7 scandate, 8 scantime.
     */
    private static final String[] inventoryColumns = new String[]{"rowid as _id", "batchId", "barcode", "quantity", "cost", "price", "description", "scandate", "scantime"};

    public InventoryDao(SQLiteDatabase database) {
        super(database);
    }

    /**
     * All the inserts share one transaction, so the whole list is written as one commit instead of
     * one commit per insert.
     */
    public void insertAll(List<Inventory> inventoryList) {
        database.beginTransaction();
        for (Inventory inventory : inventoryList) {
            ContentValues values = new ContentValues();
            values.put("batchId", inventory.getBatchId());
            values.put("barcode", inventory.getBarcode());
            values.put("quantity", inventory.getQuantity());
            values.put("cost", inventory.getCost());
            values.put("price", inventory.getPrice());
            values.put("description", inventory.getDescription());
            values.put("scandate", inventory.getDate());
            values.put("scantime", inventory.getTime());
            database.insert("inventory", null, values);
        }
        // Marking success before endTransaction is what makes endTransaction commit rather than
        // roll back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * batchId is not written, so an update never moves a row to another batch.
     */
    public void update(Inventory inventory) {
        ContentValues values = new ContentValues();
        values.put("barcode", inventory.getBarcode());
        values.put("quantity", inventory.getQuantity());
        values.put("cost", inventory.getCost());
        values.put("price", inventory.getPrice());
        values.put("description", inventory.getDescription());
        values.put("scandate", inventory.getDate());
        values.put("scantime", inventory.getTime());
        database.update("inventory", values, "rowid=" + inventory.getId(), null);
    }

    /**
     * Changes only the quantity and the scan stamp, leaving barcode, prices and description as
     * stored.
     */
    public void updateQuantityAndScan(Inventory inventory) {
        ContentValues values = new ContentValues();
        values.put("quantity", inventory.getQuantity());
        values.put("scandate", inventory.getDate());
        values.put("scantime", inventory.getTime());
        database.update("inventory", values, "rowid=" + inventory.getId(), null);
    }

    /**
     * Counts distinct barcodes, not rows: grouping by barcode leaves one row per code, so rows
     * with barcodes A, A and B count as 2.
     */
    public int count(String predicate) {
        String[] columns = new String[]{"rowid as _id"};
        Cursor cursor = database.query(false, "inventory", columns, predicate, null, "barcode", null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Returns null when no row has this rowid.
     */
    public Inventory findById(long id) {
        Inventory inventory = null;
        Cursor cursor = database.query(false, "inventory", inventoryColumns, "rowid=" + id, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            long rowId = cursor.getLong(0);
            long batchId = cursor.getLong(1);
            String barcode = cursor.getString(2);
            int quantity = cursor.getInt(3);
            double cost = cursor.getDouble(4);
            double price = cursor.getDouble(5);
            String description = cursor.getString(6);
            String date = cursor.getString(7);
            String time = cursor.getString(8);
            inventory = new Inventory();
            inventory.setId(rowId);
            inventory.setBatchId(batchId);
            inventory.setBarcode(barcode);
            inventory.setQuantity(quantity);
            inventory.setCost(cost);
            inventory.setPrice(price);
            inventory.setDescription(description);
            inventory.setDate(date);
            inventory.setTime(time);
        }
        cursor.close();
        return inventory;
    }

    public void insert(Inventory inventory) {
        ContentValues values = new ContentValues();
        // Unlike insertAll, this runs in whatever transaction, if any, the caller has open.
        values.put("batchId", inventory.getBatchId());
        values.put("barcode", inventory.getBarcode());
        values.put("quantity", inventory.getQuantity());
        values.put("cost", inventory.getCost());
        values.put("price", inventory.getPrice());
        values.put("description", inventory.getDescription());
        values.put("scandate", inventory.getDate());
        values.put("scantime", inventory.getTime());
        database.insert("inventory", null, values);
    }

    public void delete(long inventoryId) {
        // Deleting a rowid that does not exist changes nothing.
        database.delete("inventory", "rowid = " + inventoryId, null);
    }

    public List<Inventory> list(String predicate, String sort) {
        List<Inventory> inventories = new ArrayList();
        // Rows come back in the order given by sort, or in SQLite's own order when sort is null.
        Cursor cursor = database.query(false, "inventory", inventoryColumns, predicate, null, null, null, sort, null);
        if (cursor.moveToFirst()) {
            do {
                long rowId = cursor.getLong(0);
                long batchId = cursor.getLong(1);
                String barcode = cursor.getString(2);
                int quantity = cursor.getInt(3);
                double cost = cursor.getDouble(4);
                double price = cursor.getDouble(5);
                String description = cursor.getString(6);
                String date = cursor.getString(7);
                String time = cursor.getString(8);
                Inventory inventory = new Inventory();
                inventory.setId(rowId);
                inventory.setBatchId(batchId);
                inventory.setBarcode(barcode);
                inventory.setQuantity(quantity);
                inventory.setCost(cost);
                inventory.setPrice(price);
                inventory.setDescription(description);
                inventory.setDate(date);
                inventory.setTime(time);
                inventories.add(inventory);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return inventories;
    }

    // Returns the first match with its scan date and time replaced by the current ones.
    public Inventory findFirst(String predicate) {
        Inventory inventory = null;
        // With no order-by, SQLite decides which matching row comes first.
        Cursor cursor = database.query(false, "inventory", inventoryColumns, predicate, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            inventory = new Inventory();
            inventory.setId(cursor.getLong(0));
            inventory.setBatchId(cursor.getLong(1));
            inventory.setBarcode(cursor.getString(2));
            inventory.setQuantity(cursor.getInt(3));
            inventory.setCost(cursor.getDouble(4));
            inventory.setPrice(cursor.getDouble(5));
            inventory.setDescription(cursor.getString(6));
            inventory.setDate(DateTimeUtil.getCurrentDate());
            inventory.setTime(DateTimeUtil.getCurrentTime());
        }
        cursor.close();
        return inventory;
    }

    /**
     * Returns one Inventory per barcode with quantity summed over the matching rows. For example,
     * rows A with 2 and A with 3 give one A with quantity 5. Cost, price, scan date and scan time
     * are left unset.
     */
    public List<Inventory> summarizeByBarcode(String predicate) {
        List<Inventory> inventories = new ArrayList();
        String[] columns = new String[]{"rowid as _id", "batchId", "barcode", "description", "sum(quantity)"};
        Cursor cursor = database.query(false, "inventory", columns, predicate, null, "barcode", null, null, null);
        if (cursor.moveToFirst()) {
            do {
                // rowid, batchId and description are not aggregated, so SQLite takes them from one
                // of the grouped rows.
                long rowId = cursor.getLong(0);
                long batchId = cursor.getLong(1);
                String barcode = cursor.getString(2);
                String description = cursor.getString(3);
                int quantity = cursor.getInt(4);
                Inventory inventory = new Inventory();
                inventory.setId(rowId);
                inventory.setBatchId(batchId);
                inventory.setBarcode(barcode);
                inventory.setDescription(description);
                inventory.setQuantity(quantity);
                inventories.add(inventory);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return inventories;
    }
}
