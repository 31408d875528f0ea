/*
 * Shows a USB infrared camera preview. It takes each frame the preview manager delivers and turns
 * it into a color image, then hands the result on. On resume it registers itself with
 * Rs001PreviewManager as the frame callback and queues setup work on a cached thread pool. Device
 * commands go through the shared BaseApplication ircmd, which resumeSetup sets and onDestroy
 * releases. Gain-switch results and the command read are forwarded to mHandler as numbered
 * messages. Frame processing reads and writes the public fields of DataProcessThread directly:
 * rotation, palette, pause flag, buffers and callbacks. Those fields are also changed by
 * irRotateDegree and dealPseudo.
 */
package com.dalvitro.previewmodule.rs001;

import android.os.Message;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.base.MainHandler;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.ValrirelModeTable;
import com.common.rootbaselibrary.callback.CommonCallback;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.commonlibrary.encoder.MediaEncoder;
import com.gartelor.commonlibrary.util.ColorMappingUtil;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.irutilslibrary.LibIRProcess;
import com.gartelor.irutilslibrary.bean.IRPROCSRCFMTType;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.utils.AutoGainSwitchCallback;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.mnnmodellibrary.MImageUtils;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.UsbIRFragment;
import com.dalvitro.previewmodule.base.IrCmdCallbackTask;
import com.dalvitro.previewmodule.rs300.RestartHelper;
import com.dalvitro.previewmodule.DataProcessThread;

/**
 * ARouter registers the fragment under this path string, so callers can create it by path without
 * a compile-time reference to the class.
 */
@Route(path = "/usbir/Rs001IRFragment")
public class Rs001IRFragment extends UsbIRFragment implements AutoGainSwitchCallback {
    private boolean isShowToast = false;

    /**
     * Static entry point that lets code outside the class run the private resumeSetup on a given
     * fragment instance.
     */
    public static void startResumeSetup(Rs001IRFragment fragment) {
        fragment.resumeSetup();
    }

    /**
     * Static entry point for the private initBrightAndContrast, in the same way as
     * startResumeSetup.
     */
    public static void initBrightAndContrastTask(Rs001IRFragment fragment) {
        fragment.initBrightAndContrast();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment registers as the frame callback before the setup task is queued, so
        // onFrameData can start receiving frames while that task runs off the main thread.
        Rs001PreviewManager.getInstance().setUvcCameraFrameCallback(this);
        ThreadUtils.getCachedPool().execute(new FragmentActionTask(this, 0));
    }

    /**
     * Shows the avoid-burn dialog when the flag is true and hides it when false. The dialog is
     * created once, on first need, and the same instance is reused on later calls.
     */
    @Override
    public void handleBurnProt(boolean isBurnProt) {
        if (isBurnProt) {
            // The dialog needs a live activity, so a detached or finishing fragment returns
            // without showing anything.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            if (avoidOverexposureDialog == null) {
                avoidOverexposureDialog = DialogUtil.showAvoidBurnDialog(getActivity(),
                        new DialogUtil.OnNoticeDialogClickListener() {
                            @Override
                            public void onCancelClickListener() {
                                // Cancel stores ANTI_BURN_PROT as false. onFrameData reads that
                                // key with a default of true, so from then on it stops calling
                                // avoidOverexposure.
                                mmkv.encode("ANTI_BURN_PROT",false);
                                // Both buttons act only once the command service is complete.
                                // Until then they show a toast and the dialog stays open.
                                if (isCMDDataServiceComplete) {
                                    if (BaseApplication.getInstance().ircmd != null) {
                                        // Shutter control is enabled first, then the shutter is
                                        // opened manually. This order is kept in both button
                                        // handlers.
                                        BaseApplication.getInstance().ircmd.setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_EN);
                                        BaseApplication.getInstance().ircmd.setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_OPEN);
                                    }
                                    avoidOverexposureDialog.dismiss();

                                } else {
                                    AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
                                }
                            }

                            @Override
                            public void onSureClickListener() {
                                // Confirm sends the same shutter commands as cancel but leaves the
                                // stored ANTI_BURN_PROT setting unchanged.
                                if (isCMDDataServiceComplete) {
                                    if (BaseApplication.getInstance().ircmd != null) {
                                        BaseApplication.getInstance().ircmd.setShutterStatus(CommonParams.ShutterStatus.SHUTTER_CTL_EN);
                                        BaseApplication.getInstance().ircmd.setShutterManualSwitch(CommonParams.ShutterManualSwitchType.SHUTTER_OPEN);
                                    }
                                    avoidOverexposureDialog.dismiss();

                                } else {
                                    AppUtil.showCenterToast(R.string.cmd_service_processing_notice);
                                }
                            }
                        });
            }

            if (!avoidOverexposureDialog.isShowing()) {
                avoidOverexposureDialog.show();
            }

        } else {
            if (avoidOverexposureDialog != null && avoidOverexposureDialog.isShowing()) {
                avoidOverexposureDialog.dismiss();
            }
        }
    }

    /**
     * Sends a B update request through the shared ircmd and logs the returned code. Nothing
     * happens when ircmd is not yet set or has been released.
     */
    @Override
    public void dealShutterEvent() {
        if (BaseApplication.getInstance().ircmd != null) {

            int ret = BaseApplication.getInstance().ircmd.updateOOCOrB(CommonParams.UpdateOOCOrBType.B_UPDATE);
            LogUtils.d("Rs001PreviewManager updateOOCOrBresult=" + ret);
        }
    }

    /**
     * Maps the boolean onto the ON or OFF value of the auto-shutter switch property. The call is
     * skipped when no ircmd is present.
     */
    @Override
    public void dealAutoShutter(boolean open) {
        LogUtils.i("dealAutoShutter open = " + open);
        if (BaseApplication.getInstance().ircmd != null) {
            if (open) {
                BaseApplication.getInstance().ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.ON);
            } else {
                BaseApplication.getInstance().ircmd.setPropAutoShutterParameter(CommonParams.PropAutoShutterParameter.SHUTTER_PROP_SWITCH, CommonParams.PropAutoShutterParameterValue.StatusSwith.OFF);
            }
        }
    }

    @Override
    public void dualStartTakeVideo() {
    }

    /**
     * Stores the palette type on the processing thread. onFrameData reads it per frame, both for
     * colorMappingStandAlone and for the in-range table choice, so the change shows from the next
     * processed frame.
     */
    @Override
    public void dealPseudo(ValrirelType valrirelType) {
        dataProcessThread.valrirelType = valrirelType;
    }


    @Override
    public void dualStopTakeVideo() {
    }

    /**
     * Queues IrCmdCallbackTask with code 1 on the cached pool. The callback ignores the result, so
     * failures are not reported back here.
     */
    @Override
    public void irMirrorFlip() {
        CommonCallback<Boolean, Exception> callback = new CommonCallback<Boolean, Exception>() {
            @Override
            public void onSuccess(Boolean res) {
            }
        };
        ThreadUtils.getCachedPool().execute(new IrCmdCallbackTask(callback, 1));
    }


    /**
     * Pausing first makes onFrameData skip its processing while rotateDegree changes and the
     * buffers are reallocated. Without the pause, a frame could be read with the old buffer sizes
     * and the new rotation.
     */
    @Override
    public void irRotateDegree(String rotateFlipIRDegree) {
        if (dataProcessThread != null){
            dataProcessThread.setFramePaused(true);
            dataProcessThread.rotateDegree = rotateFlipIRDegree;
            LogUtils.d("setRotateFlipIRDegree DEGREE = " + rotateFlipIRDegree);
            dataProcessThread.allocateBuffers();
            dataProcessThread.setFramePaused(false);
            Log.e(TAG, "irRotateDegree:  = " + rotateFlipIRDegree);
        }else {
            LogUtils.e("dataProcessThread, is null");
            startDataProcessThread();
        }
    }

    @Override
    public void dealEnvMode() {

    }

    /**
     * Same pattern as irMirrorFlip, with task code 0 and the result ignored.
     */
    @Override
    public void setViewContrast() {
        CommonCallback<Boolean, Exception> callback = new CommonCallback<Boolean, Exception>() {
            @Override
            public void onSuccess(Boolean res) {
            }
        };
        ThreadUtils.getCachedPool().execute(new IrCmdCallbackTask(callback, 0));
    }

    /**
     * Same pattern as irMirrorFlip, with task code 2.
     */
    @Override
    public void setViewBrightness() {
        CommonCallback<Boolean, Exception> callback = new CommonCallback<Boolean, Exception>() {
            @Override
            public void onSuccess(Boolean res) {
            }
        };
        ThreadUtils.getCachedPool().execute(new IrCmdCallbackTask(callback, 2));
    }

    private void initBrightAndContrast() {
        initDefaultBrightAndContrast();
    }

    /**
     * Publishes the manager's IRCMD as the shared BaseApplication ircmd. The dialog handlers,
     * shutter methods and onDestroy all use that field. After that it posts message 3013 to
     * mHandler. Only on first open does it also post action 1 back to the main thread.
     */
    private void resumeSetup() {
        BaseApplication.getInstance().ircmd = Rs001PreviewManager.getInstance().getIRCMD();
        sendMessageReadCmd();
        if (isFirstOpen) {
            MainHandler.post(new FragmentActionTask(this, 1));
        }
    }

    private void sendMessageReadCmd() {
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 3013;
        mHandler.sendMessage(message);
    }

    @Override
    public void onEncodeFileSize(MediaEncoder encoder) {
        super.onEncodeFileSize(encoder);
    }

    @Override
    public void onEncodeFailed(){
        super.onEncodeFailed();
    }

    @Override
    public void onEncodeResult(byte[] data, int offset, int length, long timestamp, int type, boolean isVideo) {

    }

    @Override
    public void onPrepared(MediaEncoder encoder) {

    }

    @Override
    public void onStopped(MediaEncoder encoder) {

    }

    /**
     * Registers this fragment as the processing thread's auto-gain callback. This is what lets
     * onFrameData's auto-gain branch run, and it routes the results to onAutoGainSwitchState and
     * onAutoGainSwitchResult.
     */
    @Override
    public void setAutoGainCallback() {
        if (dataProcessThread != null) {
            dataProcessThread.autoGainCallback = this;
        }
    }

    @Override
    public void onAutoGainSwitchState(CommonParams.PropTPDParamsValue.GAINSELStatus GAIN_STATUS) {
        // RestartHelper's isChangingGain flag is set before message 3008 is posted, so it is
        // already true when the handler sees the message.
        RestartHelper.getInstance().isChangingGain.set(true);
        Message message = Message.obtain();
        message.what = 3008;
        mHandler.sendMessage(message);
    }

    @Override
    public void onAutoGainSwitchResult(CommonParams.PropTPDParamsValue.GAINSELStatus GAIN_STATUS, int result) {
        // A result of 0 sends message 3001, carrying the HIGH_GAIN or LOW_GAIN state name as obj.
        // Any other status leaves obj null. A nonzero result sends message 3002 with no payload. A
        // delay of 0 behaves like an immediate send.
        Message message = Message.obtain();
        if (result == 0) {
            message.what = 3001;
            if (CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_HIGH.equals(GAIN_STATUS)) {
                message.obj = TempZoneSwitchState.HIGH_GAIN.toString();
            } else if (CommonParams.PropTPDParamsValue.GAINSELStatus.GAIN_SEL_LOW.equals(GAIN_STATUS)) {
                message.obj = TempZoneSwitchState.LOW_GAIN.toString();
            }
            mHandler.sendMessageDelayed(message, 0);
        } else {
            message.what = 3002;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onFrameData(byte[] imgIRSrc, byte[] resultTemperatureSrc) {
        // The fragment fields take the latest frames even when the processing below is skipped.
        imageSrc = imgIRSrc;
        temperatureSrc = resultTemperatureSrc;
        // The thread field is read once into a local, so the whole frame uses one instance even if
        // the field is reassigned during the call.
        DataProcessThread dataProcessThread = this.dataProcessThread;
        if (dataProcessThread != null) {
            dataProcessThread.rawFrame = imgIRSrc;
            dataProcessThread.tempFrame = resultTemperatureSrc;
            // Processing runs only when frames are not paused, the view source is SENSOR and both
            // arrays are present. Otherwise the frame is stored and nothing else happens.
            if (!dataProcessThread.framePaused && ViewSource.SENSOR == dataProcessThread.viewSource
                    && dataProcessThread.tempFrame != null && dataProcessThread.rawFrame != null) {
                if (AppUtil.isUseZetaZoom()) {
                    // In zoom mode the model writes its output into rgb565Buffer, and that output
                    // feeds the gray extraction.
                    MImageUtils.MRun2(MImageUtils.ModelName.MNN_SR_E5_4X, dataProcessThread.rawFrame,
                            dataProcessThread.rgb565Buffer);
                } else {
                    // Without zoom, the buffers are aliased to the camera arrays and nothing is
                    // copied. The gray and temperature reads below then use the raw frames
                    // directly.
                    dataProcessThread.rgb565Buffer = dataProcessThread.rawFrame;
                    dataProcessThread.rgb565Scratch = dataProcessThread.tempFrame;
                }
                // Take the first byte of every 2-byte pixel as the gray value
                int pixelIndex = 0;
                // yData must hold at least rgb565Buffer.length / 2 entries; a 256x192
                // frame of 98304 bytes yields 49152 gray values.
                while (true) {
                    byte[] scaledImageFrame = dataProcessThread.rgb565Buffer;
                    if (pixelIndex >= scaledImageFrame.length / 2) {
                        break;
                    }
                    // Gray value n comes from byte 2n: gray 0 from byte 0, gray 1 from byte 2, and
                    // so on.
                    dataProcessThread.yData[pixelIndex] = scaledImageFrame[pixelIndex * 2];
                    pixelIndex++;
                }
                // Fills argbBuffer from width times height gray values using the current palette.
                // A 256x192 frame maps 49152 pixels.
                ColorMappingUtil.colorMappingStandAlone(dataProcessThread.valrirelType,
                        dataProcessThread.frameWidth * dataProcessThread.frameHeight,
                        dataProcessThread.yData, dataProcessThread.argbBuffer);
                // Range highlighting runs only while enabledFlag is set. Otherwise argbBuffer
                // stays exactly as colorMappingStandAlone wrote it.
                if (dataProcessThread.enabledFlag) {
                    // Pixels inside the temperature range keep the valrirel, the rest are drawn white-hot
                    int argbIndex = 0;
                    int tempIndex = 0;
                    int grayIndex = 0;
                    // Each pixel takes 4 ARGB bytes, 2 temperature bytes and 1 gray byte, so
                    // argbBuffer.length / 4 must not exceed rgb565Scratch.length / 2 or
                    // yData.length.
                    while (argbIndex < dataProcessThread.argbBuffer.length) {
                        // Raw value is in 1/64 Kelvin
                        float temperature = (float) (((dataProcessThread.rgb565Scratch[tempIndex + 1] & 0xff) << 8
                                | dataProcessThread.rgb565Scratch[tempIndex] & 0xff) / 64.0F - 273.15);
                        // Masking with 0xff turns the signed byte into a table index from 0 to
                        // 255.
                        int gray = dataProcessThread.yData[grayIndex] & 0xff;
                        byte[] argbFrame = dataProcessThread.argbBuffer;
                        // Both bounds are inclusive, so a pixel exactly at minTempRange or
                        // maxTempRange counts as in range.
                        if (temperature >= dataProcessThread.minTempRange && temperature <= dataProcessThread.maxTempRange) {
                            ValrirelType valrirelType = dataProcessThread.valrirelType;
                            // For valrirel types not listed here, in-range pixels keep the
                            // colorMappingStandAlone output and only their alpha is rewritten.
                            if (valrirelType == ValrirelType.YP0301) {
                                // The looked-up entries go into bytes 0 to 2 of the pixel. Every
                                // branch below uses the same layout, only with a different table.
                                int[] rgb = ValrirelModeTable.valrirelMapTableOfNUANSE[gray];
                                argbFrame[argbIndex] = (byte) rgb[0];
                                argbFrame[argbIndex + 1] = (byte) rgb[1];
                                argbFrame[argbIndex + 2] = (byte) rgb[2];
                            } else if (valrirelType == ValrirelType.YP0500) {
                                int[] rgb = ValrirelModeTable.valrirelMapTableOfLENGSE[gray];
                                argbFrame[argbIndex] = (byte) rgb[0];
                                argbFrame[argbIndex + 1] = (byte) rgb[1];
                                argbFrame[argbIndex + 2] = (byte) rgb[2];
                            } else if (valrirelType == ValrirelType.YP0501) {
                                int[] rgb = ValrirelModeTable.valrirelMapTableOfRUILI[gray];
                                argbFrame[argbIndex] = (byte) rgb[0];
                                argbFrame[argbIndex + 1] = (byte) rgb[1];
                                argbFrame[argbIndex + 2] = (byte) rgb[2];
                            } else if (valrirelType == ValrirelType.YP0502) {
                                int[] rgb = ValrirelModeTable.valrirelMapTableOfCAIHONG[gray];
                                argbFrame[argbIndex] = (byte) rgb[0];
                                argbFrame[argbIndex + 1] = (byte) rgb[1];
                                argbFrame[argbIndex + 2] = (byte) rgb[2];
                            } else if (valrirelType == ValrirelType.YP0400) {
                                int[] rgb = ValrirelModeTable.valrirelMapTableOfHUORE[gray];
                                argbFrame[argbIndex] = (byte) rgb[0];
                                argbFrame[argbIndex + 1] = (byte) rgb[1];
                                argbFrame[argbIndex + 2] = (byte) rgb[2];
                            } else if (valrirelType == ValrirelType.YP0200) {
                                int[] rgb = ValrirelModeTable.valrirelMapTableOfMode8[gray];
                                argbFrame[argbIndex] = (byte) rgb[0];
                                argbFrame[argbIndex + 1] = (byte) rgb[1];
                                argbFrame[argbIndex + 2] = (byte) rgb[2];
                            }
                        } else {
                            // Out-of-range pixels use this one table whatever the selected palette
                            // is.
                            int[] rgb = ValrirelModeTable.valrirelMapTableOfBAIRE[gray];
                            argbFrame[argbIndex] = (byte) rgb[0];
                            argbFrame[argbIndex + 1] = (byte) rgb[1];
                            argbFrame[argbIndex + 2] = (byte) rgb[2];
                        }
                        // The alpha byte, -1, is 0xFF, so the pixel is fully opaque. It is written
                        // for every pixel, whichever branch ran.
                        argbFrame[argbIndex + 3] = -1;
                        // The three cursors move in lockstep: 4 ARGB bytes, 2 temperature bytes
                        // and 1 gray byte per pixel.
                        argbIndex += 4;
                        tempIndex += 2;
                        grayIndex++;
                    }
                }
                // At 0 degrees the outputs are aliases of the inputs and nothing is copied. The
                // other angles rotate both the color image and the temperature data into
                // argbScratch and rgb565Frame using resizedImageRes. A rotateDegree that matches
                // no case leaves those outputs as they were.
                if (RotateFlipIRDegree.DEGREE_0.toString().equals(dataProcessThread.rotateDegree)) {
                    dataProcessThread.argbScratch = dataProcessThread.argbBuffer;
                    dataProcessThread.rgb565Frame = dataProcessThread.rgb565Scratch;
                } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(dataProcessThread.rotateDegree)) {
                    LibIRProcess.rotateRight90(dataProcessThread.argbBuffer, dataProcessThread.resizedImageRes,
                            IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, dataProcessThread.argbScratch);
                    LibIRProcess.rotateRight90(dataProcessThread.rgb565Scratch, dataProcessThread.resizedImageRes,
                            IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rgb565Frame);
                } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(dataProcessThread.rotateDegree)) {
                    LibIRProcess.rotate180(dataProcessThread.argbBuffer, dataProcessThread.resizedImageRes,
                            IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, dataProcessThread.argbScratch);
                    LibIRProcess.rotate180(dataProcessThread.rgb565Scratch, dataProcessThread.resizedImageRes,
                            IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rgb565Frame);
                } else if (RotateFlipIRDegree.DEGREE_270.toString().equals(dataProcessThread.rotateDegree)) {
                    LibIRProcess.rotateLeft90(dataProcessThread.argbBuffer, dataProcessThread.resizedImageRes,
                            IRPROCSRCFMTType.IRPROC_SRC_FMT_ARGB8888, dataProcessThread.argbScratch);
                    LibIRProcess.rotateLeft90(dataProcessThread.rgb565Scratch, dataProcessThread.resizedImageRes,
                            IRPROCSRCFMTType.IRPROC_SRC_FMT_Y14, dataProcessThread.rgb565Frame);
                }
                // The callback always gets the rotated color and temperature outputs. The first
                // two arguments are the zoom buffers in zoom mode, or the raw camera arrays
                // otherwise.
                if (AppUtil.isUseZetaZoom()) {
                    dataProcessThread.dataProcessCallback.onDataProcess(dataProcessThread.rgb565Buffer,
                            dataProcessThread.rgb565Scratch, dataProcessThread.argbScratch,
                            dataProcessThread.rgb565Frame);
                } else {
                    dataProcessThread.dataProcessCallback.onDataProcess(dataProcessThread.rawFrame,
                            dataProcessThread.tempFrame, dataProcessThread.argbScratch,
                            dataProcessThread.rgb565Frame);
                }
                if (ViewSource.SENSOR == dataProcessThread.viewSource) {
                    // Auto gain switching runs only when the stored gain status is AUTO_SWITCH,
                    // and it reads the unscaled tempFrame with irImageRes.
                    if (dataProcessThread.autoGainCallback != null
                            && AppUtil.getGainStatus().equals(TempZoneSwitchState.AUTO_SWITCH.toString())) {
                        IRCMD irCmd = dataProcessThread.irCmd;
                        if (irCmd != null) {
                            try {
                                // Any exception from autoGainSwitch is printed and swallowed, so
                                // the overexposure check below still runs for this frame.
                                irCmd.autoGainSwitch(dataProcessThread.tempFrame, dataProcessThread.irImageRes,
                                        dataProcessThread.autoGainSwitchInfo, dataProcessThread.gainSwitchParam,
                                        dataProcessThread.autoGainCallback);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The overexposure check runs while ANTI_BURN_PROT is unset or true. It stops
                    // after the user cancels the avoid-burn dialog.
                    if (dataProcessThread.overexposureCallback != null
                            && dataProcessThread.mmkv.decodeBool("ANTI_BURN_PROT", true)) {
                        IRCMD irCmd = dataProcessThread.irCmd;
                        if (irCmd != null) {
                            // It reads the unrotated tempFrame with irImageRes and passes the
                            // thread's current gainStatus. Its callback path is how handleBurnProt
                            // gets triggered.
                            irCmd.avoidOverexposure(false, dataProcessThread.gainStatus, dataProcessThread.tempFrame,
                                    dataProcessThread.irImageRes, 52681, 27081, 0.02F, 105, 150,
                                    dataProcessThread.overexposureCallback);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared ircmd and clears it, so the null checks elsewhere skip device
        // commands after the fragment is destroyed.
        if (BaseApplication.getInstance().ircmd != null) {
            BaseApplication.getInstance().ircmd.onDestroy();
            BaseApplication.getInstance().ircmd = null;
        }
    }
}
