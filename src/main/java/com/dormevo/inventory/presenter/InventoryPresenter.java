/*
 * Runs inventory entry reads and writes through a DaoManager and its InventoryDao, one DAO call
 * per TransactionBody. Inserts, deletes, lookups, counts and searches use execute, while
 * updateItem and updateQuantityAndScan use runInTransaction. Read methods pass their result out
 * through the item, items and count fields, and later reads overwrite them.
 */
package com.dormevo.inventory.presenter;

import com.dormevo.inventory.database.DaoManager;
import com.dormevo.inventory.database.InventoryDao;
import com.dormevo.inventory.model.Inventory;

import java.util.List;

public class InventoryPresenter {

    DaoManager worker = new DaoManager();
    /**
     * Built from worker, so it has to stay declared after worker.
     */
    final InventoryDao inventoryDao = worker.getInventoryDao();
    Inventory item;
    List<Inventory> items;
    /**
     * Starts at zero and keeps the last count between calls.
     */
    int count=0;

    public void saveItems(final List<Inventory> inventories) {
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                inventoryDao.insertAll(inventories);
            }
        });
    }

    public void updateItem(final Inventory item) {
        worker.runInTransaction(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                inventoryDao.update(item);
            }
        });
    }

    public void updateQuantityAndScan(final Inventory item) {
        worker.runInTransaction(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                inventoryDao.updateQuantityAndScan(item);
            }
        });
    }

    public void saveItem(final Inventory item) {
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                inventoryDao.insert(item);
            }
        });
    }

    /**
     * findItem and findItemByBarcode both write the item field, so each returns the entry its own
     * run stored there.
     */
    public Inventory findItem(final long id) {
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                item = inventoryDao.findById(id);
            }
        });

        return item;
    }

    /**
     * The predicate string goes to the DAO count unchanged, and the shared count field is
     * returned.
     */
    public int countByBarcode(final String predicate) {
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                count = inventoryDao.count(predicate);
            }
        });

        return count;
    }

    /**
     * Takes an entry's id and deletes that one entry through the DAO delete.
     */
    public void deleteItem(final long inventoryId){
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                inventoryDao.delete(inventoryId);
            }
        });

    }

    /**
     * predicate and sort pass through unchanged; the list returned is the one the DAO built, held
     * in the shared items field.
     */
    public List<Inventory> searchItems(final String predicate, final String sort){
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                items = inventoryDao.list(predicate, sort);
            }
        });

        return items;
    }

    /**
     * Unlike findItems, this returns a single entry: the DAO's first match for the predicate.
     */
    public Inventory findItemByBarcode(final String predicate) {
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                item = inventoryDao.findFirst(predicate);
            }
        });

        return item;
    }

    /**
     * Entries matching the where clause are returned grouped per barcode rather than one per scan.
     */
    public List<Inventory> findItems(final String predicate){
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                items = inventoryDao.summarizeByBarcode(predicate);
            }
        });

        return items;
    }
}
