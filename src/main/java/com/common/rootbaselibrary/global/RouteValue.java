/*
 * Holds route extra key names, each string equal to its own field name.
 */
package com.common.rootbaselibrary.global;

public class RouteValue {
    // 路由里面传递的值
    // 标识是否是P2-D设备
    public static final String IS_P2_D = "IS_P2_D";

    // 标识是否是P2-PRO设备
    public static final String IS_P2_PRO = "IS_P2_PRO";
}
