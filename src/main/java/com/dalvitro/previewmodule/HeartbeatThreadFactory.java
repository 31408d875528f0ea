package com.dalvitro.previewmodule;

import java.util.concurrent.ThreadFactory;

/**
 * Mode 0 keeps default thread names. Any other mode names every thread
 * heartbeat-information-executor.
 */
public final class HeartbeatThreadFactory implements ThreadFactory {
    public final int mode;
    
    public HeartbeatThreadFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Thread newThread(Runnable r) {
        switch (mode) {
            case 0: return new Thread(r);
            default: return new Thread(r, "heartbeat-information-executor");
        }
    }
}
