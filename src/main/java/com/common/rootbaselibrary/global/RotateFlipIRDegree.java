/*
 * Thermal image rotation angles in quarter turns, from 0 to 270.
 */
package com.common.rootbaselibrary.global;

//热成像画面旋转角度
public enum RotateFlipIRDegree {
    DEGREE_0,
    DEGREE_90,
    DEGREE_180,
    DEGREE_270
}
