/*
 * Stand-in for the maker's USB camera SDK type (com.gartelor.iruvccamera.bean.CameraSize): one
 * stream size a camera offers.
 */
package com.gartelor.iruvccamera.bean;

public class CameraSize {
    public final int width;
    public final int height;

    public CameraSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
