/*
 * Handles USB monitor events for the thermal camera as one lazily created instance, reporting each
 * state change on the LiveEventBus key "USB_DEVICE_STATE". Attach may force a 256x192 camera size
 * and marks OTG attached. Connect loads the MNN module, configures one model chosen by device
 * type, then starts CameraPreviewManager. Detach releases the model of the same type and destroys
 * the preview, so the device-type branches in onConnect and onDettach must stay matched.
 */
package com.dalvitro.previewmodule.rs300;

import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.gartelor.iruvc.usb.USBMonitor;
import com.gartelor.mnnmodellibrary.MImageUtils;
import com.dalvitro.previewmodule.listener.CameraPreviewListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class Rs300PreviewManager implements CameraPreviewListener {

    private final String TAG = "Rs300PreviewManager";

    private static Rs300PreviewManager mInstance;

    /**
     * Synchronized so concurrent first calls cannot build two instances.
     */
    public static synchronized Rs300PreviewManager getInstance() {
        if (mInstance == null) {
            mInstance = new Rs300PreviewManager();
        }
        return mInstance;
    }

    @Override
    public void addUpdateListener(UpDateHomePageListener upDateHomePageListener) {
        CameraPreviewManager.getInstance().setUpDateHomePageListener(upDateHomePageListener);
    }

    @Override
    public void onAttach(UsbDevice device) {

        int productId = device.getProductId();
        // Only these two product ids force the 256x192 size; other devices keep whatever size was
        // already set.
        if (productId == 1 || productId == 17025) {
            BaseApplication.getInstance().cameraWidth = 256;
            BaseApplication.getInstance().cameraHeight = 192;
        }
        BaseApplication.getInstance().isOTGAttached = true;

        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
    }

    @Override
    public void onGranted(UsbDevice device, boolean granted) {

    }

    @Override
    public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {

    }

    @Override
    public void onConnect(UsbDevice device, com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {

        LogUtils.i(TAG, "onConnect ");

        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCONNECT);


        /**
         * init MNN model module
         */
        if (MImageUtils.initMNNModelModule(BaseApplication.getInstance()) == 0) {
            LogUtils.d("initMNNModelModule success");

        } else {
            LogUtils.e("initMNNModelModule error");
        }

        /**
         * init MNN config with model and preview width/height
         */
        int MRun1re = -1;
        if (AppUtil.isP1Device()) {
            MRun1re = MImageUtils.MRun1(MImageUtils.ModelName.MNN_SR_P1_DNX2B, 4, 0, Constant.irStreamHeight, Constant.irStreamWidth);
        } else if(AppUtil.isP3Device()){
            MRun1re = MImageUtils.MRun1(MImageUtils.ModelName.MNN_SR_P3_1_DN, 4, 0, Constant.irStreamHeight, Constant.irStreamWidth);
        } else {
            MRun1re = MImageUtils.MRun1(MImageUtils.ModelName.MNN_SR_E5_4X, 4, 0, Constant.irStreamHeight, Constant.irStreamWidth);
        }

        LogUtils.d("initMNNModelModule MRun1 result = " + MRun1re);

        // The manager is initialised before the control block is handed over, and
        // HAS_START_PREVIEW is set only after both calls.
        CameraPreviewManager.getInstance().init();
        CameraPreviewManager.getInstance().handleUSBConnect(ctrlBlock);
        Constant.HAS_START_PREVIEW = true;
    }

    @Override
    public void onDisconnect() {
        // Only the preview flag is cleared here; the model and preview are torn down in onDettach.
        Constant.HAS_START_PREVIEW = false;

        LogUtils.e("onDisconnect");
    }

    @Override
    public void onDettach(UsbDevice device) {
        BaseApplication.getInstance().isOTGAttached = false;

        LogUtils.i(TAG, "onDettach ");

        // Uses the same device-type branches as onConnect so the model that was configured is the
        // one released.
        int MRun3re = -1;
        if (AppUtil.isP1Device()) {
            MRun3re = MImageUtils.MRun3(MImageUtils.ModelName.MNN_SR_P1_DNX2B);
        } else if (AppUtil.isP3Device()) {
            MRun3re = MImageUtils.MRun3(MImageUtils.ModelName.MNN_SR_P3_1_DN);
        } else {
            MRun3re = MImageUtils.MRun3(MImageUtils.ModelName.MNN_SR_E5_4X);

        }
        LogUtils.e("initMNNModelModule MRun3 result = " + MRun3re);

        CameraPreviewManager.getInstance().destroyPreview();

        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
    }

    @Override
    public void onCancel() {
        // A cancelled request is treated like a detach for the attach flag, but the model and
        // preview are left as they are.
        BaseApplication.getInstance().isOTGAttached = false;
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCANCEL);
    }

    @Override
    public void onCompleteInit() {

    }

    @Override
    public void onUnbind() {

    }

    @Override
    public void onDestroy() {
    }
}
