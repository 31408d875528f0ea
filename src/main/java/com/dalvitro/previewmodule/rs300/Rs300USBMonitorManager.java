/*
 * Wraps a single USBMonitor that initUsbMonitor creates with a listener. That listener updates the
 * inherited attach, detach and permission fields and forwards each USB event to
 * mOnUSBConnectListener when one is set. Calls must run in order: initUsbMonitor, then
 * registerUSB, and later one of the two unregister methods. isUSBMonitorRegister keeps register
 * and unregister from running twice in a row. unregisterUSB also destroys and drops the monitor,
 * so initUsbMonitor must run again before the next registerUSB.
 */
package com.dalvitro.previewmodule.rs300;

import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.gartelor.iruvccamera.usb.OnDeviceConnectListener;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;

import java.util.Iterator;
import java.util.List;

public class Rs300USBMonitorManager extends USBMonitorManager {

    public static final String TAG = "Rs300USBMonitorManager";

    private USBMonitor mUSBMonitor;

    /**
     * True between a registerUSB that reached the monitor and the next unregister; the constructor
     * starts it at false.
     */
    private boolean isUSBMonitorRegister;

    public Rs300USBMonitorManager() {
        this.isUSBMonitorRegister = false;
    }

    @Override
    public boolean dealOTGDeviceState() {
        // With no monitor no device can be listed, so the answer is false.
        if (mUSBMonitor == null) {
            return false;
        } else {
            List<UsbDevice> usbDevicesList = mUSBMonitor.getDeviceList();
            Iterator<UsbDevice> usbDeviceIterator = usbDevicesList.iterator();
            // Returns on the first element, so the result only says whether the list is non-empty;
            // the device itself is never examined.
            while (usbDeviceIterator.hasNext()) {
                UsbDevice usbDevice = (UsbDevice) usbDeviceIterator.next();
                return true;
            }
            return false;
        }
    }

    @Override
    public UsbDevice getUsbDevice() {
        // Returns the device last stored by onAttach, which is kept even when that attach skips
        // the permission request.
        return mUsbDevice;
    }

    @Override
    public void initUsbMonitor() {
        // A second call keeps the existing monitor and listener and only logs.
        if (mUSBMonitor == null) {
            mUSBMonitor = new USBMonitor(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getInstance().isDebugVersion(), new OnDeviceConnectListener() {
                @Override
                public void onAttach(UsbDevice device) {
                    Log.w(TAG, "onAttach" +device.getProductId());
                    isDettach = false;
                    // Stored before the early return below, so getUsbDevice reflects the newest
                    // attach even when no permission request follows.
                    mUsbDevice = device;
                    // When hasShowPermission is set, this returns before both the permission
                    // request and the listener's onAttach.
                    if (hasShowPermission) {
                        Log.w(TAG, "hasShowPermission return");
                        return;
                    }
                    if (checkPermissions(device)) {
                        LogUtils.i("mUsbMonitor->onAttach->requestPermission");
                        requestUSBPermission(device);
                    } else {
                        LogUtils.i("mUsbMonitor->onAttach->requestPermission false");
                    }

                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onAttach(device);
                    }
                }

                @Override
                public void onDetach(UsbDevice device) {
                    LogUtils.d(TAG, "onDettach");
                    // onDetach, onDisconnect and onCancel all clear hasShowPermission, so the next
                    // onAttach can reach the permission request again.
                    hasShowPermission = false;
                    isDettach = true;
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onDettach(device);
                    }
                    // Runs with false on each detach, after the listener has been told.
                    permissionDeniedChanged(false);
                }

                @Override
                public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                    LogUtils.w(TAG, "onConnect createNew\uff1a " + createNew);
                    // Only a newly created connection is forwarded; one with createNew false is
                    // logged and dropped.
                    if (createNew && mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onConnect(device, ctrlBlock, createNew);
                    }
                }

                @Override
                public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
                    LogUtils.w(TAG, "onDisconnect");
                    hasShowPermission = false;
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onDisconnect(device);
                    }
                }

                @Override
                public void onCancel(UsbDevice device) {
                    LogUtils.d(TAG, "onCancel");
                    hasShowPermission = false;
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onCancel(device);
                    }
                }

                @Override
                public void onException(Exception e) {
                    // Exceptions are only logged; no listener is notified.
                    LogUtils.e(TAG, "onException = " + e.toString());
                }

                @Override
                public void onGranted(UsbDevice device, boolean granted) {
                    LogUtils.d(TAG, "onGranted");
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onGranted(device, granted);
                    }

                }
            });
        } else {
            LogUtils.w(TAG, "mUSBMonitor is not null");
        }
    }

    @Override
    public void registerUSB() {
        // Does nothing before initUsbMonitor has run or while already registered.
        if (mUSBMonitor != null && !this.isUSBMonitorRegister) {
            LogUtils.d(TAG, "FirmwareUpgradeManager registerUSB ------------------------------------------------------- ");
            mUSBMonitor.register();
            this.isUSBMonitorRegister = true;
        }
    }

    @Override
    public void requestUSBPermission(UsbDevice device) {
        // A missing monitor or a null device is ignored with no callback.
        if (mUSBMonitor != null && device != null) {
            mUSBMonitor.requestPermission(device);
        }

    }

    @Override
    public void unregisterUSB() {
        if (mUSBMonitor != null && this.isUSBMonitorRegister) {
            LogUtils.d(TAG, "FirmwareUpgradeManager unregisterUSB -------------------------------------------------------");
            mUSBMonitor.unregister();
            mUSBMonitor.destroy();
            mUSBMonitor = null;
            this.isUSBMonitorRegister = false;
        }
    }

    @Override
    public void unregisterUSBNotNull() {
        // Unregisters but keeps the monitor, so registerUSB can register it again without another
        // initUsbMonitor.
        if (mUSBMonitor != null && this.isUSBMonitorRegister) {
            LogUtils.d(TAG, "unregisterUSBNotNull: ");
            mUSBMonitor.unregister();
            this.isUSBMonitorRegister = false;
        }

    }

    @Override
    public void destroyMonitor() {

    }

}
