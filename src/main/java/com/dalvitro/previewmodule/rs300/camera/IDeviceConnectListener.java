package com.dalvitro.previewmodule.rs300.camera;

/**
 * The states the device worker reports while it opens, runs and closes the dual camera.
 */
public interface IDeviceConnectListener {
    void onPrepareConnect();

    void onConnected();

    void onDisconnected();

    void onResumed();

    void onPaused();
}
