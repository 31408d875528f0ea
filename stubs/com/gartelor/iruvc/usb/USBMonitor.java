/*
 * Stand-in for the maker's USB monitor of the P2 camera SDK (com.gartelor.iruvc.usb.USBMonitor):
 * watches Android's UsbManager for cameras, asks permission and opens them. Only the members the
 * app calls; the USB side is com.gartelor.standin.UsbWatcher.
 */
package com.gartelor.iruvc.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.gartelor.standin.UsbWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class USBMonitor {

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDettach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel(UsbDevice device);

        void onGranted(UsbDevice device, boolean granted);
    }

    /** The open connection to one camera. */
    public static final class UsbControlBlock {
        private final UsbDevice device;

        UsbControlBlock(UsbDevice device) {
            this.device = device;
        }

        public UsbDevice getDevice() {
            return device;
        }
    }

    private final UsbWatcher watcher;
    private final Map<String, UsbControlBlock> blocks = new HashMap<>();

    public USBMonitor(Context context, final OnDeviceConnectListener listener) {
        watcher = new UsbWatcher(context, new UsbWatcher.Events() {
            @Override
            public void attach(UsbDevice device) {
                listener.onAttach(device);
            }

            @Override
            public void detach(UsbDevice device) {
                listener.onDettach(device);
            }

            @Override
            public void granted(UsbDevice device, boolean granted) {
                listener.onGranted(device, granted);
            }

            @Override
            public void connect(UsbDevice device) {
                UsbControlBlock block = blocks.get(device.getDeviceName());
                boolean createNew = block == null;
                if (createNew) {
                    block = new UsbControlBlock(device);
                    blocks.put(device.getDeviceName(), block);
                }
                listener.onConnect(device, block, createNew);
            }

            @Override
            public void disconnect(UsbDevice device) {
                listener.onDisconnect(device, blocks.remove(device.getDeviceName()));
            }

            @Override
            public void cancel(UsbDevice device) {
                listener.onCancel(device);
            }
        });
    }

    public void register() {
        watcher.register();
    }

    public void unregister() {
        watcher.unregister();
    }

    /** Releases the monitor: it stops watching and forgets its open cameras. */
    public void destroy() {
        watcher.unregister();
        blocks.clear();
    }

    public void requestPermission(UsbDevice device) {
        watcher.requestPermission(device);
    }

    public List<UsbDevice> getDeviceList() {
        return watcher.getDeviceList();
    }
}
