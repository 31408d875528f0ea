/*
 * Holds one measurement with a setter for each field, so a caller can build it before it goes into
 * a header; the hottest and coldest spots are plain x and y ints. Only type is set differently
 * from how it is read: its setter takes a CommonParams.TempMeasureType and keeps that enum's
 * number.
 */
package com.dalvitro.ijpeglibrary.util;

/**
 * One measurement (point, line, rectangle, circle) as a 0210 header stores it: type, label, the
 * temperatures found and the shape's coordinates.
 */
public class TempMeasure0210 {
    private short type;
    private String label;
    private float max_temp;
    private float min_temp;
    private float avg_temp;
    /**
     * The hottest spot's position is stored as two ints instead of a Point, so each coordinate is
     * set and read on its own.
     */
    private int max_temp_x;
    private int max_temp_y;
    private int min_temp_x;
    private int min_temp_y;
    private float dist;
    private float ems;
    private float ref_temp;
    private int x1;
    private int y1;
    private int x2_or_r1;
    private int y2_or_r2;

    public short getType() { return type; }
    /**
     * Stores the enum's number as a short, so setType(RECT) leaves type at 3 and getType returns
     * 3; a null argument throws NullPointerException.
     */
    public void setType(CommonParams.TempMeasureType type) { this.type = (short) type.getValue(); }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public float getMax_temp() { return max_temp; }
    public void setMax_temp(float max_temp) { this.max_temp = max_temp; }
    public float getMin_temp() { return min_temp; }
    public void setMin_temp(float min_temp) { this.min_temp = min_temp; }
    public float getAvg_temp() { return avg_temp; }
    public void setAvg_temp(float avg_temp) { this.avg_temp = avg_temp; }
    public int getMax_temp_x() { return max_temp_x; }
    public void setMax_temp_x(int max_temp_x) { this.max_temp_x = max_temp_x; }
    public int getMax_temp_y() { return max_temp_y; }
    public void setMax_temp_y(int max_temp_y) { this.max_temp_y = max_temp_y; }
    public int getMin_temp_x() { return min_temp_x; }
    public void setMin_temp_x(int min_temp_x) { this.min_temp_x = min_temp_x; }
    public int getMin_temp_y() { return min_temp_y; }
    public void setMin_temp_y(int min_temp_y) { this.min_temp_y = min_temp_y; }
    public float getDist() { return dist; }
    public void setDist(float dist) { this.dist = dist; }
    public float getEms() { return ems; }
    public void setEms(float ems) { this.ems = ems; }
    public float getRef_temp() { return ref_temp; }
    public void setRef_temp(float ref_temp) { this.ref_temp = ref_temp; }
    public int getX1() { return x1; }
    public void setX1(int x1) { this.x1 = x1; }
    public int getY1() { return y1; }
    public void setY1(int y1) { this.y1 = y1; }
    public int getX2_or_r1() { return x2_or_r1; }
    public void setX2_or_r1(int x2_or_r1) { this.x2_or_r1 = x2_or_r1; }
    public int getY2_or_r2() { return y2_or_r2; }
    public void setY2_or_r2(int y2_or_r2) { this.y2_or_r2 = y2_or_r2; }

    @Override
    public String toString() {
        // Besides the temperatures, appends the shape's two coordinate pairs, so x1=10, y1=20,
        // x2_or_r1=50, y2_or_r2=60 ends the text with ", (10,20)-(50,60)".
        return "type=" + type + ", label=" + label + ", max=" + max_temp + ", min=" + min_temp + ", avg=" + avg_temp
                + ", (" + x1 + "," + y1 + ")-(" + x2_or_r1 + "," + y2_or_r2 + ")";
    }
}
