package com.dalvitro.previewmodule.rs300.camera;

import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runs the dual camera's start and stop tasks one after another on a single background thread, and
 * keeps the device state they change, telling the callback at each change.
 */
public class DeviceControlWorker {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /** The state shared by the worker and its tasks. */
    public static final class DeviceState {
        private final DeviceControlWorker worker;
        private volatile int value = STATE_IDLE;

        DeviceState(DeviceControlWorker worker) {
            this.worker = worker;
        }

        public int get() {
            return value;
        }

        public void set(int state) {
            if (value == state) return;
            value = state;
            IDeviceConnectListener l = worker.callback;
            if (l == null) return;
            if (state == STATE_CONNECTING) l.onPrepareConnect();
            else if (state == STATE_CONNECTED) l.onConnected();
            else l.onDisconnected();
        }
    }

    private final DeviceState state = new DeviceState(this);
    private volatile IDeviceConnectListener callback;
    private ExecutorService executor;

    public void setDeviceControlCallback(IDeviceConnectListener callback) {
        this.callback = callback;
    }

    public synchronized void startWork() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "DeviceControlWorker"));
        }
    }

    public synchronized void addTask(Runnable task) {
        if (executor == null) {
            LogUtils.e("DeviceControlWorker not started, task dropped");
            return;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            LogUtils.e("DeviceControlWorker released, task dropped");
        }
    }

    public DeviceState getDeviceState() {
        return state;
    }

    /** Runs the tasks already added, then stops the thread. */
    public synchronized void release() {
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        callback = null;
    }
}
