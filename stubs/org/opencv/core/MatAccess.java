/*
 * Stand-in helper for the OpenCV stand-in (no counterpart in OpenCV): the resize kernel, which
 * needs the matrix's elements.
 */
package org.opencv.core;

public final class MatAccess {
    private MatAccess() {
    }

    public static void resize(Mat src, Mat dst, int w, int h, boolean nearest) {
        int sw = src.cols, sh = src.rows;
        int[] s = src.data;
        int[] out = new int[Math.max(0, w * h)];
        double sx = (double) sw / w, sy = (double) sh / h;
        for (int y = 0; y < h; y++) {
            double fy = (y + 0.5) * sy - 0.5;
            for (int x = 0; x < w; x++) {
                double fx = (x + 0.5) * sx - 0.5;
                if (nearest) {
                    int ix = Math.min(sw - 1, (int) Math.floor(x * sx));
                    int iy = Math.min(sh - 1, (int) Math.floor(y * sy));
                    out[y * w + x] = s[iy * sw + ix];
                } else {
                    int x0 = (int) Math.floor(fx), y0 = (int) Math.floor(fy);
                    double ax = fx - x0, ay = fy - y0;
                    int x1 = Math.min(sw - 1, Math.max(0, x0 + 1)), y1 = Math.min(sh - 1, Math.max(0, y0 + 1));
                    x0 = Math.min(sw - 1, Math.max(0, x0));
                    y0 = Math.min(sh - 1, Math.max(0, y0));
                    double v = s[y0 * sw + x0] * (1 - ax) * (1 - ay) + s[y0 * sw + x1] * ax * (1 - ay)
                            + s[y1 * sw + x0] * (1 - ax) * ay + s[y1 * sw + x1] * ax * ay;
                    out[y * w + x] = (int) Math.round(v);
                }
            }
        }
        dst.create(h, w, src.type);
        dst.data = out;
    }
}
