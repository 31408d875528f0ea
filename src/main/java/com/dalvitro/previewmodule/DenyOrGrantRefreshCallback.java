/*
 * Permission callback that calls toggleTakeVideo on the listener's fragment both when permission
 * is granted and when it is denied.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.PermissionUtils;

public final class DenyOrGrantRefreshCallback implements PermissionUtils.SimpleCallback {
    public final UsbCameraListener holder;

    public DenyOrGrantRefreshCallback(UsbCameraListener holder) {
        this.holder = holder;
    }

    @Override
    public void onGranted() {
        UsbIRFragment.toggleTakeVideo(holder.fragment);
    }

    @Override
    public void onDenied() {
        UsbIRFragment.toggleTakeVideo(holder.fragment);
    }
}
