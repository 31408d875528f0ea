package com.common.rootbaselibrary.widget;

import android.graphics.Point;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * A measurement point: a labelled spot of the image.
 */
public class PointView extends ViewParentBean {
    private Point mPoint;

    /**
     * Each instance gets a new random id. The content starts empty.
     */
    public PointView(String label, Point point) {
        this.id = UUID.randomUUID().toString();
        this.label = label;
        this.content = "";
        this.mPoint = point;
    }

    public Point getmPoint() {
        return mPoint;
    }

    public void setmPoint(Point point) {
        this.mPoint = point;
    }

    @NonNull
    @Override
    public String toString() {
        return "id = " + id + "label = " + label;
    }
}
