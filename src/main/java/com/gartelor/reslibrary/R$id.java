package com.gartelor.reslibrary;

/**
 * Holds only int constants; the private constructor blocks instantiation.
 */
public final class R$id {
    public static final int background = 2131296364;
    public static final int id_page = 2131296713;
    public static final int tvEnter = 2131297498;

    private R$id() {
    }
}
