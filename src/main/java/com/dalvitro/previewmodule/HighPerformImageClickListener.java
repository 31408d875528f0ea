/*
 * Toggles the stored high-performance image setting when the round button is clicked and
 * reconfigures the live preview to match. The icon first shows the state being switched to. The
 * device checks then pick one pipeline: the P2 data thread, the P2L preview manager or the P2LD
 * dual fusion preview. Each is paused while the flag is written and its buffers or preview
 * rebuilt, then resumed.
 */
package com.dalvitro.previewmodule;

import android.os.SystemClock;
import android.view.View;

import app.album2.SingleClickListener;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.AppUtil;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;
import com.dalvitro.previewmodule.dual.MediaRecordManager;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;

public final class HighPerformImageClickListener extends SingleClickListener {
    public final UsbIRFragment fragment;

    public HighPerformImageClickListener(UsbIRFragment usbIRFragment) {
        super(400L);
        this.fragment = usbIRFragment;
    }

    @Override
    public final void onSingleClick(View view) {
        if (view.getId() == R.id.roundFr) {
            // On P4 devices the toggle is refused while a recording runs, leaving both the flag
            // and the icon untouched.
            if (AppUtil.isP4Device() && MediaRecordManager.getInstance().isRecording()) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.record_not_support_it);
                return;
            }
            UsbIRFragment usbIRFragment = this.fragment;
            // The flag defaults to true, so when nothing is stored the first click turns it off
            // and shows the close icon.
            boolean boolDecode = usbIRFragment.mmkv.decodeBool("HIGH_PERFORM_IMG", true);
            if (boolDecode) {
                LogUtils.d("click close mnn");
                usbIRFragment.binding.imgMnn.setImageResource(com.gartelor.reslibrary.R.drawable.x3_close);
            } else {
                LogUtils.d("click open mnn");
                usbIRFragment.binding.imgMnn.setImageResource(com.gartelor.reslibrary.R.drawable.x3_open);
            }
            if (AppUtil.isP2()) {
                // Without a data thread only the flag is stored. With one, frames are paused
                // around the flag write, startExecute and allocateBuffers, so the thread restarts
                // and allocates with the new value already saved.
                DataProcessThread dataProcessThread = usbIRFragment.dataProcessThread;
                if (dataProcessThread != null) {
                    dataProcessThread.setFramePaused(true);
                    usbIRFragment.mmkv.encode("HIGH_PERFORM_IMG", !boolDecode);
                    usbIRFragment.dataProcessThread.startExecute();
                    usbIRFragment.dataProcessThread.allocateBuffers();
                    usbIRFragment.dataProcessThread.setFramePaused(false);
                } else {
                    usbIRFragment.mmkv.encode("HIGH_PERFORM_IMG", !boolDecode);
                }
                // Both views are sized to the stream dimensions times ZOOM_X2. For example, a 256
                // by 192 stream with a ZOOM_X2 of 2 gives 512 by 384.
                usbIRFragment.binding.cameraView.setShowSize(com.common.baselibrary.global.Constant.irStreamWidth * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.irStreamHeight * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.CURRENT_IMAGE_ROTATE_DEGREE);
                usbIRFragment.binding.temperatureView.configureImage(com.common.baselibrary.global.Constant.irStreamWidth * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.irStreamHeight * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.CURRENT_IMAGE_ROTATE_DEGREE, usbIRFragment.viewSource, (short) 0);
            } else if (AppUtil.isP2L()) {
                // Frame delivery is paused, and 100 ms sleeps separate the pause, the flag change
                // with its data length reset and view resize, and the resume.
                CameraPreviewManager.getInstance().setFramePause(true);
                SystemClock.sleep(100L);
                usbIRFragment.mmkv.encode("HIGH_PERFORM_IMG", !boolDecode);
                CameraPreviewManager.getInstance().resetDataLength();
                usbIRFragment.binding.cameraView.setShowSize(com.common.baselibrary.global.Constant.irStreamWidth * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.irStreamHeight * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.CURRENT_IMAGE_ROTATE_DEGREE);
                usbIRFragment.binding.temperatureView.configureImage(com.common.baselibrary.global.Constant.irStreamWidth * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.irStreamHeight * com.common.baselibrary.global.Constant.ZOOM_X2, com.common.baselibrary.global.Constant.CURRENT_IMAGE_ROTATE_DEGREE, usbIRFragment.viewSource, (short) 0);
                SystemClock.sleep(100L);
                CameraPreviewManager.getInstance().setFramePause(false);
            } else if (AppUtil.isP2LD()) {
                DualFusionCameraPreviewManager.getInstance().setSrcStreamPause(true);
                SystemClock.sleep(100L);
                usbIRFragment.mmkv.encode("HIGH_PERFORM_IMG", !boolDecode);
                // Zoom follows isUseZetaZoom rather than the flag. The dual preview is restarted,
                // and the temperature view gets a fixed 480 by 640 image instead of the zoomed
                // stream size.
                DualFusionCameraPreviewManager.getInstance().setZoomX2Enable(AppUtil.isUseZetaZoom());
                SystemClock.sleep(50L);
                usbIRFragment.binding.dualCameraView.restartDualPreview();
                SystemClock.sleep(100L);
                usbIRFragment.binding.temperatureView.configureImage(480, 640, com.common.baselibrary.global.Constant.CURRENT_IMAGE_ROTATE_DEGREE, usbIRFragment.viewSource, (short) 0);
                DualFusionCameraPreviewManager.getInstance().setSrcStreamPause(false);
                // Auto-align is reapplied with its current value once the source stream resumes.
                DualFusionCameraPreviewManager.getInstance().setAutoAlignEnable(DualFusionCameraPreviewManager.getInstance().isAutoAlignEnable());
            }
            usbIRFragment.binding.temperatureView.requestLayout();
        }
    }
}
