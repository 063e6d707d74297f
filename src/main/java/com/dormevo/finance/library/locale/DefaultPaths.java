package com.dormevo.finance.library.locale;

/**
 * Folder the directory picker opens when it is given none: the storage root.
 */
public class DefaultPaths {

    public static final String DEFAULT_DIR = BasePaths.basePath;

}
