/*
 * Runnable queued on DeviceControlWorker that moves the shared device state from idle to
 * connecting, calls the preview manager's USB connect, then sets it to connected, so the worker's
 * callback hears each step.
 */
package com.dalvitro.previewmodule.rs300.camera;

import com.gartelor.iruvccamera.usb.USBMonitor;
import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;

/**
 * Opens the dual camera behind the control block and starts its preview.
 */
public class StartDualPreviewTask implements Runnable {
    private final USBMonitor.UsbControlBlock ctrlBlock;
    private final DeviceControlWorker.DeviceState state;

    public StartDualPreviewTask(USBMonitor.UsbControlBlock ctrlBlock, DeviceControlWorker.DeviceState state) {
        this.ctrlBlock = ctrlBlock;
        this.state = state;
    }

    @Override
    public void run() {
        // Only an idle device is opened, so a second start queued while connecting or connected
        // does nothing.
        if (state.get() != DeviceControlWorker.STATE_IDLE) return;
        state.set(DeviceControlWorker.STATE_CONNECTING);
        DualFusionCameraPreviewManager.getInstance().handleUSBConnect(ctrlBlock);
        state.set(DeviceControlWorker.STATE_CONNECTED);
    }
}
