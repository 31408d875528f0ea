/*
 * Callback that DualSurfaceView invokes after each surface size change has started GPU preview.
 */
package com.dalvitro.previewmodule.dual;

public interface DualStartCallback {
    void onStart();
}
