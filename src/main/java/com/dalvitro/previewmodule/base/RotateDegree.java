package com.dalvitro.previewmodule.base;

/**
 * The rotation of the dual camera's picture, in degrees clockwise.
 */
public enum RotateDegree {
    DEGREE_0(0), DEGREE_90(90), DEGREE_180(180), DEGREE_270(270);

    private final int value;

    RotateDegree(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
