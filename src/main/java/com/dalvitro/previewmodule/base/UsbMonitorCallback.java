/*
 * Receives USB events for the thermal camera, chooses which monitor manager and preview manager
 * handle an attached device, and forwards each event to the service's current preview listener. On
 * attach it writes the product id, product name and IR stream sizes into Constant. If the device
 * needs a different manager class than the one this callback was built with, it asks the service
 * to release and re-create its monitor; otherwise it sets the service's previewListenerRef to the
 * matching singleton. Every forwarding method first checks getPreviewListener for null, so an
 * event that arrives with no listener is only logged or ignored.
 */
package com.dalvitro.previewmodule.base;

import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.update.UpdateHelper;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.dalvitro.previewmodule.dual.DualPreviewManager;
import com.dalvitro.previewmodule.dual.DualUSBMonitorManager;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;
import com.dalvitro.previewmodule.rs001.Rs001PreviewManager;
import com.dalvitro.previewmodule.rs001.Rs001USBMonitorManager;
import com.dalvitro.previewmodule.rs300.Rs300PreviewManager;
import com.dalvitro.previewmodule.rs300.Rs300USBMonitorManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.album.global.LoadViewState;

public final class UsbMonitorCallback implements OnUSBConnectListener {

    /**
     * outer USBMonitorService
     */
    public final USBMonitorService monitorService;
    /**
     * current monitor manager class
     */
    public final Class monitorClass;

    @Override
    public final void onAttach(UsbDevice attachedUsbDevice) {

        int attachedProductId = attachedUsbDevice.getProductId();

        Constant.CURRENT_PID = attachedUsbDevice.getProductId();
        // Stream and info sizes are global and are overwritten on every attach, so code that reads
        // them must run after this point: 160 × 120 for P1 devices, 256 × 192 otherwise, with the
        // info width equal to the stream width.
        if (AppUtil.isP1Device()) {
            Constant.irStreamWidth = 160;
            Constant.irStreamHeight = 120;
            Constant.irInfoWidth = 160;
        } else {
            Constant.irStreamWidth = 256;
            Constant.irStreamHeight = 192;
            Constant.irInfoWidth = 256;
        }

        Constant.CURRENT_PRODUCT_NAME = attachedUsbDevice.getProductName();
        // A device reporting this product name makes the home page refresh with true; onDettach
        // posts false for the same name.
        if ("ThermalMaster bootloader".equals(attachedUsbDevice.getProductName())) {
            LiveEventBus.get("UPDATE_HOMEPAGE_UI").post(true);
        }

        LogUtils.d("USBMonitorService->onAttach：".concat(String.valueOf(attachedProductId)).concat("--clz:").concat(String.valueOf(monitorClass)).concat(", mProductName = ").concat(String.valueOf(attachedUsbDevice.getProductName())));
        // isP3 is recomputed on every attach, so it returns to false as soon as a device with any
        // other product id attaches.
        if (attachedProductId == 17826) {
            Constant.isP3 = true;
        } else {
            Constant.isP3 = false;
        }

        // Product ids are matched in three groups, one per manager type; an id in none of them
        // leaves the monitor, the preview listener and currentLoadViewState as they were, but the
        // attach is still forwarded below.
        if (attachedProductId == 1 ||
                attachedProductId == 17025 ||
                attachedProductId == 17826 ||
                attachedProductId == 17858) {

            LogUtils.i("USBMonitorService->onAttach：Rs300PreviewManager");
            // The old monitor is released before initMonitor runs; when the class already matches,
            // the monitor is kept and only the preview listener reference is set.
            if (monitorClass != Rs300USBMonitorManager.class) {
                this.monitorService.releaseMonitor();
                this.monitorService.initMonitor(Rs300USBMonitorManager.class);
            } else {
                this.monitorService.previewListenerRef.set(Rs300PreviewManager.getInstance());
            }
            BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS300_P2L;

        } else if (attachedProductId == 22592 || attachedProductId == 22576) {
            LogUtils.i("USBMonitorService->onAttach：Rs001PreviewManager");
            if (monitorClass != Rs001USBMonitorManager.class) {
                this.monitorService.releaseMonitor();
                this.monitorService.initMonitor(Rs001USBMonitorManager.class);
            } else {
                this.monitorService.previewListenerRef.set(Rs001PreviewManager.getInstance());
            }
            BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_RS001_P2;
            // Only the Rs001 branch also registers its preview manager as the update listener.
            UpdateHelper.getInstance().setUpdateListener(Rs001PreviewManager.getInstance());


        } else if (attachedProductId == 17057) {
            LogUtils.i("USBMonitorService->onAttach：DualCameraPreviewManager");
            if (monitorClass != DualUSBMonitorManager.class) {
                this.monitorService.releaseMonitor();
                this.monitorService.initMonitor(DualUSBMonitorManager.class);
            } else {
                this.monitorService.previewListenerRef.set(DualPreviewManager.getInstance());
            }
            BaseApplication.getInstance().currentLoadViewState = LoadViewState.USB_IR_DUAL_P4;
        }


        // The update listener is added before onAttach is forwarded, and an empty lambda stands in
        // when the service has no home page listener, so the preview manager is always given some
        // listener.
        if (this.monitorService.getPreviewListener() != null) {
            if (this.monitorService.homePageListener != null) {
                this.monitorService.getPreviewListener().addUpdateListener(this.monitorService.homePageListener);
            }else{
                LogUtils.d("upDateHomePageListener is null");
                this.monitorService.getPreviewListener().addUpdateListener(connected -> {
                });
            }
            this.monitorService.getPreviewListener().onAttach(attachedUsbDevice);
        } else {
            LogUtils.d("cameraPreviewListener is null");
        }
    }

    @Override
    public final void onDettach(UsbDevice device) {

        LogUtils.i("USBMonitorService->onDettach");
        if (this.monitorService.getPreviewListener() != null) {
            this.monitorService.getPreviewListener().onDettach(device);
        }
        // The load state is reset even when no preview listener exists to handle the detach.
        BaseApplication.getInstance().currentLoadViewState = LoadViewState.NO_DATA;

        if ("ThermalMaster bootloader".equals(device.getProductName())) {
            LiveEventBus.get("UPDATE_HOMEPAGE_UI").post(false);
        }


        // Every detach ends with a false refresh, so a device with the bootloader name causes two
        // false posts.
        LiveEventBus.get("UPDATE_HOMEPAGE_UI").post(false);
    }

    @Override
    public final void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {

        // Two onConnect overloads exist because the control block types come from two different
        // USBMonitor packages; both forward their arguments unchanged.
        LogUtils.i("USBMonitorService->onConnect 300");

        if (this.monitorService.getPreviewListener() != null) {
            this.monitorService.getPreviewListener().onConnect(device, ctrlBlock, createNew);
        }
    }

    @Override
    public final void onConnect(UsbDevice device, com.gartelor.iruvc.usb.USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {

        LogUtils.i("USBMonitorService->onConnect 001");

        if (this.monitorService.getPreviewListener() != null) {
            this.monitorService.getPreviewListener().onConnect(device, ctrlBlock, createNew);
        }
    }

    @Override
    public final void onDisconnect(UsbDevice device) {
        LogUtils.i("USBMonitorService->onDisconnect");
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;

        // The disconnect state is broadcast before the preview listener is told, and CURRENT_PID
        // is cleared last, after the listener has run.
        LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONDISCONNECT);
        if (this.monitorService.getPreviewListener() != null) {
            this.monitorService.getPreviewListener().onDisconnect();
        }
        Constant.CURRENT_PID = 0;
    }


    @Override
    public final void onGranted(UsbDevice device, boolean granted) {

        LogUtils.i("USBMonitorService->onGranted");
        if (this.monitorService.getPreviewListener() != null) {
            this.monitorService.getPreviewListener().onGranted(device, granted);
        }
    }

    @Override
    public final void onCompleteInit() {

        LogUtils.i("USBMonitorService->onCompleteInit");

        if (this.monitorService.getPreviewListener() != null) {
            this.monitorService.getPreviewListener().onCompleteInit();
        }
    }


    @Override
    public final void onCancel(UsbDevice device) {

        LogUtils.i("USBMonitorService->onCancel");
        if (this.monitorService.getPreviewListener() != null) {
            // The device argument is not passed on, because the preview listener's onCancel takes
            // no parameters.
            this.monitorService.getPreviewListener().onCancel();
        }

    }

    public UsbMonitorCallback(USBMonitorService service, Class clz) {
        this.monitorService = service;
        this.monitorClass = clz;
    }
}
