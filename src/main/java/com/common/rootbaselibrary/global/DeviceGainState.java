/*
 * Device gain levels with fixed numeric codes: low gain 0, high gain 1.
 */
package com.common.rootbaselibrary.global;

// 设备增益状态
public enum DeviceGainState {
    LOW_GAIN(0),  // 低增益
    HIGH_GAIN(1);

    private final int value;

    DeviceGainState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
