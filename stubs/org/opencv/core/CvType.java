/*
 * Stand-in for org.opencv.core.CvType (OpenCV, native on Android): the two one-channel element
 * types the app uses, with OpenCV's values.
 */
package org.opencv.core;

public class CvType {
    public static final int CV_8UC1 = 0;
    public static final int CV_16UC1 = 2;
}
