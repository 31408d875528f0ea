/*
 * Stand-in for OpenCV's Android library (org.opencv.core.Mat): a single-channel matrix of 8- or
 * 16-bit unsigned elements held in Java. byte[] access to a 16-bit matrix reads and writes the
 * elements' little-endian bytes, as OpenCV does on these machines.
 */
package org.opencv.core;

public class Mat {
    int rows, cols, type;
    int[] data = new int[0];

    public Mat() {
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        if (data.length != rows * cols) data = new int[rows * cols];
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

    public long total() {
        return (long) rows * cols;
    }

    public int channels() {
        return 1;
    }

    int max() {
        return type == CvType.CV_16UC1 ? 0xFFFF : 0xFF;
    }

    public int put(int row, int col, short[] values) {
        int start = row * cols + col, n = Math.min(values.length, data.length - start);
        for (int i = 0; i < n; i++) data[start + i] = values[i] & 0xFFFF;
        return n;
    }

    public int put(int row, int col, byte[] values) {
        int start = row * cols + col;
        if (type == CvType.CV_16UC1) {
            int n = Math.min(values.length / 2, data.length - start);
            for (int i = 0; i < n; i++) data[start + i] = (values[2 * i] & 0xFF) | (values[2 * i + 1] & 0xFF) << 8;
            return n * 2;
        }
        int n = Math.min(values.length, data.length - start);
        for (int i = 0; i < n; i++) data[start + i] = values[i] & 0xFF;
        return n;
    }

    public int get(int row, int col, short[] out) {
        int start = row * cols + col, n = Math.min(out.length, data.length - start);
        for (int i = 0; i < n; i++) out[i] = (short) data[start + i];
        return n;
    }

    public int get(int row, int col, byte[] out) {
        int start = row * cols + col;
        if (type == CvType.CV_16UC1) {
            int n = Math.min(out.length / 2, data.length - start);
            for (int i = 0; i < n; i++) {
                out[2 * i] = (byte) data[start + i];
                out[2 * i + 1] = (byte) (data[start + i] >> 8);
            }
            return n * 2;
        }
        int n = Math.min(out.length, data.length - start);
        for (int i = 0; i < n; i++) out[i] = (byte) data[start + i];
        return n;
    }

    /** dst = saturate(this * alpha) as rtype. */
    public void convertTo(Mat dst, int rtype, double alpha) {
        dst.create(rows, cols, rtype);
        int max = dst.max();
        for (int i = 0; i < data.length; i++) {
            long v = Math.round(data[i] * alpha);
            dst.data[i] = (int) Math.max(0, Math.min(max, v));
        }
    }

    public void release() {
        data = new int[0];
        rows = cols = 0;
    }
}
