/*
 * Stand-in for the maker's common library native-window drawer (com.gartelor.commonlibrary.view.SurfaceNativeWindow),
 * which copies an RGBA frame straight into a Surface's buffer. This one draws the frame as a
 * bitmap on the Surface's canvas, scaled to it.
 */
package com.gartelor.commonlibrary.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.Surface;

public class SurfaceNativeWindow {

    public int onDrawFrame(Surface surface, byte[] rgba, int width, int height) {
        return onDrawFrame(surface, rgba, width, height, Transform.ANATIVEWINDOW_TRANSFORM_NONE);
    }

    public int onDrawFrame(Surface surface, byte[] rgba, int width, int height, Transform transform) {
        if (surface == null || !surface.isValid() || rgba == null || width <= 0 || height <= 0
                || rgba.length < width * height * 4) {
            return -1;
        }
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (rgba[4 * i + 3] & 0xFF) << 24 | (rgba[4 * i] & 0xFF) << 16
                    | (rgba[4 * i + 1] & 0xFF) << 8 | (rgba[4 * i + 2] & 0xFF);
        }
        Bitmap bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        if (transform != null && transform != Transform.ANATIVEWINDOW_TRANSFORM_NONE) {
            Matrix m = new Matrix();
            switch (transform) {
                case ANATIVEWINDOW_TRANSFORM_MIRROR_HORIZONTAL: m.setScale(-1, 1); break;
                case ANATIVEWINDOW_TRANSFORM_MIRROR_VERTICAL: m.setScale(1, -1); break;
                case ANATIVEWINDOW_TRANSFORM_ROTATE_90: m.setRotate(90); break;
                case ANATIVEWINDOW_TRANSFORM_ROTATE_180: m.setRotate(180); break;
                default: m.setRotate(270); break;
            }
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
        }
        try {
            Canvas canvas = surface.lockCanvas(null);
            if (canvas == null) return -1;
            try {
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
            return 0;
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
