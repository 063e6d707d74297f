/*
 * Four named integer constants with consecutive values, 2132017152 to 2132017155, copied at
 * compile time into their readers.
 */
package com.dormevo.finance.library;

public final class XmlResourceIds {

    public static final int file_provider_paths = 2132017152;
    public static final int network_security_config = 2132017153;
    public static final int preference_data = 2132017154;
    public static final int preference_setting = 2132017155;
}
