/*
 * Receives the result of the camera-permission request for a USBMonitorManager. A grant clears the
 * persisted PERMISSION_DENIED flag, announces it, fetches the device if it is unknown, requests
 * USB permission, and posts ONATTACH when the device is attached. A denial persists the flag.
 */
package com.dalvitro.previewmodule.base;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class UsbPermissionCallback implements PermissionUtils.SimpleCallback {

    public final USBMonitorManager monitor;

    public UsbPermissionCallback(USBMonitorManager monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onGranted() {
        LogUtils.d("USBMonitorManager", "onGranted");
        USBMonitorManager.getMmkv(monitor).encode("PERMISSION_DENIED",false);
        monitor.permissionDeniedChanged(false);
        monitor.hasShowPermission = false;
        if (monitor.mUsbDevice == null) {
            monitor.mUsbDevice = monitor.getUsbDevice();
        }
        monitor.requestUSBPermission(monitor.mUsbDevice);
        if(!monitor.isDettach){
            LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
        }
    }

    @Override
    public void onDenied() {

        LogUtils.d("USBMonitorManager", "onDenied");
        // Persisting true makes the next checkPermissions post the denied event instead of showing
        // the dialog.
        USBMonitorManager.getMmkv(monitor).encode("PERMISSION_DENIED",true);
        monitor.permissionDeniedChanged(true);
        monitor.hasShowPermission = false;
    }

}
