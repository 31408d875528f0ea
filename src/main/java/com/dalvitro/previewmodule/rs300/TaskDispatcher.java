package com.dalvitro.previewmodule.rs300;

public final class TaskDispatcher implements Runnable {
    public final int kind;

    public TaskDispatcher(int arg) {
        this.kind = arg;
    }

    @Override
    public final void run() {
        // kind 0 runs the Rs300IRFragment task. Every other value goes to
        // CameraPreviewManager.runNoOp.
        switch (this.kind) {
            case 0:
                Rs300IRFragment.InnerCallback.runTask();
                return;
            default:
                CameraPreviewManager.runNoOp();
                return;
        }
    }
}
