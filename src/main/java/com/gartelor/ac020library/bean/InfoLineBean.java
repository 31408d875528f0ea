/*
 * Holds one frame's measurement summary: frame size, overall lowest and highest temperature with
 * their pixel coordinates, two measurement points, one rectangle with its corners, extreme
 * positions and min, max and average temperature, plus sun-protection flags, shutter status, FFC
 * countdown and two frame counters. Temperatures are floats and positions are ints. Every member
 * is a plain getter or setter, and no value is checked against the frame size or against the
 * others. The boolean enable fields are stored beside their groups, and setting one does not
 * change or clear any related value.
 */
package com.gartelor.ac020library.bean;

public class InfoLineBean {

    //FFC 倒计时
    private int ffcCountdown;
    /**
     * frameCnt and frameCount are two separate counters; setting one never updates the other.
     */
    private int frameCnt = 0;
    //帧计数
    private int frameCount = 0;
    private boolean frameInfoEn;//帧信息使能
    //硬件防晒事件
    private int hardwareSunProtectFlag;
    /**
     * Coordinates elsewhere in this bean are not checked against height or width.
     */
    private int height;
    /**
     * No rule keeps minTemp at or below maxTemp; both are stored as given.
     */
    private float maxTemp;//最高温
    private int maxTempX;//最高温X坐标
    private int maxTempY;//最高温坐标Y
    private float minTemp;//最低温
    private int minTempX;//最低温X坐标
    private int minTempY;//最低温坐标Y
    private boolean p0InfoEn;//点0信息使能
    private float p0Temp;//点0温度
    private int p0X;//点0 X坐标
    private int p0Y;//点0 Y坐标
    private boolean p1InfoEn;//点1信息使能
    private float p1Temp;//点1温度
    private int p1X;//点1 X坐标
    //点1坐标Y
    private int p1Y;
    //矩形0平均温
    private float r0AveTemp;
    //矩形0终点X坐标
    private int r0EndX;
    //矩形0终点Y坐标
    private int r0EndY;
    //矩形0信息使能
    private boolean r0InfoEn;
    //矩形0最高温
    private float r0MaxTemp;
    //矩形0最高温X坐标
    private int r0MaxX;
    //矩形0最高温Y坐标
    private int r0MaxY;
    /**
     * r0MinTemp with r0MinX and r0MinY mirror the r0Max fields for the rectangle's lowest point.
     */
    private float r0MinTemp;
    private int r0MinX;
    private int r0MinY;
    /**
     * The start and end corners are stored as given, so a start coordinate larger than the end one
     * is accepted.
     */
    private int r0StartX;
    private int r0StartY;
    //快门状态
    private int shutterStatus;
    //软件防晒事件
    private int sunProtectFlag;
    //帧的宽度
    private int width;

    public int getFfcCountdown() {
        return ffcCountdown;
    }

    /**
     * Returns 0 until set, from the explicit initializer.
     */
    public int getFrameCnt() {
        return frameCnt;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getHardwareSunProtectFlag() {
        return hardwareSunProtectFlag;
    }

    public int getHeight() {
        return height;
    }

    public float getMaxTemp() {
        return maxTemp;
    }

    public int getMaxTempX() {
        return maxTempX;
    }

    public int getMaxTempY() {
        return maxTempY;
    }

    public float getMinTemp() {
        return minTemp;
    }

    public int getMinTempX() {
        return minTempX;
    }

    public int getMinTempY() {
        return minTempY;
    }

    public float getP0Temp() {
        return p0Temp;
    }

    public int getP0X() {
        return p0X;
    }

    public int getP0Y() {
        return p0Y;
    }

    public float getP1Temp() {
        return p1Temp;
    }

    public int getP1X() {
        return p1X;
    }

    public int getP1Y() {
        return p1Y;
    }

    public float getR0AveTemp() {
        return r0AveTemp;
    }

    public int getR0EndX() {
        return r0EndX;
    }

    public int getR0EndY() {
        return r0EndY;
    }

    public float getR0MaxTemp() {
        return r0MaxTemp;
    }

    public int getR0MaxX() {
        return r0MaxX;
    }

    public int getR0MaxY() {
        return r0MaxY;
    }

    public float getR0MinTemp() {
        return r0MinTemp;
    }

    public int getR0MinX() {
        return r0MinX;
    }

    public int getR0MinY() {
        return r0MinY;
    }

    public int getR0StartX() {
        return r0StartX;
    }

    public int getR0StartY() {
        return r0StartY;
    }

    public int getShutterStatus() {
        return shutterStatus;
    }

    public int getSunProtectFlag() {
        return sunProtectFlag;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The boolean fields use "is" getters and read false until set.
     */
    public boolean isFrameInfoEn() {
        return frameInfoEn;
    }

    public boolean isP0InfoEn() {
        return p0InfoEn;
    }

    public boolean isP1InfoEn() {
        return p1InfoEn;
    }

    public boolean isR0InfoEn() {
        return r0InfoEn;
    }

    public void setFfcCountdown(int ffcCountdown) {
        this.ffcCountdown = ffcCountdown;
    }

    /**
     * Changes only frameCnt, leaving frameCount as it was.
     */
    public void setFrameCnt(int frameCnt) {
        this.frameCnt = frameCnt;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public void setFrameInfoEn(boolean frameInfoEn) {
        this.frameInfoEn = frameInfoEn;
    }

    public void setHardwareSunProtectFlag(int hardwareSunProtectFlag) {
        this.hardwareSunProtectFlag = hardwareSunProtectFlag;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Any float is accepted, including NaN or values outside the sensor's range.
     */
    public void setMaxTemp(float maxTemp) {
        this.maxTemp = maxTemp;
    }

    public void setMaxTempX(int maxTempX) {
        this.maxTempX = maxTempX;
    }

    public void setMaxTempY(int maxTempY) {
        this.maxTempY = maxTempY;
    }

    public void setMinTemp(float minTemp) {
        this.minTemp = minTemp;
    }

    public void setMinTempX(int minTempX) {
        this.minTempX = minTempX;
    }

    public void setMinTempY(int minTempY) {
        this.minTempY = minTempY;
    }

    public void setP0InfoEn(boolean p0InfoEn) {
        this.p0InfoEn = p0InfoEn;
    }

    public void setP0Temp(float p0Temp) {
        this.p0Temp = p0Temp;
    }

    public void setP0X(int p0X) {
        this.p0X = p0X;
    }

    public void setP0Y(int p0Y) {
        this.p0Y = p0Y;
    }

    public void setP1InfoEn(boolean p1InfoEn) {
        this.p1InfoEn = p1InfoEn;
    }

    public void setP1Temp(float p1Temp) {
        this.p1Temp = p1Temp;
    }

    public void setP1X(int p1X) {
        this.p1X = p1X;
    }

    public void setP1Y(int p1Y) {
        this.p1Y = p1Y;
    }

    public void setR0AveTemp(float r0AveTemp) {
        this.r0AveTemp = r0AveTemp;
    }

    public void setR0EndX(int r0EndX) {
        this.r0EndX = r0EndX;
    }

    public void setR0EndY(int r0EndY) {
        this.r0EndY = r0EndY;
    }

    /**
     * Only the flag changes; the stored r0 coordinates and temperatures stay as they were.
     */
    public void setR0InfoEn(boolean r0InfoEn) {
        this.r0InfoEn = r0InfoEn;
    }

    public void setR0MaxTemp(float r0MaxTemp) {
        this.r0MaxTemp = r0MaxTemp;
    }

    public void setR0MaxX(int r0MaxX) {
        this.r0MaxX = r0MaxX;
    }

    public void setR0MaxY(int r0MaxY) {
        this.r0MaxY = r0MaxY;
    }

    public void setR0MinTemp(float r0MinTemp) {
        this.r0MinTemp = r0MinTemp;
    }

    public void setR0MinX(int r0MinX) {
        this.r0MinX = r0MinX;
    }

    public void setR0MinY(int r0MinY) {
        this.r0MinY = r0MinY;
    }

    public void setR0StartX(int r0StartX) {
        this.r0StartX = r0StartX;
    }

    public void setR0StartY(int r0StartY) {
        this.r0StartY = r0StartY;
    }

    /**
     * The raw int is stored with no mapping to named states.
     */
    public void setShutterStatus(int shutterStatus) {
        this.shutterStatus = shutterStatus;
    }

    public void setSunProtectFlag(int sunProtectFlag) {
        this.sunProtectFlag = sunProtectFlag;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Fields appear in a different order from the declarations: size first, then global
        // extremes, points, rectangle, status flags, and both counters last.
        return "InfoLineBean{" +
                "width=" + width +
                ", height=" + height +
                ", frameInfoEn=" + frameInfoEn +
                ", minTempX=" + minTempX +
                ", minTempY=" + minTempY +
                ", minTemp=" + minTemp +
                ", maxTempX=" + maxTempX +
                ", maxTempY=" + maxTempY +
                ", maxTemp=" + maxTemp +
                ", p0InfoEn=" + p0InfoEn +
                ", p0X=" + p0X +
                ", p0Y=" + p0Y +
                ", p0Temp=" + p0Temp +
                ", p1InfoEn=" + p1InfoEn +
                ", p1X=" + p1X +
                ", p1Y=" + p1Y +
                ", p1Temp=" + p1Temp +
                ", r0InfoEn=" + r0InfoEn +
                ", r0StartX=" + r0StartX +
                ", r0StartY=" + r0StartY +
                ", r0EndX=" + r0EndX +
                ", r0EndY=" + r0EndY +
                ", r0MaxX=" + r0MaxX +
                ", r0MaxY=" + r0MaxY +
                ", r0MinX=" + r0MinX +
                ", r0MinY=" + r0MinY +
                ", r0MaxTemp=" + r0MaxTemp +
                ", r0MinTemp=" + r0MinTemp +
                ", r0AveTemp=" + r0AveTemp +
                ", sunProtectFlag=" + sunProtectFlag +
                ", hardwareSunProtectFlag=" + hardwareSunProtectFlag +
                ", shutterStatus=" + shutterStatus +
                ", ffcCountdown=" + ffcCountdown +
                ", frameCount=" + frameCount +
                ", frameCnt=" + frameCnt +
                '}';
    }
}
