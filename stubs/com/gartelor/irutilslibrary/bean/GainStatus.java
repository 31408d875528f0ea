/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.GainStatus).
 */
package com.gartelor.irutilslibrary.bean;

public enum GainStatus {
    LOW_GAIN(0), HIGH_GAIN(1);

    private final int value;

    GainStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
