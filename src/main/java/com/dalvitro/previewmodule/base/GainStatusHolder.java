package com.dalvitro.previewmodule.base;

/**
 * The gain the camera is in (CommonParams.GainStatus value: 1 high, 0 low), kept for the whole
 * app as the preview last set it.
 */
public final class GainStatusHolder {
    private static final GainStatusHolder INSTANCE = new GainStatusHolder();
    private volatile int gainStatus = 1;

    private GainStatusHolder() {
    }

    public static GainStatusHolder getInstance() {
        return INSTANCE;
    }

    public void setGainStatus(int gainStatus) {
        this.gainStatus = gainStatus;
    }

    public int getGainStatus() {
        return gainStatus;
    }
}
