/*
 * Runnable that runs one of two static Rs001IRFragment routines on the given fragment: action 0
 * runs startResumeSetup, and any other value runs initBrightAndContrastTask.
 */
package com.dalvitro.previewmodule.rs001;

public final class FragmentActionTask implements Runnable {
    public final int action;
    public final Rs001IRFragment fragment;

    public FragmentActionTask(Rs001IRFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                Rs001IRFragment.startResumeSetup(this.fragment);
                break;
            default:
                Rs001IRFragment.initBrightAndContrastTask(this.fragment);
        }

    }
}
