package com.dormevo.finance.library;

/**
 * Drawable ids sit in the 0x7F08 block. bgSelect is 2131230806, which is 0x7F080056.
 */
public final class DrawableIds {

    public static final int bgSelect = 2131230806;
}
