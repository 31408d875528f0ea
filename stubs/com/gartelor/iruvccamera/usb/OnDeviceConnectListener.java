/*
 * Stand-in for the maker's USB camera SDK listener (com.gartelor.iruvccamera.usb.OnDeviceConnectListener).
 */
package com.gartelor.iruvccamera.usb;

import android.hardware.usb.UsbDevice;

public interface OnDeviceConnectListener {
    void onAttach(UsbDevice device);

    void onGranted(UsbDevice device, boolean granted);

    void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew);

    void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock);

    void onDetach(UsbDevice device);

    void onCancel(UsbDevice device);

    void onException(Exception e);
}
