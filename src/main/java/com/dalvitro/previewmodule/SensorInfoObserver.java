/*
 * Logs LiveData updates of a Boolean flag, and mode picks the meaning. Mode 0 treats the value as
 * sensor-info readiness and, when it is true, logs whether the device is not a P2L model. Any
 * other mode logs the value as a firmware update result.
 */
package com.dalvitro.previewmodule;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;

public final class SensorInfoObserver implements Observer {

    public final int mode;

    public SensorInfoObserver(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (mode) {
            case 0:
                LogUtils.i("SENSOR_INFO " + obj);
                // The value is unboxed from Boolean, so a null update would throw
                // NullPointerException here.
                if ((Boolean) obj) {
                    LogUtils.i("onChanged pnCode " + (!AppUtil.isP2L()));
                }
                return;
            default:
                LogUtils.d("UpdateHelper firmware update success = " + ((Boolean) obj));
                return;
        }
    }
}
