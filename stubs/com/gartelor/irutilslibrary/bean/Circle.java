/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.Circle).
 */
package com.gartelor.irutilslibrary.bean;

import android.graphics.Point;

public class Circle {
    public Point center;
    public int radius;

    public Circle(Point center, int radius) {
        this.center = center;
        this.radius = radius;
    }
}
