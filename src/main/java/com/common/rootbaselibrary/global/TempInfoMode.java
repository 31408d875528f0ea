/*
 * Shapes for temperature measurement with codes one above the ordinal, for example RECTANGLE has
 * ordinal 2 and value 3.
 */
package com.common.rootbaselibrary.global;

// 定义枚举表示测温模式
public enum TempInfoMode {
    POINT(1),
    LINE(2),
    RECTANGLE(3),
    CIRCLE(4)
    ;

    private final int value;

    TempInfoMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
