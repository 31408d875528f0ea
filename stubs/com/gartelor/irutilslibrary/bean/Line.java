/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.Line).
 */
package com.gartelor.irutilslibrary.bean;

import android.graphics.Point;

public class Line {
    public Point start;
    public Point end;

    /** A line with no endpoints yet (callers test the endpoints for null: "no line"). */
    public Line() {
    }

    public Line(Point start, Point end) {
        this.start = start;
        this.end = end;
    }
}
