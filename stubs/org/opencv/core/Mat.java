/*
 * Stand-in for org.opencv.core.Mat (OpenCV, native on Android): a one-channel matrix of unsigned
 * 8- or 16-bit elements held in a Java array. byte[] access to 16-bit data reads and writes each
 * element as two little-endian bytes.
 */
package org.opencv.core;

public class Mat {
    private int rows;
    private int cols;
    private int type;
    private int[] data = new int[0];

    public Mat() {
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    private boolean wide() {
        return type == CvType.CV_16UC1;
    }

    public int rows() {
        return rows;
    }

    public int cols() {
        return cols;
    }

    public int type() {
        return type;
    }

    public void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        this.data = new int[rows * cols];
    }

    public long total() {
        return (long) rows * cols;
    }

    public int channels() {
        return 1;
    }

    public void release() {
        rows = 0;
        cols = 0;
        data = new int[0];
    }

    /**
     * OpenCV accepts short[] only for 16-bit matrices and throws UnsupportedOperationException
     * otherwise, while in this stub put and get with short[] also work on 8-bit ones.
     */
    public int put(int row, int col, short[] values) {
        int start = row * cols + col;
        int n = Math.min(values.length, data.length - start);
        for (int i = 0; i < n; i++) data[start + i] = values[i] & 0xFFFF;
        return n;
    }

    /**
     * OpenCV throws UnsupportedOperationException for byte[] on a 16-bit matrix, while this stub
     * accepts it.
     */
    public int put(int row, int col, byte[] values) {
        int start = row * cols + col;
        int step = wide() ? 2 : 1;
        int n = Math.min(values.length / step, data.length - start);
        for (int i = 0; i < n; i++) {
            data[start + i] = wide() ? (values[2 * i] & 0xFF) | (values[2 * i + 1] & 0xFF) << 8 : values[i] & 0xFF;
        }
        return n * step;
    }

    public int get(int row, int col, short[] values) {
        int start = row * cols + col;
        int n = Math.min(values.length, data.length - start);
        for (int i = 0; i < n; i++) values[i] = (short) data[start + i];
        return n;
    }

    public int get(int row, int col, byte[] values) {
        int start = row * cols + col;
        int step = wide() ? 2 : 1;
        int n = Math.min(values.length / step, data.length - start);
        for (int i = 0; i < n; i++) {
            int v = data[start + i];
            if (wide()) {
                values[2 * i] = (byte) v;
                values[2 * i + 1] = (byte) (v >> 8);
            } else {
                values[i] = (byte) v;
            }
        }
        return n * step;
    }

    /** dst = this * alpha, rounded and clamped to the range of rtype. */
    public void convertTo(Mat dst, int rtype, double alpha) {
        int[] src = data;
        int r = rows, c = cols;
        dst.create(r, c, rtype);
        int max = rtype == CvType.CV_16UC1 ? 0xFFFF : 0xFF;
        for (int i = 0; i < src.length; i++) {
            dst.data[i] = (int) Math.max(0, Math.min(max, Math.round(src[i] * alpha)));
        }
    }
}
