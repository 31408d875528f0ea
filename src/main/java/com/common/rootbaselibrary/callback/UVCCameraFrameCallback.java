/*
 * Callback that receives one frame as temperature bytes plus image bytes.
 */
package com.common.rootbaselibrary.callback;

public interface UVCCameraFrameCallback {
    void onFrameData(byte[] temperatureData,byte[] imageBytes);
}
