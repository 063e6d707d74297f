package com.dormevo.inventory;

import android.app.Application;
import android.support.v4.content.FileProvider;

import com.dormevo.inventory.database.DatabaseProvider;
import com.dormevo.inventory.model.Batch;
import com.dormevo.inventory.model.Inventory;
import com.dormevo.inventory.presenter.BatchPresenter;
import com.dormevo.inventory.presenter.InventoryPresenter;
import com.dormevo.inventory.util.StoragePaths;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Puts the process-wide state that outlives one Robolectric test back in step with the test's new
 * Application, as a fresh process would have it, and stores the batches the list tests start from.
 */
final class TestProcess {

    private TestProcess() {
    }

    /** DatabaseProvider keeps the first context it is given: it is set up again for app. */
    static void newDatabase(Application app) throws Exception {
        Field instance = DatabaseProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        DatabaseProvider.init(app);
    }

    /** A batch, then its items as barcode, quantity pairs scanned at the batch's date and time. */
    static long batch(String name, String date, String time, Object... items) {
        Batch b = new Batch();
        b.setName(name);
        b.setDate(date);
        b.setPeriod(time);
        new BatchPresenter().saveBatch(b);
        long id = new BatchPresenter().searchBatches(null, " a.rowid desc").get(0).getId();
        for (int i = 0; i < items.length; i += 2) {
            Inventory item = new Inventory();
            item.setBatchId(id);
            item.setBarcode((String) items[i]);
            item.setQuantity((Integer) items[i + 1]);
            item.setDate(date);
            item.setTime(time);
            new InventoryPresenter().saveItem(item);
        }
        return id;
    }

    /**
     * StoragePaths is fixed when first loaded in the JVM: this test's external storage is put at
     * the same place, and FileProvider forgets the roots it cached for an earlier one.
     */
    static void storageAtStoragePaths() throws Exception {
        File base = new File(StoragePaths.basePath);
        base.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(base.toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
