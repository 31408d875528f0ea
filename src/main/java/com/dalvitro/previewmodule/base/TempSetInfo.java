/*
 * Holds one measurement's user settings: an id matching the measurement name, an editable title
 * and a default label, correction values, Celsius alarm thresholds with their on/off flags, and
 * the latest measurement data.
 */
package com.dalvitro.previewmodule.base;

import com.common.rootbaselibrary.global.TempInfoMode;

public final class TempSetInfo {
    public String id;
    public String title;  // label 名字 后期做修改的会使用
    public String label;  // 默认label名称

    public float corrTemp;
    public float corrDistance;
    public float corrRadiation; //辐射率

    public boolean highTempAlertEnabled;
    public float highTempThreshold;
    public boolean lowTempAlertEnabled;
    public float lowTempThreshold;

    public TempMeasureInfo tempInfo;

    public TempInfoMode mode;
}
