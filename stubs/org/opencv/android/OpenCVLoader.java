/*
 * Stand-in for OpenCV's Android library loader (org.opencv.android.OpenCVLoader): the stand-in
 * OpenCV needs no native library, so it is always ready.
 */
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        return true;
    }
}
