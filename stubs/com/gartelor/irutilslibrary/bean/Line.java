/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.Line).
 */
package com.gartelor.irutilslibrary.bean;

import android.graphics.Point;

public class Line {
    public Point start;
    public Point end;

    public Line() {
        this(new Point(), new Point());
    }

    public Line(Point start, Point end) {
        this.start = start;
        this.end = end;
    }
}
