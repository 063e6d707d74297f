package com.dormevo.finance.library;

/**
 * Color ids sit in the 0x7F06 block. For example, bgCurrent is 2131099678, which is 0x7F06001E.
 */
public final class ColorRes {

    public static final int bgCurrent = 2131099678;
    public static final int bgNotCurrentMonth = 2131099679;
    public static final int fontColorCurr = 2131099699;
    public static final int fontColorGray = 2131099700;
    public static final int fontColorGreen = 2131099701;
    public static final int fontColorNotCurr = 2131099702;
    public static final int fontColorRed = 2131099703;
}
