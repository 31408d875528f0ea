/*
 * Stand-in for the maker's common library bitmap helper (com.gartelor.commonlibrary.util.BitmapUtil).
 */
package com.gartelor.commonlibrary.util;

import android.graphics.Bitmap;

public class BitmapUtil {
    /** The bitmap's pixels as ARGB ints, row by row. */
    public static int[] bitmapToArgb(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        return argb;
    }
}
