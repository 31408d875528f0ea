package com.common.rootbaselibrary.global;

//图像来源
public enum ViewSource {
    /**
     * There are only two image sources. SENSOR here is unrelated to OrientationSet.SENSOR.
     */
    SENSOR,//传感器
    IJPEG //Ijpeg图像
}
