/*
 * Serves as one Observer for five sources on the USB IR fragment, picked by the type given at
 * construction. Type 0 handles USB monitor states, 1 sets the measurement label color, 2 mirrors
 * the IR image and 3 opens or closes the ruler. Any other type passes an auto-shutter flag to the
 * fragment. The class expected for the value depends on the type, so a mismatched pairing fails
 * with ClassCastException.
 */
package com.dalvitro.previewmodule;

import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.TakeVideoHelper;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.dalvitro.previewmodule.dual.MediaRecordManager;

public final class UsbIRObserver implements Observer {
    public final int type;
    public final UsbIRFragment fragment;

    public UsbIRObserver(UsbIRFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0: {
                // USB monitor state changes
                USBMonitorState usbMonitorState = (USBMonitorState) o;
                LogUtils.i("usbMonitorState=" + usbMonitorState + " isOTGAttachedBeforeOpen=" + BaseApplication.getInstance().isOTGAttachedBeforeOpen);
                UsbIRFragment a = fragment;
                if (USBMonitorState.ONCANCEL == usbMonitorState ||
                        USBMonitorState.ONDETTACH == usbMonitorState) {
                    // On cancel or detach, messages 3005, 3009, 3010 and 3014 are removed, so none
                    // of them run after the device is gone.
                    a.mHandler.removeMessages(3005);
                    a.mHandler.removeMessages(3009);
                    a.mHandler.removeMessages(3010);
                    a.mHandler.removeMessages(3014);
                } else if (USBMonitorState.ONATTACH == usbMonitorState) {
                    LogUtils.e("loading again");
                    // On attach, the camera and temperature views are hidden behind the loading
                    // animation while the camera view is set up again. Message 3005, which detach
                    // removes, is posted 4800 ms later.
                    a.binding.cameraView.setVisibility(View.GONE);
                    a.binding.temperatureView.setVisibility(View.GONE);
                    a.binding.ltGift.setVisibility(View.VISIBLE);
                    a.binding.ltGift.playAnimation();
                    a.initCameraView2();
                    a.clearBottomNavSelection();
                    a.mHandler.sendEmptyMessageDelayed(3005, 4800L);
                    a.bindAlarmService();
                } else if (USBMonitorState.ONDISCONNECT == usbMonitorState) {
                    // A running recording is stopped before the disconnect cleanup. P2LD devices
                    // check MediaRecordManager and others check TakeVideoHelper.
                    if (AppUtil.isP2LD()) {
                        if (MediaRecordManager.getInstance().isRecording()) a.dealVideoRecord(true);
                    } else {
                        if (TakeVideoHelper.getInstance().isRecording()) a.dealVideoRecord(true);
                    }
                    a.dealOnDestroyOrDisconnect();
                }
                return;
            }
            case 1: {
                // measurement label color
                String selected = (String) o;
                TemperatureView temperatureView = fragment.binding.temperatureView;
                // selected must be a string that Color.parseColor accepts, or this throws
                // IllegalArgumentException.
                temperatureView.labelTextPaint.setColor(Color.parseColor(selected));
                temperatureView.postInvalidate();
                return;
            }
            case 2: {
                Boolean selected = (Boolean) o;
                fragment.irMirrorFlip();
                return;
            }
            case 3: {
                // true closes the ruler and false opens it; a null value throws
                // NullPointerException on unboxing.
                boolean clear = (Boolean) o;
                if (clear) fragment.closeRuler();
                else fragment.openRuler();
                return;
            }
            default: {
                Boolean autoShutter = (Boolean) o;
                // The Boolean is passed on without unboxing, so a null reaches dealAutoShutter as
                // it is.
                fragment.dealAutoShutter(autoShutter);
                return;
            }
        }
    }
}
