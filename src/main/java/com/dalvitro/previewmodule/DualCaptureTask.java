/*
 * Runs a dual capture off the UI thread through the fragment's dual view mode. It hands over a
 * DualFrameSaveCallback that links back to this task.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.ThreadUtils;

public final class DualCaptureTask extends ThreadUtils.SimpleTask<String> {
    public final UsbIRFragment fragment;

    public DualCaptureTask(UsbIRFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String doInBackground() {
        // The returned string is the same whether or not a frame gets saved; the callback reports
        // saving.
        UsbIRFragment.getDualViewMode(fragment).doDualCapture(new DualFrameSaveCallback(this));
        return "success";
    }

    @Override
    public final void onSuccess(String result) {
    }
}
