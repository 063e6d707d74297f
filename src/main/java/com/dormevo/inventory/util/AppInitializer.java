/*
 * Building one creates a BatchPresenter that is not kept; the context is not used.
 */
package com.dormevo.inventory.util;

import android.content.Context;

import com.dormevo.inventory.presenter.BatchPresenter;

public class AppInitializer {


    public AppInitializer(Context context) {
        BatchPresenter batchPresenter = new BatchPresenter();
    }

}
