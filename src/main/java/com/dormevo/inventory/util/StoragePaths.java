package com.dormevo.inventory.util;

import com.dormevo.finance.library.locale.BasePaths;

/**
 * The storage paths of the app and its database files.
 *
 */
public class StoragePaths extends BasePaths {

    public static final String inventoryDir = basePath + "/DormevoInventory";
    public static final String dbDir = basePath + "/DormevoInventory/db";

}
