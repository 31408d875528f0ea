/*
 * Stand-in for org.opencv.core.Size (OpenCV, native on Android).
 */
package org.opencv.core;

public class Size {
    public double width;
    public double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
