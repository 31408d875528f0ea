/*
 * Keeps zoom, pan and scale values as mutable static fields shared by every caller in the process,
 * with no methods of its own.
 */
package com.common.baselibrary.util;

public class ScaleHelper {
    public static float currentScale = 1f;//当前全局缩放倍率 高清图当前缩放倍率
    public static int originPictureWidth;//原始图片宽度 pictureWidth
    public static boolean isScaling = false;//当前是否在缩放中
    public static float fullScreenRelativeScale = 1.f;//全屏相对的缩放比例
    public static float lastExtraOffsetX = 0;//上次图片平移x
    public static float lastExtraOffsetY = 0;
    public static float smallScale;
    public static float crossScaleX;
    public static float crossScaleY;
}
