/*
 * Stand-in for the maker's P2 camera SDK UVC camera (com.gartelor.iruvc.uvc.UVCCamera): opens the
 * camera behind a control block and streams its frames (image rows then temperature rows, 2 bytes
 * a pixel, then one flag byte) to the frame callback on the camera's own thread. Only the members
 * the app calls; the camera itself is com.gartelor.standin.StandInCamera.
 */
package com.gartelor.iruvc.uvc;

import com.gartelor.iruvc.usb.USBMonitor;
import com.gartelor.iruvc.utils.IFrameCallback;
import com.gartelor.standin.StandInCamera;

public class UVCCamera {
    private final UVCType type;
    private StandInCamera camera;
    private float bandwidth = 1f;
    private int minFps = 1;
    private int maxFps = 25;
    private int width, height;
    private boolean openStatus;
    private volatile IFrameCallback frameCallback;

    UVCCamera(UVCType type) {
        this.type = type;
    }

    public void setDefaultBandwidth(float bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setDefaultPreviewMinFps(int fps) {
        this.minFps = fps;
    }

    public void setDefaultPreviewMaxFps(int fps) {
        this.maxFps = fps;
    }

    public void openUVCCamera(USBMonitor.UsbControlBlock ctrlBlock) {
        camera = StandInCamera.of(ctrlBlock.getDevice());
    }

    /** 0 when the camera is open and offers the size (its sensor width x twice its height). */
    public int setUSBPreviewSize(int width, int height) {
        if (camera == null) return -1;
        if (width != camera.sensorWidth || (height != camera.sensorHeight * 2 && height != camera.sensorHeight)) {
            return -2;
        }
        this.width = width;
        this.height = height;
        return 0;
    }

    public void setOpenStatus(boolean open) {
        this.openStatus = open;
    }

    public boolean getOpenStatus() {
        return openStatus;
    }

    public void setFrameCallback(IFrameCallback callback) {
        this.frameCallback = callback;
    }

    public void onStartPreview() {
        if (camera == null || width == 0) return;
        boolean withTemp = height == camera.sensorHeight * 2;
        camera.startStream(width, height, withTemp, 0, true, Math.max(minFps, maxFps), (frame, length) -> {
            IFrameCallback cb = frameCallback;
            if (cb != null) cb.onFrame(frame);
        });
    }

    public void onStopPreview() {
        if (camera != null) camera.stopStream();
    }

    public void onDestroyPreview() {
        onStopPreview();
        openStatus = false;
        frameCallback = null;
    }

    /** Closes the shutter (it opens again with the next shutter command). */
    public void manualShut() {
        if (camera != null) camera.shutterClosed = true;
    }

    /** The handle the command channel (IRCMD) is bound to; 0 before the camera is open. */
    public long getNativePtr() {
        return camera == null ? 0 : camera.handle;
    }
}
