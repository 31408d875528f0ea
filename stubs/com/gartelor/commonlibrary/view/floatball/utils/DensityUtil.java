/*
 * Stand-in for the maker's common library density helper (com.gartelor.commonlibrary.view.floatball.utils.DensityUtil).
 */
package com.gartelor.commonlibrary.view.floatball.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
