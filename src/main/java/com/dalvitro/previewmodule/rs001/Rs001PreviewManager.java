/*
 * One shared controller that turns USB monitor events for the thermal camera into a running
 * preview, passing each frame on as image and temperature byte halves. An attach builds the frame
 * buffers, the frame callback and a new UVCCamera. A connect for an IR product id then opens the
 * camera, sets the preview size, prepares the model and starts streaming. Each frame is split into
 * imageSrc and temperatureSrc for uvcCameraFrameCallback, and the first frame after a connect
 * closes the shutter. stopPreview, reached from detach, unbind and dealOnStop, tears the camera
 * down. Firmware updates and mode queries go through the command channel built when the camera
 * opens.
 */
package com.dalvitro.previewmodule.rs001;

import android.hardware.usb.UsbDevice;
import android.os.SystemClock;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.update.Rs001UpdateListener;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.ValrirelModeTable;
import com.common.rootbaselibrary.callback.UVCCameraFrameCallback;
import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.gartelor.commonlibrary.util.FrameUtils;
import com.gartelor.iruvc.ircmd.ConcreteIRCMDBuilder;
import com.gartelor.iruvc.ircmd.IRCMD;
import com.gartelor.iruvc.ircmd.IRCMDType;
import com.gartelor.iruvc.usb.USBMonitor;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.IFrameCallback;
import com.gartelor.iruvc.uvc.ConcreateUVCBuilder;
import com.gartelor.iruvc.uvc.UVCCamera;
import com.gartelor.iruvc.uvc.UVCType;
import com.gartelor.mnnmodellibrary.MImageUtils;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.listener.CameraPreviewListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class Rs001PreviewManager implements CameraPreviewListener, Rs001UpdateListener {

    /**
     * Bytes in each half of a frame: 256*192 pixels at 2 bytes each, 98304. The callback copies
     * this many bytes into each buffer, and initIRCMD sizes both buffers to the same 98304 in
     * either data-flow mode.
     */
    private int imageOrTempDataLength = 256 * 192 * 2;
    private static Rs001PreviewManager mInstance;

    private UVCCamera uvcCamera;
    /** Command channel of the camera last opened; it outlives stopPreview, so firmware goes to the stopped camera. */
    private IRCMD ircmd;
    private IFrameCallback iFrameCallback;
    private UpDateHomePageListener upDateHomePageListener;
    private int cameraWidth, imageWidth;// 图像宽
    private int cameraHeight, imageHeight;// 图像高
    private int tempHeight;// 温度信息头 用于传入温度信息

    private byte[] imageSrc;
    private byte[] temperatureSrc;

    private UVCCameraFrameCallback uvcCameraFrameCallback;
    private CommonParams.DataFlowMode dataFlowMode = CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT;
    /**
     * Set on an IR connect and cleared by the first frame after it, so manualShut runs once per
     * connect. It is volatile so the write in onConnect is seen by the frame callback, which may
     * run on another thread.
     */
    private volatile boolean isFirstFrame = false;

    private boolean rotate = false;
    private boolean isUseIRISP = false;

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot build two.
     */
    public static synchronized Rs001PreviewManager getInstance() {
        if (null == mInstance) {
            mInstance = new Rs001PreviewManager();
        }
        return mInstance;
    }

    /**
     * While true, onAttach returns before building anything; cancel, detach and disconnect reset
     * it to false.
     */
    public boolean hasShowPermission = false;


    // USB设备接入状态
    @Override
    public void onAttach(UsbDevice device) {
        LogUtils.i("mUsbMonitor->onAttach-productId=" + device.getProductId() + " getVendorId=" + device.getVendorId());

        if (hasShowPermission) {
            LogUtils.e("hasShowPermission, so return");
            return;
        }
        BaseApplication.getInstance().isOTGAttached = true;
        // Must run before onConnect, because it sets cameraWidth, cameraHeight and iFrameCallback,
        // which the connect path passes to setPreviewSize and setFrameCallback.
        initIRCMD();

        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);

    }

    // USB设备授权状态
    @Override
    public void onCancel() {
        LogUtils.i("mUsbMonitor->onCancel");
        hasShowPermission = false;
        BaseApplication.getInstance().isOTGAttached = false;
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;

        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCANCEL);
    }


    // USB设备断开状态
    @Override
    public void onDettach(UsbDevice device) {
        LogUtils.i("mUsbMonitor->onDettach");
        hasShowPermission = false;
        BaseApplication.getInstance().isOTGAttached = false;
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;

        // Only an IR product id with an open camera is torn down; for any other device the flags
        // are still cleared and the events posted.
        if (AppUtil.isIRPid(device.getProductId()))
            if (uvcCamera != null && uvcCamera.getOpenStatus()) stopPreview();

        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
        LiveEventBus.get("SENSOR_INFO").post(false);

    }

    // USB设备连接状态
    @Override
    public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock usbCtrlBlock, boolean createNew) {
        LogUtils.i("mUsbMonitor->onConnect");
        // stopPreview and onDestroy both drop this listener, so addUpdateListener has to set it
        // again before the next connect, or only the error is logged.
        if (upDateHomePageListener != null)
            upDateHomePageListener.upDateConnectState(true);
        else
            LogUtils.e("upDateHomePageListener is null, something error");

        if (AppUtil.isIRPid(device.getProductId())) {
            // Armed before the camera opens so that the very first frame is the one that closes
            // the shutter.
            isFirstFrame = true;
            if (createNew) {
                openUVCCamera(usbCtrlBlock);
                // 先开启预览，首帧回调后再执行关闭闸门动作
                // Start the preview first; the shutter is closed once the first frame arrives
                if (setPreviewSize(cameraWidth, cameraHeight) == 0) {
                    startPreview();
                }
            }
        }
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCONNECT);
    }

    @Override
    public void onConnect(UsbDevice device, com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock usbCtrlBlock, boolean createNew) {

    }

    // USB设备连接完全状态
    @Override
    public void onCompleteInit() {
    }

    @Override
    public void onDisconnect() {
        LogUtils.i("mUsbMonitor->onDisconnect");
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
        hasShowPermission = false;
        Constant.HAS_START_PREVIEW = false;
    }

    // USB设备授权状态
    @Override
    public void onGranted(UsbDevice device, boolean usbGranted) {
    }

    @Override
    public void onDestroy() {
        LogUtils.i("USBMonitorService->onDestroy");

        iFrameCallback = null;
        upDateHomePageListener = null;
    }

    /**
     * 初始化配置IR camera以及分辨率
     */
    private void initIRCMD() {
        // Combined mode uses a 256x384 stream with 192 temperature rows, giving imageWidth
        // 384-192=192 and imageHeight 256. Image-only mode uses 256x192 with no temperature rows
        // and ends with the same 192 and 256.
        if (dataFlowMode == CommonParams.DataFlowMode.IMAGE_AND_TEMP_OUTPUT) {
            cameraWidth = 256;
            cameraHeight = 384;
            tempHeight = 192;
        } else {
            cameraWidth = 256;
            cameraHeight = 192;
            tempHeight = 0;
        }
        imageWidth = cameraHeight - tempHeight;
        imageHeight = cameraWidth;

        // Both buffers are 192*256*2 = 98304 bytes, matching imageOrTempDataLength. The same
        // arrays are refilled and handed out on every frame, so each frame overwrites the data
        // from the one before.
        imageSrc = new byte[imageWidth * imageHeight * 2];  //图像数据
        temperatureSrc = new byte[imageWidth * imageHeight * 2];  //温度数据


        iFrameCallback = new IFrameCallback() {
                @Override
                public void onFrame(byte[] frame) {
                    // The last byte is a status flag; a value of 1 means the stream is restarting,
                    // and the frame is skipped.
                    int lastIdx = frame.length - 1;
                    if (frame[lastIdx] == 1) {
                        LogUtils.d("USBMonitorService->RESTART_USB");
                        return;
                    }
                    // frame.length must be at least 2*98304+1 = 196609, which holds both halves
                    // plus the flag byte; anything shorter is logged and dropped.
                    if (lastIdx < imageOrTempDataLength * 2) {
                        LogUtils.e("frame callback length error,length = " + lastIdx);
                        return;
                    }
                    if (BaseApplication.getInstance().isDebugVersion()) {
                        // Debug builds only: the measured rate is stored in BaseApplication.FPS.
                        FrameUtils.getInstance().calculateFps(100, new FrameUtils.FPSCalculateListener(){
                            @Override
                            public void onCalculate(double fps) {
                                BaseApplication.getInstance().FPS = fps;
                            }
                        });
                    }
                    // 帧数据前半部分为图像数据，后半部分为温度数据
                    System.arraycopy(frame, 0, imageSrc, 0, imageOrTempDataLength);
                    System.arraycopy(frame, imageOrTempDataLength, temperatureSrc, 0, imageOrTempDataLength);

                    // Both buffers are filled before the hand-off, so the consumer gets this
                    // frame's data in each of them.
                    if (uvcCameraFrameCallback != null)
                        uvcCameraFrameCallback.onFrameData(imageSrc, temperatureSrc);

                    if (isFirstFrame) {
                        isFirstFrame = false;

                        // 上电之后,执行关闸操作
                        // After powering on, perform the gate closing operation
                        uvcCamera.manualShut();
                    }

                }
        };
        // Each attach replaces any earlier UVCCamera with a new one; openUVCCamera builds one only
        // when none exists.
        initUVCCamera();

        // Overwrites the shared static palette ids on every attach, so any other code reading
        // ValrirelModeTable sees these values afterwards.
        ValrirelModeTable.PSEUDO_IRON_RED = CommonParams.ValriRelType.PSEUDO_3.getValue();
        ValrirelModeTable.PSEUDO_RAINBOW_1 = CommonParams.ValriRelType.PSEUDO_4.getValue();
        ValrirelModeTable.PSEUDO_RAINBOW_2 = CommonParams.ValriRelType.PSEUDO_5.getValue();
        ValrirelModeTable.PSEUDO_RAINBOW_3 = CommonParams.ValriRelType.PSEUDO_6.getValue();
        ValrirelModeTable.PSEUDO_RED_HOT = CommonParams.ValriRelType.PSEUDO_7.getValue();
        ValrirelModeTable.PSEUDO_HOT_RED = CommonParams.ValriRelType.PSEUDO_8.getValue();
    }

    private void initUVCCamera() {
        LogUtils.d("initUVCCamera start");
        uvcCamera = new ConcreateUVCBuilder().setUVCType(UVCType.USB_UVC)
                .build();
        uvcCamera.setDefaultBandwidth(1.0f);
        LogUtils.d("initUVCCamera end");
    }

    private void openUVCCamera(USBMonitor.UsbControlBlock usbCtrlBlock) {
        LogUtils.i("USBMonitorService->openUVCCamera");
        if (uvcCamera == null) {
            initUVCCamera();
        }

        // The frame-rate limits are applied before the open. The command channel is built
        // afterwards, from the opened camera's native pointer.
        uvcCamera.setDefaultPreviewMinFps(1);
        uvcCamera.setDefaultPreviewMaxFps(25);

        uvcCamera.openUVCCamera(usbCtrlBlock);
        ircmd = getIRCMD();
    }

    /** 设置预览尺寸 */
    /**
     * Setting the preview dimension
     */
    private int setPreviewSize(int width, int height) {
        int ret =  -1;
        try {
            if (uvcCamera != null) {
                ret = uvcCamera.setUSBPreviewSize(width, height);

            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return ret;
    }

    private void startPreview() {
        LogUtils.i("USBMonitorService->startPreview");

        // A model setup failure is only logged; the preview still starts.
        int result = MImageUtils.initMNNModelModule(BaseApplication.getInstance());
        if (result == 0){
            LogUtils.d("initMNNModelModule success");
        }else {
            LogUtils.e("initMNNModelModule error");
        }
        // Uses the IR stream height and width from Constant; stopPreview later calls MRun3 with
        // the same model name.
        result = MImageUtils.MRun1(MImageUtils.ModelName.MNN_SR_E5_4X, 4, 0, Constant.irStreamHeight, Constant.irStreamWidth);
        LogUtils.d("initMNNModelModule MRun1 result = " + + result);

        if (uvcCamera == null) {
            initUVCCamera();
        }
        // The callback is attached before onStartPreview, so frames reach iFrameCallback from the
        // start of streaming.
        uvcCamera.setOpenStatus(true);
        uvcCamera.setFrameCallback(iFrameCallback);
        //根据是否使用IrSDK模块决定是否立即开启预览
        //Decide to enable preview based on whether the IrSDK module is used or not
        if (!isUseIRISP) {
            // With isUseIRISP false, its value here, streaming starts at once and the global
            // HAS_START_PREVIEW flag is set; onDisconnect clears it again.
            uvcCamera.onStartPreview();
            Constant.HAS_START_PREVIEW = true;
        }
    }

    /**
     * 释放USB设备资源
     */
    public void stopPreview() {
        LogUtils.i("USBMonitorService->stopPreview");
        // A second call after teardown stops here, so repeated calls, for example a detach
        // followed by dealOnStop, do nothing more than log.
        if (uvcCamera == null) {
            LogUtils.e("uvcCamera is null preview already stopped");
            return;
        }

        if (uvcCamera != null) {
            if (uvcCamera.getOpenStatus())
                uvcCamera.onStopPreview();
            // Detaching the callback stops frames from reaching the shared buffers and the
            // manualShut call.
            uvcCamera.setFrameCallback(null);
        }

        // The field is cleared before the 200 ms pause and the destroy, so getIRCMD and the
        // open-status checks see no camera from here on.
        UVCCamera tempUvcCamera = uvcCamera;
        uvcCamera = null;
        SystemClock.sleep(200);
        if (tempUvcCamera != null)
            tempUvcCamera.onDestroyPreview();

        // Runs MRun3 on the model that startPreview passed to MRun1; the result is only logged.
        int result = MImageUtils.MRun3(MImageUtils.ModelName.MNN_SR_E5_4X);
        LogUtils.e("initMNNModelModule MRun3 result = " + + result);


        // The home page is told the connection is down, and then the listener is dropped.
        if (upDateHomePageListener != null) {
            upDateHomePageListener.upDateConnectState(false);
            upDateHomePageListener = null;
        }

    }

    @Override
    public void onUnbind() {
        stopPreview();
    }

    @Override
    public void addUpdateListener(UpDateHomePageListener listener) {
        setUpDateHomePageListener(listener);
    }

    public void dealOnStart() {
        LogUtils.i("USBMonitorService->dealOnStart");
        // The monitor manager guards registration with its own flag, so repeated starts register
        // only once.
        USBMonitorManager.getInstance(Rs001USBMonitorManager.class).registerUSB();
    }

    public void dealOnStop() {

        LogUtils.i("USBMonitorService->dealOnStop");

        // Unregisters but keeps the monitor object, so a later dealOnStart can register it again;
        // the preview is torn down afterwards.
        USBMonitorManager.getInstance(Rs001USBMonitorManager.class).unregisterUSBNotNull();

        stopPreview();
    }
    public IRCMD getIRCMD() {
        // The command object is bound to the current camera's native pointer, so it only serves
        // that camera; the result is null while no camera exists.
        ConcreteIRCMDBuilder irCmdBuilder = new ConcreteIRCMDBuilder();
        if (uvcCamera != null) {
            return irCmdBuilder.setIrcmdType(IRCMDType.USB_IR_256_384).setIdCamera(uvcCamera.getNativePtr()).build();
        }
        return null;
    }

    @Override
    public int updateFirmwareStatus(byte[] data) {
        // Returns -1 when there is no command channel; otherwise it returns the updateFirmware
        // result.
        return ircmd == null ? -1 : ircmd.updateFirmware(data);
    }

    @Override
    public boolean modIsNotNormal() {
        // True only when the mode query returns 0 and the reported byte is non-zero; no channel or
        // a failed query gives false.
        byte[] mode = new byte[1];
        return ircmd != null && ircmd.getDeviceMode(mode) == 0 && mode[0] != 0;
    }

    @Override
    public boolean connection() {
        // Reads the shared flag that the attach, cancel, detach and disconnect callbacks set and
        // clear.
        return BaseApplication.getInstance().isOTGAttached;
    }

    public void setUvcCameraFrameCallback(UVCCameraFrameCallback uvcCameraFrameCallback) {
        this.uvcCameraFrameCallback = uvcCameraFrameCallback;
    }

    public void setUpDateHomePageListener(UpDateHomePageListener upDateHomePageListener) {
        this.upDateHomePageListener = upDateHomePageListener;
    }
}
