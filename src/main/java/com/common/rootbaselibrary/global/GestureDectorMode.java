/*
 * Gesture modes: four directions plus AMPLIFICATION and NARROW.
 */
package com.common.rootbaselibrary.global;

// 手势模式
public enum GestureDectorMode {
    LEFT,
    RIGHT,
    UP,
    DOWN,
    AMPLIFICATION,
    NARROW
}
