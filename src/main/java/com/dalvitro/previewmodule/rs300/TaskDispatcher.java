package com.dalvitro.previewmodule.rs300;

public final class TaskDispatcher implements Runnable {
    public final int kind;

    public TaskDispatcher(int arg) {
        this.kind = arg;
    }

    @Override
    public final void run() {
        // kind 0 resumes the frames paused for a scene mode change, as Rs300IRFragment's own task
        // does. Every other value does nothing.
        switch (this.kind) {
            case 0:
                CameraPreviewManager.getInstance().setFramePause(false);
                return;
            default:
                return;
        }
    }
}
