package com.common.baselibrary.update;

public enum UpdateType {
    //The enumeration type is OTA
    OTA,

    //The enumeration type is APP
    APP,

    //The enumeration type is FIRMWARE
    FIRMWARE,

    /**
     * WIFIBOX and NOTIFY get neither a specific title nor a do-not-notice key.
     */
    WIFIBOX,

    //The enumeration type is 系统配置参数
    SYSTEM_CONFIG_PARAMS,
    NOTIFY
}
