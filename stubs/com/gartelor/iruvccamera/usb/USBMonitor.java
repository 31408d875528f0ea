/*
 * Stand-in for the maker's USB monitor of the AC020 (P2L/P3/P4) camera SDK
 * (com.gartelor.iruvccamera.usb.USBMonitor): watches Android's UsbManager for cameras, asks
 * permission and opens them. Only the members the app calls; the USB side is
 * com.gartelor.standin.UsbWatcher.
 */
package com.gartelor.iruvccamera.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;

import com.gartelor.standin.UsbWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class USBMonitor {

    /** The open connection to one camera. */
    public static final class UsbControlBlock implements Cloneable {
        private final UsbDevice device;

        UsbControlBlock(UsbDevice device) {
            this.device = device;
        }

        public UsbDevice getDevice() {
            return device;
        }

        public String getProductName() {
            return device.getProductName();
        }

        public String getDeviceName() {
            return device.getDeviceName();
        }

        public int getVenderId() {
            return device.getVendorId();
        }

        public int getProductId() {
            return device.getProductId();
        }

        /** No kernel file here: the stand-in camera is reached through the device itself. */
        public int getFileDescriptor() {
            return -1;
        }

        public int getBusNum() {
            return pathNumber(2);
        }

        public int getDevNum() {
            return pathNumber(1);
        }

        // "/dev/bus/usb/BBB/DDD": bus is the second last part, device the last
        private int pathNumber(int fromEnd) {
            String name = device.getDeviceName();
            String[] parts = name == null ? new String[0] : name.split("/");
            if (parts.length < fromEnd) return 0;
            try {
                return Integer.parseInt(parts[parts.length - fromEnd]);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        @Override
        public UsbControlBlock clone() throws CloneNotSupportedException {
            return (UsbControlBlock) super.clone();
        }
    }

    private final UsbWatcher watcher;
    private final Map<String, UsbControlBlock> blocks = new HashMap<>();

    public USBMonitor(Context context, boolean debug, final OnDeviceConnectListener listener) {
        watcher = new UsbWatcher(context, new UsbWatcher.Events() {
            @Override
            public void attach(UsbDevice device) {
                listener.onAttach(device);
            }

            @Override
            public void detach(UsbDevice device) {
                listener.onDetach(device);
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
                try {
                    listener.onConnect(device, block, createNew);
                } catch (RuntimeException e) {
                    listener.onException(e);
                }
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
