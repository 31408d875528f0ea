package com.gartelor.reslibrary;

/**
 * Holds only int constants; the private constructor blocks instantiation.
 */
public final class R$attr {
    public static final int maxDouble = 2130969526;
    public static final int minDouble = 2130969539;
    public static final int sizeRatio = 2130970050;

    private R$attr() {
    }
}
