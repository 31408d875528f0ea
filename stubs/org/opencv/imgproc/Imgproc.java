/*
 * Stand-in for org.opencv.imgproc.Imgproc (OpenCV, native on Android): resize of one-channel
 * matrices, nearest-neighbour or bilinear with OpenCV's pixel-centre mapping.
 */
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.Size;

public class Imgproc {
    public static final int INTER_NEAREST = 0;
    public static final int INTER_LINEAR = 1;

    public static void resize(Mat src, Mat dst, Size dsize) {
        resize(src, dst, dsize, 0, 0, INTER_LINEAR);
    }

    /**
     * The stub never reads fx or fy, and it treats any code other than INTER_NEAREST as bilinear,
     * whereas OpenCV takes the size from fx and fy when dsize is zero.
     */
    public static void resize(Mat src, Mat dst, Size dsize, double fx, double fy, int interpolation) {
        int sw = src.cols(), sh = src.rows();
        int dw = (int) Math.round(dsize.width), dh = (int) Math.round(dsize.height);
        short[] in = new short[sw * sh];
        src.get(0, 0, in);
        short[] out = new short[dw * dh];
        double sx = (double) sw / dw, sy = (double) sh / dh;
        for (int y = 0; y < dh; y++) {
            for (int x = 0; x < dw; x++) {
                int v;
                if (interpolation == INTER_NEAREST) {
                    v = in[Math.min(sh - 1, (int) (y * sy)) * sw + Math.min(sw - 1, (int) (x * sx))] & 0xFFFF;
                } else {
                    double fxp = Math.max(0, (x + 0.5) * sx - 0.5), fyp = Math.max(0, (y + 0.5) * sy - 0.5);
                    int x0 = Math.min(sw - 1, (int) fxp), y0 = Math.min(sh - 1, (int) fyp);
                    int x1 = Math.min(sw - 1, x0 + 1), y1 = Math.min(sh - 1, y0 + 1);
                    double ax = fxp - x0, ay = fyp - y0;
                    double top = (in[y0 * sw + x0] & 0xFFFF) * (1 - ax) + (in[y0 * sw + x1] & 0xFFFF) * ax;
                    double bottom = (in[y1 * sw + x0] & 0xFFFF) * (1 - ax) + (in[y1 * sw + x1] & 0xFFFF) * ax;
                    v = (int) Math.round(top * (1 - ay) + bottom * ay);
                }
                out[y * dw + x] = (short) v;
            }
        }
        dst.create(dh, dw, src.type());
        dst.put(0, 0, out);
    }
}
