/*
 * Scales dp by the display density and rounds to whole pixels.
 */
package com.gartelor.commonlibrary.view.floatball.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For 10 dp at density 2.75: 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
