package com.dalvitro.previewmodule.dual;

/**
 * One change of a fusion slider: its value and whether the user made it.
 */
public class MixInfo {
    private final float leftValue;
    private final boolean fromUser;

    public MixInfo(float leftValue, boolean fromUser) {
        this.leftValue = leftValue;
        this.fromUser = fromUser;
    }

    public boolean isFromUser() {
        return fromUser;
    }

    public float getLeftValue() {
        return leftValue;
    }
}
