package com.common.rootbaselibrary.global;

public enum USBMonitorState {
    /**
     * ONDISCONNECT and ONDETTACH differ; only ONDETTACH means the device was unplugged.
     */
    ONATTACH,//扫描到USB设备
    ONCONNECT,//连接UVC设备成功
    ONDISCONNECT,//断开连接成功
    ONCANCEL,//权限拒绝
    ONDETTACH //设备被拔出
}
