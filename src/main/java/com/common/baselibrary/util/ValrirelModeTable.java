package com.common.baselibrary.util;

/**
 * The colour tables (256 entries of R, G, B) of the pseudo-colour palettes, and the palette ids
 * the P2 SDK uses for its own colouring. The tables are gradients between a few colour stops.
 */
public class ValrirelModeTable {
    public static int PSEUDO_IRON_RED = 3;
    public static int PSEUDO_RAINBOW_1 = 4;
    public static int PSEUDO_RAINBOW_2 = 5;
    public static int PSEUDO_RAINBOW_3 = 6;
    public static int PSEUDO_RED_HOT = 7;
    public static int PSEUDO_HOT_RED = 8;

    /** White hot. */
    public static final int[][] valrirelMapTableOfBAIRE = gradient(new int[][]{{0, 0, 0}, {255, 255, 255}});
    /** Black hot. */
    public static final int[][] valrirelMapTableOfMode8 = gradient(new int[][]{{255, 255, 255}, {0, 0, 0}});
    /** Warm (iron). */
    public static final int[][] valrirelMapTableOfNUANSE = gradient(new int[][]{
            {0, 0, 20}, {90, 0, 140}, {200, 30, 80}, {250, 140, 0}, {255, 255, 200}});
    /** Hot. */
    public static final int[][] valrirelMapTableOfHUORE = gradient(new int[][]{
            {0, 0, 0}, {180, 0, 0}, {255, 120, 0}, {255, 255, 0}, {255, 255, 255}});
    /** Cold. */
    public static final int[][] valrirelMapTableOfLENGSE = gradient(new int[][]{
            {255, 255, 255}, {120, 200, 255}, {0, 80, 200}, {0, 0, 60}});
    /** Sharp (grey with a red top end). */
    public static final int[][] valrirelMapTableOfRUILI = gradient(new int[][]{
            {0, 0, 0}, {128, 128, 128}, {220, 220, 220}, {255, 0, 0}});
    /** Rainbow. */
    public static final int[][] valrirelMapTableOfCAIHONG = gradient(new int[][]{
            {0, 0, 128}, {0, 0, 255}, {0, 255, 255}, {0, 255, 0}, {255, 255, 0}, {255, 0, 0}, {255, 0, 255}});

    /** 256 entries spread evenly over the colour stops, linear between them. */
    public static int[][] gradient(int[][] stops) {
        int[][] table = new int[256][3];
        int segments = stops.length - 1;
        for (int i = 0; i < 256; i++) {
            float pos = i / 255f * segments;
            int s = Math.min(segments - 1, (int) pos);
            float f = pos - s;
            for (int c = 0; c < 3; c++) {
                table[i][c] = Math.round(stops[s][c] + (stops[s + 1][c] - stops[s][c]) * f);
            }
        }
        return table;
    }
}
