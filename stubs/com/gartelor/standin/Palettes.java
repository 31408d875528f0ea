/*
 * Stand-in helper (no counterpart in the maker's SDK): which colour table each palette uses. The
 * seven tables the app names live in ValrirelModeTable; the others are made here the same way,
 * as gradients between a few colour stops.
 */
package com.gartelor.standin;

import com.common.baselibrary.util.ValrirelModeTable;
import com.gartelor.commonlibrary.util.ValrirelType;

public final class Palettes {
    private static final int[][] IRON = ValrirelModeTable.gradient(new int[][]{
            {0, 0, 0}, {40, 0, 120}, {160, 0, 160}, {230, 80, 0}, {255, 200, 0}, {255, 255, 255}});
    private static final int[][] LAVA = ValrirelModeTable.gradient(new int[][]{
            {0, 0, 0}, {0, 60, 90}, {120, 0, 60}, {240, 60, 0}, {255, 230, 120}});
    private static final int[][] GREEN = ValrirelModeTable.gradient(new int[][]{{0, 0, 0}, {0, 255, 0}});
    private static final int[][] SEPIA = ValrirelModeTable.gradient(new int[][]{{30, 15, 0}, {255, 230, 180}});
    private static final int[][] MEDICAL = ValrirelModeTable.gradient(new int[][]{
            {0, 0, 80}, {0, 160, 255}, {0, 255, 80}, {255, 255, 0}, {255, 0, 0}});

    private Palettes() {
    }

    public static int[][] of(ValrirelType type) {
        if (type == null) return ValrirelModeTable.valrirelMapTableOfBAIRE;
        switch (type) {
            case YP0200: return ValrirelModeTable.valrirelMapTableOfMode8;
            case YP0301: return ValrirelModeTable.valrirelMapTableOfNUANSE;
            case YP0400: return ValrirelModeTable.valrirelMapTableOfHUORE;
            case YP0500: return ValrirelModeTable.valrirelMapTableOfLENGSE;
            case YP0501: return ValrirelModeTable.valrirelMapTableOfRUILI;
            case YP0502: return ValrirelModeTable.valrirelMapTableOfCAIHONG;
            case YP0700: return IRON;
            case YP0800: return LAVA;
            case YP1100: return GREEN;
            case YP1200: return SEPIA;
            case YP1400: return MEDICAL;
            default: return ValrirelModeTable.valrirelMapTableOfBAIRE;
        }
    }

    /** The palette named name, else the one at index in the enum, else white hot. */
    public static ValrirelType typeOf(String name, int index) {
        if (name != null) {
            for (ValrirelType t : ValrirelType.values()) {
                if (t.getValue().equals(name)) return t;
            }
        }
        ValrirelType[] all = ValrirelType.values();
        return index >= 0 && index < all.length ? all[index] : ValrirelType.YP0100;
    }
}
