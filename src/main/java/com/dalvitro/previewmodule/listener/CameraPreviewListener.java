/*
 * Declares the callbacks a camera preview host receives through the USB device lifecycle: attach,
 * permission grant, connect, disconnect, cancel and detach. It also covers home-page update
 * registration, init completion, unbind and destroy.
 */
package com.dalvitro.previewmodule.listener;

import android.hardware.usb.UsbDevice;

import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.gartelor.iruvc.usb.USBMonitor;

public interface CameraPreviewListener {

    void addUpdateListener(UpDateHomePageListener upDateHomePageListener);

    void onAttach(UsbDevice device);

    void onDettach(UsbDevice device);

    void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew);
    /**
     * Same connect event as the overload above, taking the control block type from the other USB
     * camera library.
     */
    void onConnect(UsbDevice device, com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock ctrlBlock, boolean createNew);

    void onDisconnect();

    void onCancel();

    void onGranted(UsbDevice usbDevice, boolean granted);

    void onDestroy();

    void onUnbind();

    void onCompleteInit();
}
