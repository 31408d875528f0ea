/*
 * Countdown timer that saves a capture to the gallery on every tick. The IJpeg it writes is built
 * from the capture bean's image and temperature data, the fragment's vl image, gain and tau/NUC
 * data, and the preview manager's current marker settings. A successful save plays the shutter
 * sound; a failed one shows a centered failure toast.
 */
package com.dalvitro.previewmodule;

import android.os.CountDownTimer;

import app.utils.AppUtils2;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.rootbaselibrary.bean.CaptureBean;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.rs001.X2IrCmdUtils;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;

public final class CaptureSaveTimer extends CountDownTimer {
    public final UsbIRFragment fragment;
    public final CaptureBean captureBean;

    public CaptureSaveTimer(UsbIRFragment fragment, long countDownInterval, CaptureBean captureBean) {
        // The whole countdown lasts a fixed 10000 ms and only the tick spacing comes from the
        // caller. Each tick repeats the full save below.
        super(10000, countDownInterval);
        this.fragment = fragment;
        this.captureBean = captureBean;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Gain status goes through X2IrCmdUtils.getFactStatusGain before it is stored. The
        // pseudo-color mode is read from the mmkv key CURRENT_PSEUDO_COLOR_MODE and falls back to
        // YP0100's value when unset. The same load-view state goes both into the bean and to the
        // save call.
        if (File2Gallery.saveIJpeg2Gallery(Utils.getApp(), captureBean.getImageSrc(), captureBean.getTemperatureSrc(), UsbIRFragment.getVlImagSrc(fragment), fragment.getCaptureCameraView(captureBean),
                MyIJpegUtils.getInstance().getMyIJpegBean(X2IrCmdUtils.getFactStatusGain(UsbIRFragment.getGainStatus(fragment)), BaseApplication.getInstance().currentLoadViewState, fragment.binding.temperatureView.getTemp_measure_list(),
                        AppUtils2.parseValriRelInt(fragment.mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue())),
                        UsbIRFragment.getTauDataH(fragment), UsbIRFragment.getTauDataL(fragment),
                        UsbIRFragment.getNucTableHigh(fragment),  UsbIRFragment.getNucTableLow(fragment), CameraPreviewManager.getInstance().getBiaochistatus()
                        ,CameraPreviewManager.getInstance().getBiaochiMaxWithUnit(), CameraPreviewManager.getInstance().getBiaochiMinWithUnit()) , BaseApplication.getInstance().currentLoadViewState, fragment.channelName, fragment)) {
            fragment.playSound(Utils.getApp(), R.raw.camera_click);
        } else {
            AppUtil.showCenterToast(R.string.save_fail);
        }
    }

    /**
     * Nothing runs when the countdown ends; all saving happens in onTick.
     */
    @Override
    public void onFinish() {

    }
}
