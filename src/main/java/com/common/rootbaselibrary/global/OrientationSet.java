package com.common.rootbaselibrary.global;

public enum OrientationSet {
    /**
     * Only SENSOR lets the screen rotate; the other two fix it.
     */
    PORTRAIT,  //竖屏
    LANDSCAPE,  //横屏
    SENSOR      //跟随重力感应
}
