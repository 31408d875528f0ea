/*
 * Stand-in for OpenCV's Android library (org.opencv.core.Size).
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
