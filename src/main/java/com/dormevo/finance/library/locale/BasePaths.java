package com.dormevo.finance.library.locale;

import android.os.Environment;

/**
 * Root of the app folders: the external storage directory. Apps extend this with their folders.
 */
public class BasePaths {

    public static final String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();

}
