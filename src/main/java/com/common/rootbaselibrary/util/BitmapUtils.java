package com.common.rootbaselibrary.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

/**
 * Builds the saved picture: the camera image with the overlays (measurement drawings, colour bar,
 * picture-in-picture) drawn on top.
 */
public class BitmapUtils {

    /**
     * A copy of base with overlay stretched over the whole of it; base itself when there is no
     * overlay.
     */
    public static Bitmap mergeBitmap(Bitmap base, Bitmap overlay) {
        if (base == null || overlay == null) {
            return base;
        }
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /**
     * A copy of base with overlay drawn at its own size, its top left corner at (left, top).
     */
    public static Bitmap mergeBitmap(Bitmap base, Bitmap overlay, float left, float top) {
        if (base == null || overlay == null) {
            return base;
        }
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(overlay, left, top, null);
        return result;
    }

    /**
     * A copy of base with the colour bar view drawn as it shows on screen, its top left corner at
     * (left, top).
     */
    public static Bitmap getMergeTemProgressbarBitmap(Bitmap base, View progressBar, int left, int top) {
        if (base == null || progressBar.getWidth() <= 0 || progressBar.getHeight() <= 0) {
            return base;
        }
        Bitmap bar = Bitmap.createBitmap(progressBar.getWidth(), progressBar.getHeight(), Bitmap.Config.ARGB_8888);
        progressBar.draw(new Canvas(bar));
        return mergeBitmap(base, bar, left, top);
    }

    /**
     * bitmap scaled by ratio in both directions.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float ratio) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
