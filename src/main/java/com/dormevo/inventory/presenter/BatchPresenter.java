/*
 * Runs batch reads and writes through a DaoManager and its BatchDao, one DAO call per
 * TransactionBody. Inserts, deletes and reads go through execute, while updates go through
 * runInTransaction. Read methods store the DAO result in a field from inside run, then return that
 * field.
 */
package com.dormevo.inventory.presenter;

import com.dormevo.finance.library.bean.Field;
import com.dormevo.inventory.database.BatchDao;
import com.dormevo.inventory.database.DaoManager;
import com.dormevo.inventory.model.Batch;

import java.util.List;

public class BatchPresenter {

    DaoManager worker = new DaoManager();
    /**
     * Built from worker, so it must stay declared after it. Field initializers run in textual
     * order, and reversing them would call getBatchDao on null.
     */
    final BatchDao batchDao = worker.getBatchDao();
    /**
     * These fields carry results out of the anonymous bodies, which cannot assign the method's
     * local variables. Each read overwrites the value left by the previous one.
     */
    Batch batch;
    List<Batch> batches;
    List<Field> summaries;

    public void saveBatch(final Batch batch) {
        worker.execute(new DaoManager.TransactionBody(){

            @Override
            public void run() {
                batchDao.insert(batch);
            }
        });
    }

    public void updateBatch(final Batch batch) {
        worker.runInTransaction(new DaoManager.TransactionBody(){

            @Override
            public void run() {
                batchDao.update(batch);
            }
        });
    }

    public void deleteBatch(final long id) {
        worker.execute(new DaoManager.TransactionBody(){
            @Override
            public void run() {
                batchDao.delete(id);
            }
        });
    }

    public Batch findBatch(final long id) {
        worker.execute(new DaoManager.TransactionBody() {
            @Override
            public void run() {
                batch = batchDao.findById(id);
            }
        });

        return batch;
    }

    public List<Batch> searchBatches(final String predicate, final String sort){
        worker.execute(new DaoManager.TransactionBody() {
            @Override
            public void run() {
                batches = batchDao.queryBatches(predicate, sort);
            }
        });

        return batches;

    }

    public List<Field> getSummaries() {
        worker.execute(new DaoManager.TransactionBody() {
            @Override
            public void run() {
                summaries = batchDao.listSummaries();
            }
        });

        return summaries;
    }
}
