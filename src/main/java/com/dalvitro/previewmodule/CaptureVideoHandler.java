/*
 * Handler that, on message 3015, feeds one frame to the running video recording. P2LD devices send
 * the dual camera view's bitmap through the fragment to MediaRecordManager. Other devices send the
 * camera view's capture bean through getCaptureCameraView to TakeVideoHelper.
 */
package com.dalvitro.previewmodule;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.TakeVideoHelper;
import com.common.rootbaselibrary.bean.CaptureBean;
import com.dalvitro.previewmodule.dual.MediaRecordManager;

public final class CaptureVideoHandler extends Handler {
    public final UsbIRFragment fragment;
    
    public CaptureVideoHandler(UsbIRFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every other message code is ignored.
        if (3015 == msg.what) {
            try {
                boolean isP2LD = AppUtil.isP2LD();
                if (isP2LD) {
                    MediaRecordManager.getInstance().takeVideoByData(UsbIRFragment.getCameraView(fragment, fragment.binding.dualCameraView.getBitmap()));
                } else {
                    CaptureBean captureBean = fragment.binding.cameraView.getCaptureBean();
                    if (captureBean != null) {
                        TakeVideoHelper.getInstance().takeVideoByData(fragment.getCaptureCameraView(captureBean));
                    } else {
                        // A missing capture bean skips this frame and only logs.
                        LogUtils.d("captureBean  === is null");
                    }
                }
            } catch (Exception e) {
                // Any exception while grabbing the frame is printed and swallowed, so later 3015
                // messages are still handled.
                e.printStackTrace();
            }
        }
    }
}
