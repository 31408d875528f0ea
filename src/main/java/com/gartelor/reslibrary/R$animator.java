package com.gartelor.reslibrary;

/**
 * Holds only int constants; the private constructor blocks instantiation.
 */
public final class R$animator {
    public static final int item_zoom_in = 2130837513;

    private R$animator() {
    }
}
