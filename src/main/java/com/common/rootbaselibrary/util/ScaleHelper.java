package com.common.rootbaselibrary.util;

/**
 * These static fields hold scale state that every caller in the process shares.
 */
public class ScaleHelper {
    public static boolean isScaling = false;
    public static int originPictureWidth = 0;
    public static float crossScaleX;
    public static float crossScaleY;

    public static float fullScreenRelativeScale = 1.f;

    public static float currentScale = 1.f;
    public static float lastExtraOffsetX = 0.f;
    public static float lastExtraOffsetY =0.f;
    public static float smallScale = 0.f;

}
