/*
 * Wraps one USBMonitor whose device callbacks update the shared OTG flags in BaseApplication and
 * the inherited hasShowPermission, isDettach and mUsbDevice fields, then forward the event to
 * mOnUSBConnectListener. On attach, for two product ids, it asks for USB permission when
 * checkPermissions allows it. registerUSB and the two unregister methods check
 * isUSBMonitorRegister, so a register or an unregister happens only once per cycle. unregisterUSB
 * also destroys and drops the monitor, so initUsbMonitor must run again before registerUSB does
 * anything.
 */
package com.dalvitro.previewmodule.rs001;

import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.gartelor.iruvc.usb.USBMonitor;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;

import java.util.List;

public class Rs001USBMonitorManager extends USBMonitorManager {
    public static final String TAG = "Rs001USBMonitorManager";

    //USB端口监控
    private USBMonitor mUSBMonitor;
    private boolean isUSBMonitorRegister = false;

    @Override
    public void initUsbMonitor() {
        // Only the first call builds the monitor; after unregisterUSB drops it, the next call
        // builds a new one.
        if (null == mUSBMonitor) {
            mUSBMonitor = new USBMonitor(BaseApplication.getInstance().getApplicationContext(), new USBMonitor.OnDeviceConnectListener() {
                @Override
                public void onAttach(UsbDevice device) {
                    BaseApplication.getInstance().isOTGAttached = true;
                    LogUtils.d(TAG, "onAttach" + device.getProductId());
                    // The device and the detach state are recorded before the permission gate, so
                    // getUsbDevice reports the newest device even when the rest of the attach is
                    // skipped.
                    isDettach = false;
                    mUsbDevice = device;
                    if (hasShowPermission)
                        return;

                    // Permission is requested only for these two product ids, and only when
                    // checkPermissions returns true; every attach that gets past the gate still
                    // reaches the listener.
                    if (device.getProductId() == 22592 || device.getProductId() == 22576) {
                        if (checkPermissions(device)) {
                            LogUtils.i("mUsbMonitor->onAttach->requestPermission");
                            requestUSBPermission(device);
                        } else {
                            LogUtils.i("mUsbMonitor->onAttach->requestPermission" + " false");
                        }
                    }

                    // Read once into a local, so the null check and the call use the same
                    // reference.
                    OnUSBConnectListener listener = mOnUSBConnectListener;
                    if (null != listener) {
                        listener.onAttach(device);
                    }
                }

                @Override
                public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                    LogUtils.d(TAG, "onConnect");
                    // Connects that reuse an existing control block are not forwarded.
                    if (createNew) {
                        if (null != mOnUSBConnectListener) {
                            mOnUSBConnectListener.onConnect(device, ctrlBlock, createNew);
                        }
                    }
                }

                @Override
                public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
                    LogUtils.d(TAG, "onDisconnect");

                    // Clears the OTG flags and the permission gate but leaves isDettach unchanged,
                    // unlike onDettach.
                    BaseApplication.getInstance().isOTGAttached = false;
                    BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
                    hasShowPermission = false;
                    if (null != mOnUSBConnectListener) {
                        mOnUSBConnectListener.onDisconnect(device);
                    }
                }

                @Override
                public void onDettach(UsbDevice device) {
                    LogUtils.d(TAG, "onDettach");

                    BaseApplication.getInstance().isOTGAttached = false;
                    BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
                    hasShowPermission = false;
                    isDettach = true;

                    if (null != mOnUSBConnectListener) {
                        mOnUSBConnectListener.onDettach(device);
                    }

                    // Called with false after the listener has handled the detach.
                    permissionDeniedChanged(false);

                }

                @Override
                public void onCancel(UsbDevice device) {
                    LogUtils.d(TAG, "onCancel");

                    BaseApplication.getInstance().isOTGAttached = false;
                    BaseApplication.getInstance().isOTGAttachedBeforeOpen = false;
                    hasShowPermission = false;
                    if (null != mOnUSBConnectListener) {
                        mOnUSBConnectListener.onCancel(device);
                    }
                }

                @Override
                public void onGranted(UsbDevice device, boolean granted) {
                    LogUtils.d(TAG, "onGranted");
                    if (null != mOnUSBConnectListener) {
                        mOnUSBConnectListener.onGranted(device, granted);
                    }
                }

            });
        }

    }

    @Override
    public UsbDevice getUsbDevice() {
        return mUsbDevice;
    }

    @Override
    public void registerUSB() {
        if (null != mUSBMonitor && !isUSBMonitorRegister) {
            LogUtils.d(TAG, "registerUSB: ");
            mUSBMonitor.register();
            isUSBMonitorRegister = true;
        }
    }


    @Override
    public void unregisterUSB() {
        // Also destroys and drops the monitor, so initUsbMonitor must run again before registerUSB
        // has any effect.
        if (null != mUSBMonitor && isUSBMonitorRegister) {
            LogUtils.d(TAG, "unregisterUSB: ");
            mUSBMonitor.unregister();
            mUSBMonitor.destroy();
            mUSBMonitor = null;
            isUSBMonitorRegister = false;
        }
    }

    @Override
    public void unregisterUSBNotNull() {
        // Keeps the monitor, unlike unregisterUSB, so registerUSB can register it again directly.
        if (null != mUSBMonitor && isUSBMonitorRegister) {
            LogUtils.d(TAG, "unregisterUSBNotNull: ");
            mUSBMonitor.unregister();
            isUSBMonitorRegister = false;
        }
    }

    @Override
    public void destroyMonitor() {

    }

    @Override
    public void requestUSBPermission(UsbDevice usbDevice) {
        // Does nothing while there is no monitor or no device.
        if (mUSBMonitor != null && usbDevice!=null) mUSBMonitor.requestPermission(usbDevice);
    }

    @Override
    public boolean dealOTGDeviceState(){
        // True when the monitor lists at least one device; no monitor, or a null or empty list,
        // gives false.
        if (mUSBMonitor == null)
            return false;
        List<UsbDevice> devices = mUSBMonitor.getDeviceList();
        if (devices != null && devices.size() > 0){
            return true;
        }
        return false;
    }
}
