package com.common.rootbaselibrary.global;

//基础温度单位
public enum TempUnit {
    /**
     * UNITC is both the default and the first constant, at ordinal 0.
     */
    UNITC,//默认的温度单位
    UNITF,//华氏度
    UNITK//开尔文
}
