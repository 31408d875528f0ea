/*
 * Stand-in for OpenCV's Android library (org.opencv.imgproc.Imgproc): resizing a single-channel
 * matrix by nearest neighbour or bilinear interpolation (pixel centres aligned, as OpenCV does).
 */
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.MatAccess;
import org.opencv.core.Size;

public class Imgproc {
    public static final int INTER_NEAREST = 0;
    public static final int INTER_LINEAR = 1;

    public static void resize(Mat src, Mat dst, Size size) {
        resize(src, dst, size, 0, 0, INTER_LINEAR);
    }

    public static void resize(Mat src, Mat dst, Size size, double fx, double fy, int interpolation) {
        MatAccess.resize(src, dst, (int) Math.round(size.width), (int) Math.round(size.height), interpolation == INTER_NEAREST);
    }
}
