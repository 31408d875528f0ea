package com.dalvitro.previewmodule.base;

import android.os.Binder;

import java.lang.ref.WeakReference;

/**
 * The weak reference lets the service be collected, so get() may return null.
 */
public final class MonitorBinder extends Binder {
    // the service that owns this binder
    public WeakReference<com.dalvitro.previewmodule.base.USBMonitorService> serviceReference;
}
