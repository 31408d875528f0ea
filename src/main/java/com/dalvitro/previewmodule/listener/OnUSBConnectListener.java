/*
 * Receives USB device events; unlike the preview listener, its disconnect and cancel calls carry
 * the device. Connect is overloaded for control blocks from two USB monitor libraries.
 */
package com.dalvitro.previewmodule.listener;

import android.hardware.usb.UsbDevice;

import com.gartelor.iruvc.usb.USBMonitor;

public interface OnUSBConnectListener {
    void onAttach(UsbDevice device);

    void onDettach(UsbDevice device);

    void onCompleteInit();

    void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew);
    void onConnect(UsbDevice device, com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock ctrlBlock, boolean createNew);

    void onDisconnect(UsbDevice device);

    void onCancel(UsbDevice device);

    void onGranted(UsbDevice usbDevice, boolean granted);
}
