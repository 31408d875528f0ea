/*
 * Stores two on/off switches in the default MMKV instance under fixed keys, and reads them back as
 * false when they were never saved. Each save also logs the caller's stack.
 */
package com.common.baselibrary.util;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

public class SwitchUtil {
    public static void saveRulerOn(boolean isOn) {
        MMKV.defaultMMKV()
                .encode("ruler_on", isOn);
        // The Throwable is never thrown; it only captures the current call stack so the log shows
        // which code changed the switch.
        LogUtils.i("saveRulerROn", Log.getStackTraceString(new Throwable()));
    }

    public static boolean getRulerOn() {
        return MMKV.defaultMMKV()
                .decodeBool("ruler_on", false);
    }

    public static void saveCameraOn(boolean isOn) {
        MMKV.defaultMMKV()
                .encode("camera_on", isOn);
        LogUtils.i("saveCameraOn", Log.getStackTraceString(new Throwable()));

    }

    public static boolean getCameraOn() {
        return MMKV.defaultMMKV()
                .decodeBool("camera_on", false);
    }

}
