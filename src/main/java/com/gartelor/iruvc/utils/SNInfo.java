/*
 * Holds eight string values of one record, set and read through plain setters and getters with no
 * validation, so null or any text is kept as given. Year and month-day are separate strings and
 * are never combined or checked as a date here. toString lists every field in declaration order.
 */
package com.gartelor.iruvc.utils;

public class SNInfo {

    private String origin;
    private String modelName;
    private String resolution;
    private String cameraLens;

    /**
     * Stored and printed like the other fields; within this class it is used only by its getter,
     * its setter and toString.
     */
    private String reserved;
    private String year;
    private String monthDay;
    private String streamCode;

    public String getCameraLens() {
        return cameraLens;
    }

    public String getModelName() {
        return modelName;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public String getOrigin() {
        return origin;
    }

    public String getReserved() {
        return reserved;
    }

    public String getResolution() {
        return resolution;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public String getYear() {
        return year;
    }

    public void setCameraLens(String cameraLens) {
        this.cameraLens = cameraLens;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setReserved(String reserved) {
        this.reserved = reserved;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so an unset field prints as year='null' rather
        // than being left out. Nothing here parses this text back into an object.
        final StringBuilder sb = new StringBuilder("SNInfo{");
        sb.append("origin='").append(origin).append('\'');
        sb.append(", modelName='").append(modelName).append('\'');
        sb.append(", resolution='").append(resolution).append('\'');
        sb.append(", cameraLens='").append(cameraLens).append('\'');
        sb.append(", reserved='").append(reserved).append('\'');
        sb.append(", year='").append(year).append('\'');
        sb.append(", monthDay='").append(monthDay).append('\'');
        sb.append(", streamCode='").append(streamCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
