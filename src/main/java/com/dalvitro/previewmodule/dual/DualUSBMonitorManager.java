/*
 * Wraps a USBMonitor for the dual camera, tracking whether it is registered and relaying device
 * events to mOnUSBConnectListener from the USBMonitorManager base class. initUsbMonitor must run
 * first. It creates the monitor once, with a listener that updates the base-class flags isDettach,
 * hasShowPermission and hasDisconnected and records the attached device. registerUSB and the two
 * unregister methods then switch registration on and off. unregisterUSB also destroys and clears
 * the monitor, so initUsbMonitor has to run again before registerUSB does anything.
 */
package com.dalvitro.previewmodule.dual;

import android.hardware.usb.UsbDevice;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.gartelor.iruvccamera.usb.OnDeviceConnectListener;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;

import java.util.List;

public class DualUSBMonitorManager extends USBMonitorManager {

    public static final String TAG = "DualUSBMonitorManager";

    private USBMonitor mUSBMonitor;

    /**
     * Keeps register and unregister from reaching the monitor twice in a row; set true only after
     * register() returns.
     */
    private boolean isUSBMonitorRegister;

    @Override
    public void registerUSB() {
        if (mUSBMonitor != null) {
            if (!isUSBMonitorRegister) {
                LogUtils.d(TAG, "registerUSB: ");
                mUSBMonitor.register();
                isUSBMonitorRegister = true;
            }
        }
    }

    @Override
    public void requestUSBPermission(UsbDevice usbDevice) {
        if (mUSBMonitor != null && usbDevice != null) {
            mUSBMonitor.requestPermission(usbDevice);
        }
    }

    @Override
    public UsbDevice getUsbDevice() {
        return mUsbDevice;
    }

    @Override
    public void unregisterUSB() {
        if (mUSBMonitor != null) {
            if (isUSBMonitorRegister) {
                LogUtils.d(TAG, "unregisterUSB: ");
                mUSBMonitor.unregister();
                // Destroying and nulling the monitor here is what separates this from
                // unregisterUSBNotNull, which keeps the monitor so it can be registered again.
                mUSBMonitor.destroy();
                mUSBMonitor = null;
                isUSBMonitorRegister = false;
            }
        }
    }
    @Override
    public void unregisterUSBNotNull() {
        if (mUSBMonitor != null) {
            if (isUSBMonitorRegister) {
                LogUtils.d(TAG, "unregisterUSBNotNull: ");
                mUSBMonitor.unregister();
                isUSBMonitorRegister = false;
            }
        }
    }
    @Override
    public boolean dealOTGDeviceState() {
        if (mUSBMonitor == null) {
            return false;
        }
        List<UsbDevice> deviceList = mUSBMonitor.getDeviceList();
        for (UsbDevice usbDevice : deviceList) {
            return true;
        }
        return false;
    }

    @Override
    public void initUsbMonitor() {
        if (mUSBMonitor == null) {
            // Built once with the application context and the app's debug flag; later calls keep
            // the existing monitor.
            mUSBMonitor = new USBMonitor(BaseApplication.getInstance().getApplicationContext(), BaseApplication.getInstance().isDebugVersion(), new OnDeviceConnectListener() {
                @Override
                public void onAttach(UsbDevice device) {
                    Log.w(TAG, "onAttach" + device.getProductId());
                    // The detach flag is cleared and the device remembered before the early
                    // return, so getUsbDevice reflects the latest attach even while a permission
                    // prompt is pending.
                    isDettach = false;
                    mUsbDevice = device;
                    // While hasShowPermission is set, an attach stops here: no permission request,
                    // no listener call and no state update.
                    if (hasShowPermission) {
                        Log.w(TAG, "hasShowPermission return");
                        return;
                    }
                    // Permission is requested only when checkPermissions returns true; the
                    // listener is notified in either case.
                    if (checkPermissions(device)) {
                        LogUtils.i("mUsbMonitor->onAttach->requestPermission");
                        requestUSBPermission(device);
                    } else {
                        LogUtils.i("mUsbMonitor->onAttach->requestPermission false");
                    }
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onAttach(device);
                    }
                    hasDisconnected = false;
                    notifyState();
                }
                @Override
                public void onGranted(UsbDevice device, boolean granted) {
                    Log.d(TAG, "onGranted");
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onGranted(device, granted);
                    }
                }
                @Override
                public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                    LogUtils.w(TAG, "onConnect createNew\uff1a " + createNew);
                    // Only connections with createNew true reach the listener; others are logged
                    // and dropped.
                    if (createNew)
                        if (mOnUSBConnectListener != null) {
                            mOnUSBConnectListener.onConnect(device, ctrlBlock, createNew);
                        }
                }
                @Override
                public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
                    LogUtils.w(TAG, "onDisconnect");
                    // Disconnect, detach and cancel each clear hasShowPermission, so the next
                    // attach can request permission again.
                    hasShowPermission = false;
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onDisconnect(device);
                    }
                    hasDisconnected = true;
                    notifyState();

                }

                @Override
                public void onDetach(UsbDevice device) {
                    LogUtils.d(TAG, "onDettach");
                    hasShowPermission = false;
                    isDettach = true;
                    if (mOnUSBConnectListener != null) {
                        mOnUSBConnectListener.onDettach(device);
                    }
                    // Detach, unlike disconnect, calls notifyState only indirectly if at all and
                    // instead resets state through permissionDeniedChanged(false).
                    permissionDeniedChanged(false);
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
                    // Exceptions from the monitor are logged and not passed on to the listener.
                    LogUtils.e(TAG, "onException = " + e.toString());
                }
            });
        }
    }

    @Override
    public void destroyMonitor() {
    }
}
