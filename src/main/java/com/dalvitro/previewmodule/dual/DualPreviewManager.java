/*
 * Singleton listener that turns USB camera lifecycle callbacks into app-wide events and calls on
 * DeviceControlManager. Attach, connect, cancel and detach post a USBMonitorState value on the
 * "USB_DEVICE_STATE" LiveEventBus channel. Connect also initializes DeviceControlManager and
 * starts dual preview with the control block. Disconnect stops that preview and releases the
 * manager, and the remaining callbacks only log. Home page update listeners are handed on to
 * DualFusionCameraPreviewManager rather than kept here.
 */
package com.dalvitro.previewmodule.dual;

import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.LogUtils;
import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.dalvitro.previewmodule.listener.CameraPreviewListener;
import com.dalvitro.previewmodule.rs300.DeviceControlManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 融合摄像头管理类
 */
public class DualPreviewManager implements CameraPreviewListener {
    private static DualPreviewManager mInstance;

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static synchronized DualPreviewManager getInstance() {
        if (null == mInstance) {
            synchronized (DualPreviewManager.class) {
                if (null == mInstance) {
                    mInstance = new DualPreviewManager();
                }
            }
        }
        return mInstance;
    }
    @Override
    public void addUpdateListener(UpDateHomePageListener listener) {
        DualFusionCameraPreviewManager.getInstance().setUpDateHomePageListener(listener);
    }

    @Override
    public void onAttach(UsbDevice device) {
        LogUtils.i("onAttach");
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
    }

    @Override
    public void onCompleteInit() {
        LogUtils.i("onCompleteInit");
    }

    @Override
    public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
        LogUtils.i("onConnect1");
        // init runs before the connect state is posted and before preview starts, so the manager
        // is set up when handleStartDualPreview receives the control block.
        DeviceControlManager.getInstance().init();
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCONNECT);
        DeviceControlManager.getInstance().handleStartDualPreview(ctrlBlock);
    }

    @Override
    public void onConnect(UsbDevice device, com.gartelor.iruvc.usb.USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
        LogUtils.i("onConnect2");
    }

    @Override
    public void onCancel() {
        LogUtils.i("onCancel");
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONCANCEL);
    }

    @Override
    public void onDisconnect() {
        LogUtils.i("onDisconnect");
        // Preview is stopped before release, the reverse of the init-then-start order in
        // onConnect.
        DeviceControlManager.getInstance().handleStopDualPreview();
        DeviceControlManager.getInstance().release();
    }

    @Override
    public void onDettach(UsbDevice device) {
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDETTACH);
        LogUtils.i("onDettach");
    }

    @Override
    public void onGranted(UsbDevice usbDevice, boolean granted) {
        LogUtils.i("onGranted");
    }

    @Override
    public void onUnbind() {
        LogUtils.i("onUnbind");
    }
    @Override
    public void onDestroy() {
        LogUtils.i("onDestroy");
    }
}
