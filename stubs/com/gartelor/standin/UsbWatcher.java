/*
 * Stand-in helper (no counterpart in the maker's SDK): the USB side shared by the two stand-in
 * USBMonitor classes. It follows Android's UsbManager: devices already attached when registering,
 * the ATTACHED/DETACHED broadcasts, and permission (granted at once when UsbManager already has
 * it, otherwise asked through UsbManager.requestPermission and its result broadcast). Events are
 * delivered on the main thread.
 */
package com.gartelor.standin;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class UsbWatcher {

    public interface Events {
        void attach(UsbDevice device);

        void detach(UsbDevice device);

        void granted(UsbDevice device, boolean granted);

        void connect(UsbDevice device);

        void disconnect(UsbDevice device);

        void cancel(UsbDevice device);
    }

    public static final String ACTION_USB_PERMISSION = "com.gartelor.USB_PERMISSION";

    private final Context context;
    private final UsbManager usbManager;
    private final Events events;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new HashSet<>();
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null) return;
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                events.attach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (connected.remove(device.getDeviceName())) {
                    events.disconnect(device);
                }
                StandInCamera.forget(device);
                events.detach(device);
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                events.granted(device, granted);
                if (granted) {
                    connect(device);
                } else {
                    events.cancel(device);
                }
            }
        }
    };

    public UsbWatcher(Context context, Events events) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        this.events = events;
    }

    public synchronized void register() {
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // devices plugged in before registering are reported as attached, as the SDK's own
        // device check does
        main.post(() -> {
            if (!registered) return;
            for (UsbDevice device : getDeviceList()) {
                events.attach(device);
            }
        });
    }

    public synchronized void unregister() {
        if (!registered) return;
        registered = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public List<UsbDevice> getDeviceList() {
        List<UsbDevice> list = new ArrayList<>();
        if (usbManager != null && usbManager.getDeviceList() != null) {
            list.addAll(usbManager.getDeviceList().values());
        }
        return list;
    }

    public void requestPermission(UsbDevice device) {
        if (device == null) return;
        if (usbManager != null && usbManager.hasPermission(device)) {
            main.post(() -> {
                events.granted(device, true);
                connect(device);
            });
            return;
        }
        try {
            Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            usbManager.requestPermission(device, pi);
        } catch (RuntimeException e) {
            main.post(() -> events.cancel(device));
        }
    }

    private void connect(UsbDevice device) {
        if (!registered) return;
        connected.add(device.getDeviceName());
        events.connect(device);
    }

    public boolean isConnected(UsbDevice device) {
        return device != null && connected.contains(device.getDeviceName());
    }
}
