/*
 * Stand-in for OpenCV's Android library (org.opencv.core.CvType), whose Android build carries
 * native code for Android only: the two single-channel element types the app uses.
 */
package org.opencv.core;

public final class CvType {
    public static final int CV_8UC1 = 0;
    public static final int CV_16UC1 = 2;

    private CvType() {
    }
}
