/*
 * Holds a read-only measurement record: every field is private and there are only getters, so its
 * values can come only from something that fills fields directly, such as a JSON reader like Gson,
 * which matches fields by their names.
 */
package com.dalvitro.ijpeglibrary.util;

import android.graphics.Point;

/**
 * One measurement as the headers before 0210 (versions 0.1.1, 0.2.2, 0.3.0) store it. Its type is
 * the bare code 0..6 and the hottest and coldest spots are points.
 */
public class TempMeasure {
    private short type;
    private String label;
    private float max_temp;
    private float min_temp;
    private float avg_temp;
    /**
     * The hottest and coldest spots are Point objects here, where TempMeasure0210 keeps them as
     * separate x and y ints.
     */
    private Point max_temp_location;
    private Point min_temp_location;
    private float dist;
    private float ems;
    private float ref_temp;
    private int x1;
    private int y1;
    private int x2_or_r1;
    private int y2_or_r2;

    public short getType() { return type; }
    public String getLabel() { return label; }
    public float getMax_temp() { return max_temp; }
    public float getMin_temp() { return min_temp; }
    public float getAvg_temp() { return avg_temp; }
    public Point getMax_temp_location() { return max_temp_location; }
    public Point getMin_temp_location() { return min_temp_location; }
    public float getDist() { return dist; }
    public float getEms() { return ems; }
    public float getRef_temp() { return ref_temp; }
    public int getX1() { return x1; }
    public int getY1() { return y1; }
    public int getX2_or_r1() { return x2_or_r1; }
    public int getY2_or_r2() { return y2_or_r2; }

    @Override
    public String toString() {
        // Reports only type, label and the three temperatures, leaving out the locations and the
        // remaining fields.
        return "type=" + type + ", label=" + label + ", max=" + max_temp + ", min=" + min_temp + ", avg=" + avg_temp;
    }
}
