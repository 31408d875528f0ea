package com.gartelor.reslibrary;

/**
 * Holds only int constants; the private constructor blocks instantiation.
 */
public final class R$array {
    public static final int color_array = 2130903040;
    public static final int select_items = 2130903044;

    private R$array() {
    }
}
