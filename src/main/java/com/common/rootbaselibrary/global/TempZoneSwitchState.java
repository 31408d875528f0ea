package com.common.rootbaselibrary.global;

public enum TempZoneSwitchState {
    /**
     * The order differs from DeviceGainState: here HIGH_GAIN is ordinal 0, not LOW_GAIN.
     */
    HIGH_GAIN,//高增益
    LOW_GAIN,//低增益
    AUTO_SWITCH //自动切换
}
