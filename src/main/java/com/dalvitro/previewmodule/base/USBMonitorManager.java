/*
 * Base class for USB camera monitors: it keeps one shared instance, runs the camera-permission
 * flow and fans connection state out to watchers. getInstance creates a subclass by reflection and
 * reuses it until a different class is requested. init records the OTG state before calling the
 * subclass's initUsbMonitor. Permission outcomes are persisted under PERMISSION_DENIED in MMKV and
 * broadcast on LiveEventBus keys. Once camera permission is held, the grant paths request USB
 * permission for the device and post ONATTACH when isDettach is false.
 */
package com.dalvitro.previewmodule.base;

import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.PermissionHelper;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public abstract class USBMonitorManager implements Subject {


    /**
     * The single shared instance. It outlives any one service, because
     * USBMonitorService.releaseMonitor clears only the service's own reference.
     */
    public static USBMonitorManager baseUSBMonitorManager;

    // usb监听类名
    private String clzName;
    /**
     * Filled lazily from getUsbDevice when a grant finds it still null.
     */
    protected UsbDevice mUsbDevice;
    // 服务监听USB设备插拔回调
    public OnUSBConnectListener mOnUSBConnectListener;
    /**
     * Set when the permission dialog event is posted. Each grant path and the denial callback
     * reset it to false.
     */
    public boolean hasShowPermission = false;
    /**
     * Starts true, and the grant paths post ONATTACH only while it is false.
     */
    public boolean isDettach = true;
    public static final String TAG = "USBMonitorManager";
    private final MMKV mmkv  = MMKV.defaultMMKV();
    /**
     * Bound to the constructing thread's Looper, so instances must be created on a thread that has
     * one. Delayed work runs on that thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper());
    private final List<Watcher> watchers = new ArrayList<>();
    /**
     * USB通信异常，比如测温异常
     */
    protected boolean hasDisconnected = false;

    public USBMonitorManager(){
    }

    public static <T extends Class<? extends USBMonitorManager>> USBMonitorManager getInstance(T clz) {
        try {
            LogUtils.i("getName = " + clz);
            LogUtils.i("getName = " + clz.getDeclaredConstructor());
            LogUtils.i("getName = " + clz.getDeclaredConstructor().getName());
            // Constructor.getName returns the declaring class's name, so this compares class
            // names. A new instance is made only on first use or when a different subclass is
            // requested.
            if (baseUSBMonitorManager == null || !clz.getDeclaredConstructor().getName().equals(baseUSBMonitorManager.clzName)) {
                baseUSBMonitorManager = clz.getDeclaredConstructor().newInstance();
                baseUSBMonitorManager.clzName = clz.getDeclaredConstructor().getName();
            }
        } catch (InstantiationException | InvocationTargetException | NoSuchMethodException |
                 IllegalAccessException e) {
            // On a reflection failure the previous instance, possibly null, is returned. The
            // subclass needs an accessible no-argument constructor.
            e.printStackTrace();
        }
        return baseUSBMonitorManager;
    }

    public void permissionAfterExplain() {
        // Runs one second later and does nothing if camera permission is still missing.
        mHandler.postDelayed(() -> {
            if (PermissionUtils.isGranted(PermissionHelper.cameraPermission)) {
                mmkv.encode("PERMISSION_DENIED",false);
                permissionDeniedChanged(false);
                hasShowPermission = false;
                if (mUsbDevice == null) {
                    mUsbDevice = getUsbDevice();
                }
                requestUSBPermission(mUsbDevice);
                if(!isDettach){
                    LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
                }
            }
        }, 1000);
    }

    public void checkPermissionAfterSystemSet() {
        if (PermissionUtils.isGranted(PermissionHelper.cameraPermission)) {
            LogUtils.d(TAG, "checkPermissionAfterSystemSet onGranted");
            mmkv.encode("PERMISSION_DENIED",false);
            permissionDeniedChanged(false);
            hasShowPermission = false;
            // Unlike permissionAfterExplain, this runs at once and re-queries the device on every
            // call without storing it in mUsbDevice.
            requestUSBPermission(getUsbDevice());
            if(!isDettach){
                LiveEventBus.get("USB_DEVICE_STATE").post(USBMonitorState.ONATTACH);
            }
        }
    }


    public void permissionDeniedChanged(boolean isAllow) {
        // Posts the flag as given; callers pass true when permission is denied and false when it
        // is granted.
        LiveEventBus.get("PERMISSION_DENIED").post(isAllow);

    }

    public abstract boolean dealOTGDeviceState();

    /**
     * 初始化
     */
    public void init(){
        LogUtils.d(TAG, "init");
        // Order matters here: the OTG state is captured before the subclass starts monitoring.
        BaseApplication.getInstance().isOTGAttachedBeforeOpen = dealOTGDeviceState();
        initUsbMonitor();
    }

    public abstract void initUsbMonitor();

    /**
     * 释放资源
     */
    public abstract void destroyMonitor();

    public abstract void registerUSB();
    public abstract void unregisterUSB();
    public abstract void unregisterUSBNotNull();

    public abstract void requestUSBPermission(UsbDevice mUsbDevice);


    public boolean checkPermissions(UsbDevice mUsbDevice){
        LogUtils.d(TAG, "checkPermissions");
        if (PermissionUtils.isGranted(PermissionHelper.cameraPermission)) {
            return true;
        } else {
            // A denial saved earlier suppresses the dialog and re-sends the denied event instead.
            if(mmkv.decodeBool("PERMISSION_DENIED",false)){
                permissionDeniedChanged(true);
            } else {
                hasShowPermission = true;
                LiveEventBus.get("SHOW_PERMISSION_DIALOG").post(true);
            }
            return false;
        }
    }

    public abstract UsbDevice getUsbDevice();

    /**
     * Lets UsbPermissionCallback, in the same package, reach the private store.
     */
    public static MMKV getMmkv(USBMonitorManager manager) {
        return manager.mmkv;
    }

    public void setOnUSBConnectListener(OnUSBConnectListener mOnUSBConnectListener) {
        this.mOnUSBConnectListener = mOnUSBConnectListener;
    }

    @Override
    public void add(Watcher watcher) {
        watchers.add(watcher);
    }

    @Override
    public void remove(Watcher watcher) {
        watchers.remove(watcher);
    }

    @Override
    public void notifyState() {
        // Watchers are called in registration order, once per registration. Adding or removing a
        // watcher from inside update throws ConcurrentModificationException.
        for (Watcher watcher : watchers) {
            watcher.update(hasDisconnected);
        }
    }
}
