/*
 * Stand-in for the maker's common library colour mapping (com.gartelor.commonlibrary.util.ColorMappingUtil):
 * turns an 8-bit grey image into RGBA with a palette, and hands out the palette chosen for the
 * colour bar as a 256 x RGB table.
 */
package com.gartelor.commonlibrary.util;

import android.content.Context;

import com.gartelor.standin.Palettes;

public class ColorMappingUtil {
    private static volatile ValrirelType tableType = ValrirelType.YP0100;

    /** Nothing to load: the palettes are built in. */
    public static void initColorMapping(Context context) {
    }

    /** out[4i..4i+3] = R, G, B, 0xFF of gray[i] in the palette, for the first pixels pixels. */
    public static void colorMappingStandAlone(ValrirelType type, int pixels, byte[] gray, byte[] out) {
        int[][] table = Palettes.of(type);
        int n = Math.min(pixels, Math.min(gray.length, out.length / 4));
        for (int i = 0; i < n; i++) {
            int[] rgb = table[gray[i] & 0xFF];
            out[4 * i] = (byte) rgb[0];
            out[4 * i + 1] = (byte) rgb[1];
            out[4 * i + 2] = (byte) rgb[2];
            out[4 * i + 3] = (byte) 0xFF;
        }
    }

    /** Chooses the palette getColorMappingRGBATable gives, by its stored name. */
    public static void initRgbTable(String valrirelName) {
        tableType = Palettes.typeOf(valrirelName, 0);
    }

    /** Fills out (768 bytes) with R, G, B of the 256 entries of the chosen palette. */
    public static void getColorMappingRGBATable(byte[] out) {
        int[][] table = Palettes.of(tableType);
        for (int i = 0; i < 256 && 3 * i + 2 < out.length; i++) {
            out[3 * i] = (byte) table[i][0];
            out[3 * i + 1] = (byte) table[i][1];
            out[3 * i + 2] = (byte) table[i][2];
        }
    }
}
