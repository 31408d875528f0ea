/*
 * Stand-in for the maker's common library colour converter (com.gartelor.commonlibrary.util.YuvConverter):
 * ARGB pixels to the I420 and NV12 layouts video encoders take (BT.601).
 */
package com.gartelor.commonlibrary.util;

public class YuvConverter {
    private final byte[] buffer;

    public YuvConverter(int width, int height) {
        buffer = new byte[width * height * 3 / 2];
    }

    private byte[] out(int w, int h) {
        int size = w * h * 3 / 2;
        return buffer.length == size ? buffer : new byte[size];
    }

    private static int y(int c) {
        int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
        return clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
    }

    private static int u(int c) {
        int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
        return clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
    }

    private static int v(int c) {
        int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
        return clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
    }

    private static int clamp(int x) {
        return Math.max(0, Math.min(255, x));
    }

    /** Planar Y, then U, then V (each chroma plane a quarter). mirror flips each row. */
    public byte[] ARGBToI420(int[] argb, int w, int h, boolean mirror, int rotate) {
        byte[] o = out(w, h);
        int uBase = w * h, vBase = uBase + (w / 2) * (h / 2);
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + (mirror ? w - 1 - i : i)];
                o[j * w + i] = (byte) y(c);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int k = (j / 2) * (w / 2) + i / 2;
                    if (uBase + k < vBase) o[uBase + k] = (byte) u(c);
                    if (vBase + k < o.length) o[vBase + k] = (byte) v(c);
                }
            }
        }
        return o;
    }

    /** Planar Y, then interleaved U, V. */
    public byte[] ARGBToNV12(int[] argb, int w, int h, boolean mirror, int rotate) {
        byte[] o = out(w, h);
        int uvBase = w * h;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + (mirror ? w - 1 - i : i)];
                o[j * w + i] = (byte) y(c);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int k = uvBase + (j / 2) * w + (i & ~1);
                    if (k + 1 < o.length) {
                        o[k] = (byte) u(c);
                        o[k + 1] = (byte) v(c);
                    }
                }
            }
        }
        return o;
    }
}
