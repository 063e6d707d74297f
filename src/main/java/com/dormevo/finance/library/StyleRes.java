package com.dormevo.finance.library;

/**
 * Style ids sit in the 0x7F12 block. ProgressTheme is 2131886251, which is 0x7F1200AB.
 */
public final class StyleRes {

    public static final int ProgressTheme = 2131886251;
}
