/*
 * Base for data screens: it runs BaseActivity setup, then sets the data title.
 */
package com.dormevo.finance.library;

import android.os.Bundle;

public abstract class BaseDataActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(StringResourceIds.titleData);
    }
}
