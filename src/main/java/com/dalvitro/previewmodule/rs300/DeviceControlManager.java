/*
 * Process-wide singleton that holds the IrcamEngine and IrcmdEngine handed in by callers and owns
 * one DeviceControlWorker. init creates the worker, registers this manager as its connection
 * callback and starts it. Requests to start or stop dual preview are then queued on the worker as
 * tasks that carry its current device state. Before init or after release, those requests are only
 * logged and dropped.
 */
package com.dalvitro.previewmodule.rs300;

import com.blankj.utilcode.util.LogUtils;
import com.gartelor.ac020library.IrcamEngine;
import com.gartelor.ac020library.IrcmdEngine;
import com.gartelor.iruvccamera.usb.USBMonitor;
import com.dalvitro.previewmodule.rs300.camera.DeviceControlWorker;
import com.dalvitro.previewmodule.rs300.camera.IDeviceConnectListener;
import com.dalvitro.previewmodule.rs300.camera.StartDualPreviewTask;
import com.dalvitro.previewmodule.rs300.camera.StopDualPreviewTask;

public class DeviceControlManager implements IDeviceConnectListener {

    private static final String TAG = "DeviceControlManager";

    private DeviceControlManager() {
    }

    /**
     * Creates the instance lazily. It is synchronized so that concurrent first calls cannot create
     * two.
     */
    public static synchronized DeviceControlManager getInstance() {
        if (mInstance == null) {
            mInstance = new DeviceControlManager();
        }
        return mInstance;
    }

    private static DeviceControlManager mInstance;

    private DeviceControlWorker mDeviceControlWorker;
    private IrcamEngine mIrcamEngine;
    private IrcmdEngine mIrcmdEngine;

    public IrcamEngine getIrcamEngine() {
        return mIrcamEngine;
    }

    public void setIrcamEngine(IrcamEngine ircamEngine) {
        mIrcamEngine = ircamEngine;
    }

    public void setIrcmdEngine(IrcmdEngine ircmdEngine) {
        mIrcmdEngine = ircmdEngine;
    }

    public IrcmdEngine getIrcmdEngine() {
        return mIrcmdEngine;
    }

    /**
     * Connection events from the worker arrive at these callbacks, and each implementation here
     * does nothing.
     */
    @Override
    public void onPrepareConnect() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onResumed() {

    }

    @Override
    public void onPaused() {

    }



    public void handleStartDualPreview(final USBMonitor.UsbControlBlock ctrlBlock) {
        LogUtils.i("handleStartDualPreview mDeviceControlWorker != null = " + (mDeviceControlWorker != null));
        if (mDeviceControlWorker != null) {
            LogUtils.i("handleStartDualPreview");
            // The task takes the USB control block together with the worker's device state as read
            // at enqueue time.
            mDeviceControlWorker.addTask(new StartDualPreviewTask(ctrlBlock, mDeviceControlWorker.getDeviceState()));
        }
    }


    public void handleStopDualPreview() {
        LogUtils.i("handleStopDualPreview mDeviceControlWorker != null = " + (mDeviceControlWorker != null));
        if (mDeviceControlWorker != null) {
            LogUtils.i("handleStopDualPreview");
            mDeviceControlWorker.addTask(new StopDualPreviewTask(mDeviceControlWorker.getDeviceState()));
        }
    }


    /**
     * Must run before the handle methods. Each call creates and starts a fresh worker with this
     * manager as its callback.
     */
    public void init() {
        LogUtils.e("init");
        mDeviceControlWorker = new DeviceControlWorker();
        mDeviceControlWorker.setDeviceControlCallback(this);
        mDeviceControlWorker.startWork();
    }

    /**
     * Releases and clears the worker and drops the IrcmdEngine reference, leaving mIrcamEngine as
     * set. init can be called again afterwards.
     */
    public void release() {
        LogUtils.e("release");
        if (mDeviceControlWorker != null) {
            mDeviceControlWorker.release();
            mDeviceControlWorker = null;
        }
        if (mIrcmdEngine != null) {
            mIrcmdEngine = null;
        }
    }

}
