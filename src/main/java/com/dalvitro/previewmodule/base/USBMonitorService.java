/*
 * Android service that owns the USB monitor for as long as the service lives. onCreate wires a
 * UsbMonitorCallback into the shared Rs001USBMonitorManager, initializes it and registers for USB
 * events. onDestroy notifies the preview listener, drops the binder and home-page listener, and
 * releases the monitor. Bound clients get a MonitorBinder that reaches the service through a weak
 * reference. The preview listener sits in an AtomicReference that is read on unbind and on
 * destroy.
 */
package com.dalvitro.previewmodule.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.common.rootbaselibrary.callback.UpDateHomePageListener;
import com.dalvitro.previewmodule.listener.CameraPreviewListener;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;
import com.dalvitro.previewmodule.rs001.Rs001USBMonitorManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Description: USBMonitor设备监听服务
 */
public class USBMonitorService extends Service {

    public static final int DEFAULT_STATE = 0;

    /**
     * Nulled in onDestroy. Its weak back-reference keeps the binder from holding the service
     * alive.
     */
    public MonitorBinder binder;
    public USBMonitorManager usbMonitor;
    public final AtomicReference<CameraPreviewListener> previewListenerRef = new AtomicReference<>();
    public UpDateHomePageListener homePageListener;

    public USBMonitorService() {
        binder = new MonitorBinder();
        binder.serviceReference = new WeakReference<>(this);
    }


    @Override
    public final void onCreate() {
        super.onCreate();
        LogUtils.i("USBMonitorService->onCreate");

        initMonitor(Rs001USBMonitorManager.class);
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("USBMonitorService->onStartCommand");
        // START_STICKY is 1 and START_REDELIVER_INTENT is 3, so the OR gives 3, the same as
        // START_REDELIVER_INTENT alone.
        return  android.app.Service.START_REDELIVER_INTENT | android.app.Service.START_STICKY;
    }

    /**
     * Order: the listener is built first, the instance is fetched or reused and the listener
     * attached, then init and registerUSB run.
     */
    public final void initMonitor(Class clzn) {
        OnUSBConnectListener onUSBConnectListener = new UsbMonitorCallback(this,clzn);
        usbMonitor = USBMonitorManager.getInstance(clzn);
        usbMonitor.setOnUSBConnectListener(onUSBConnectListener);
        usbMonitor.init();
        usbMonitor.registerUSB();
    }

    /**
     * A second call does nothing because of the null check. Only this field is cleared; the static
     * instance in USBMonitorManager stays, so a later getInstance with the same class returns it.
     */
    public final void releaseMonitor() {
        if(usbMonitor!=null){
            usbMonitor.destroyMonitor();
            usbMonitor.setOnUSBConnectListener(null);
            usbMonitor.unregisterUSB();
            usbMonitor=null;
        }
    }

    public final CameraPreviewListener getPreviewListener() {
        return previewListenerRef.get();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        LogUtils.i("USBMonitorService->onBind");
        return binder;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        LogUtils.i("USBMonitorService->onUnbind");
        if (getPreviewListener() != null) {
            getPreviewListener().onUnbind();
        }
        return super.onUnbind(intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.i("USBMonitorService->onDestroy");
        binder = null;
        if (getPreviewListener() != null) {
            getPreviewListener().onDestroy();
        }
        homePageListener = null;
        releaseMonitor();
    }
}
