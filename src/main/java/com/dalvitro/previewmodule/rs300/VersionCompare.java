/*
 * Outcome of comparing the system version with an update version, each outcome carrying an int
 * code.
 */
package com.dalvitro.previewmodule.rs300;

public enum VersionCompare {
    LESS_THAN_UPDATE_V(0),
    AMOUNT_UPDATE_V(1),
    GREATER_THAN_UPDATE_V(2);

    private int value;

    VersionCompare(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
