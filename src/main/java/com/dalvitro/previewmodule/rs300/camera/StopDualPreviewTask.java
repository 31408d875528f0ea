/*
 * Runnable for DeviceControlWorker that stops and then closes the preview manager's camera and
 * sets the shared state back to idle, which makes DeviceState call onDisconnected.
 */
package com.dalvitro.previewmodule.rs300.camera;

import com.dalvitro.previewmodule.dual.DualFusionCameraPreviewManager;

/**
 * Stops the dual camera's preview and closes it.
 */
public class StopDualPreviewTask implements Runnable {
    private final DeviceControlWorker.DeviceState state;

    public StopDualPreviewTask(DeviceControlWorker.DeviceState state) {
        this.state = state;
    }

    @Override
    public void run() {
        // There is nothing to close while idle, so the state and the callback are left untouched.
        if (state.get() == DeviceControlWorker.STATE_IDLE) return;
        DualFusionCameraPreviewManager.getInstance().stopPreview();
        DualFusionCameraPreviewManager.getInstance().closePreview();
        state.set(DeviceControlWorker.STATE_IDLE);
    }
}
