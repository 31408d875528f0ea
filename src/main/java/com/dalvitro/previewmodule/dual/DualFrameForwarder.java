/*
 * Adapts one object to two camera callback interfaces. Each single-buffer IR frame, and each
 * buffer-plus-format dual temperature frame, goes to a static dispatch method together with the
 * held manager.
 */
package com.dalvitro.previewmodule.dual;

import com.gartelor.ac020library.bean.IIrFrameCallback;
import com.gartelor.ac020library.dual.IDualTempCallback;

public final class DualFrameForwarder implements IIrFrameCallback, IDualTempCallback {
    public final DualFusionCameraPreviewManager manager;

    public DualFrameForwarder(DualFusionCameraPreviewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFrame(byte[] frameData) {
        DualFusionCameraPreviewManager.dispatchIrFrame(manager, frameData);
    }

    @Override
    public void onFrame(byte[] srcBuffer, int fmt) {
        DualFusionCameraPreviewManager.dispatchDualTempFrame(manager, srcBuffer, fmt);
    }
}
