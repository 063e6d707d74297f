package com.dormevo.finance.library;

/**
 * Anim ids sit in the 0x7F02 block, as aapt keeps 0x7F01 for attr. For example, slide_left_in is
 * 2130837516, which is 0x7F02000C.
 */
public final class AnimRes {

    public static final int slide_left_in = 2130837516;
    public static final int slide_left_out = 2130837517;
    public static final int slide_right_in = 2130837518;
    public static final int slide_right_out = 2130837519;
}
