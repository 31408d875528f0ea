/*
 * Holds one record of nine descriptive values, eight as strings and a gain mode of type
 * CommonParams.GainMode, filled through setters and read back through the matching getters. No
 * value is checked or parsed here: each setter stores what it is given, null included, and a field
 * that was never set stays null. toString renders every field in declaration order for logging or
 * display.
 */
package com.gartelor.iruvc.utils;

public class PNInfo {

    private String productName;
    private String resolution;
    private String cameraLens;
    /**
     * The one field not kept as text, so its rendering in toString comes from its own toString.
     */
    private CommonParams.GainMode gainMode;
    private String measurement;
    private String focusType;
    private String cameraNo;
    private String reserved;
    private String partNo;

    public String getCameraLens() {
        return cameraLens;
    }

    public String getCameraNo() {
        return cameraNo;
    }

    public String getFocusType() {
        return focusType;
    }

    public CommonParams.GainMode getGainMode() {
        return gainMode;
    }

    public String getMeasurement() {
        return measurement;
    }

    public String getPartNo() {
        return partNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getReserved() {
        return reserved;
    }

    public String getResolution() {
        return resolution;
    }

    public void setCameraLens(String cameraLens) {
        this.cameraLens = cameraLens;
    }

    public void setCameraNo(String cameraNo) {
        this.cameraNo = cameraNo;
    }

    public void setFocusType(String focusType) {
        this.focusType = focusType;
    }

    public void setGainMode(CommonParams.GainMode gainMode) {
        this.gainMode = gainMode;
    }

    public void setMeasurement(String measurement) {
        this.measurement = measurement;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        // Builds PNInfo{productName='...', ...} in declaration order; an unset field prints as
        // productName='null', since StringBuilder.append writes null as that text.
        final StringBuilder sb = new StringBuilder("PNInfo{");
        sb.append("productName='").append(productName).append('\'');
        sb.append(", resolution='").append(resolution).append('\'');
        sb.append(", cameraLens='").append(cameraLens).append('\'');
        // Appended without quotes, unlike the string fields, so an unset gain mode prints as
        // gainMode=null.
        sb.append(", gainMode=").append(gainMode);
        sb.append(", measurement='").append(measurement).append('\'');
        sb.append(", focusType='").append(focusType).append('\'');
        sb.append(", cameraNo='").append(cameraNo).append('\'');
        sb.append(", reserved='").append(reserved).append('\'');
        sb.append(", partNo='").append(partNo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
