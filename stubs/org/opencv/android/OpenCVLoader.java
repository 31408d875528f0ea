/*
 * Stand-in for org.opencv.android.OpenCVLoader (OpenCV for Android, whose AAR carries only
 * Android native libraries). The stand-in's Mat and Imgproc are plain Java, so there is nothing to
 * load and the library is always available.
 */
package org.opencv.android;

public class OpenCVLoader {
    public static boolean initDebug() {
        return true;
    }
}
