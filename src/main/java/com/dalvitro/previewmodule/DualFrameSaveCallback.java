/*
 * Takes one packed dual-capture frame, splits it into four buffers and saves them as an IJpeg
 * image in the gallery. The frame holds four blocks in order: a mixed preview image of
 * width×height×4 bytes, an IR sensor image, an IR temperature block of the same size, and a
 * visible-light block of 4915200 bytes. The mixed block is turned into a bitmap by the fragment.
 * The other three blocks go to File2Gallery.saveIJpeg2Gallery with a metadata bean built from the
 * fragment, the application and CameraPreviewManager. A sound and a toast report success, and a
 * toast reports failure.
 */
package com.dalvitro.previewmodule;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.rootbaselibrary.bean.CameraPreviewSizeBean;
import com.gartelor.ac020library.dual.IDualCaptureCallback;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.rs001.X2IrCmdUtils;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;

import app.utils.AppUtils2;

public final class DualFrameSaveCallback implements IDualCaptureCallback {
    /**
     * The task whose fragment supplies the bitmap, the metadata and the click sound.
     */
    public final DualCaptureTask task;

    public DualFrameSaveCallback(DualCaptureTask task) {
        this.task = task;
    }

    @Override
    public final void onFrame(byte[] bytes) {
        if(bytes == null){
            LogUtils.e("dual bytes is null, so return");
            return;
        }
        LogUtils.i("copy start dual dealTakePhotoWithPermissionR bytes = "+bytes.length);
        // Example: a 640×480 dual preview gives 640*480*4 = 1,228,800 bytes for the mixed block,
        // read from offset 0.
        int mixsrclength = CameraPreviewSizeBean.getInstance().getDualCameraPreviewWidth() * CameraPreviewSizeBean.getInstance().getDualCameraPreviewHeight() * 4;
        int mixImageSrcWidth = CameraPreviewSizeBean.getInstance().getDualCameraPreviewWidth();
        int mixImageSrcHeight = CameraPreviewSizeBean.getInstance().getDualCameraPreviewHeight();
        LogUtils.i("mixSrcLength  = "+mixsrclength+", mixImageSrcWidth = "+mixImageSrcWidth
                +", mixImageSrcHeight = "+mixImageSrcHeight);
        byte[] mixImageSrc = new byte[mixsrclength];
        // bytes must hold all four blocks end to end, or one of these arraycopy calls throws
        // IndexOutOfBoundsException.
        System.arraycopy(bytes,0,mixImageSrc,0,mixsrclength);
        //copy sensorImage
        byte[] sensorImageSrc = new byte[Constant.irStreamWidth * Constant.irStreamHeight *2 * Constant.ZOOM_X2 * Constant.ZOOM_X2];
        // The sensor image starts right after the mixed block. Its size is
        // irStreamWidth*irStreamHeight*2, scaled by ZOOM_X2 in both directions.
        System.arraycopy(bytes,mixsrclength,sensorImageSrc,0,sensorImageSrc.length);
        byte[] sensorTempSrc = new byte[Constant.irStreamWidth * Constant.irStreamHeight *2 * Constant.ZOOM_X2 * Constant.ZOOM_X2];
        // The temperature block follows the sensor image, so its offset is mixsrclength plus one
        // sensor-block length.
        System.arraycopy(bytes,mixsrclength + Constant.irStreamWidth * Constant.irStreamHeight * 2 * Constant.ZOOM_X2 * Constant.ZOOM_X2,sensorTempSrc,0,sensorTempSrc.length);
        byte[] vlImagSrc = new byte[4915200];
        // The visible-light offset skips two sensor-block lengths, which is written here as the *4
        // factor.
        System.arraycopy(bytes,mixsrclength+ Constant.irStreamWidth * Constant.irStreamHeight * 4 * Constant.ZOOM_X2 * Constant.ZOOM_X2,vlImagSrc,0,vlImagSrc.length);
        LogUtils.e("copy data end");
        SystemClock.sleep(100L);
        Bitmap photoBitmap = UsbIRFragment.getMainPreviewBitmap(task.fragment, mixImageSrc, mixImageSrcWidth, mixImageSrcHeight);
        if (photoBitmap != null) {
            // The metadata bundles the gain state, the load view state, the measurement list, the
            // dual pseudo-color mode read from mmkv (YP0100 when unset), the tau and NUC tables,
            // and the ruler status with its max and min.
            boolean resultImag = File2Gallery.saveIJpeg2Gallery(Utils.getApp(),sensorImageSrc, sensorTempSrc, vlImagSrc,photoBitmap, MyIJpegUtils.getInstance().getMyIJpegBean(X2IrCmdUtils.getFactStatusGain(UsbIRFragment.getGainStatus(task.fragment)),BaseApplication.getInstance().currentLoadViewState,
                    task.fragment.binding.temperatureView.getTemp_measure_list(), AppUtils2.parseValriRelInt(task.fragment.mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue())), UsbIRFragment.getTauDataH(task.fragment),UsbIRFragment.getTauDataL(task.fragment),UsbIRFragment.getNucTableHigh(task.fragment),
                    UsbIRFragment.getNucTableLow(task.fragment),CameraPreviewManager.getInstance().getBiaochistatus(),CameraPreviewManager.getInstance().getBiaochiMaxWithUnit(),
                    CameraPreviewManager.getInstance().getBiaochiMinWithUnit()),BaseApplication.getInstance().currentLoadViewState,task.fragment.channelName,task.fragment);
            if (resultImag) {
                task.fragment.playSound(Utils.getApp(), R.raw.camera_click);
                AppUtil.showCenterToast(R.string.save_successfully);
            } else {
                AppUtil.showCenterToast(R.string.save_fail);
            }
        } else {
            // When the bitmap is null, nothing is saved and no toast is shown.
            LogUtils.e("photoBitmap is null");
        }
    }
}
