package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.util.AppUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

// Permission result: on grant calls back into the fragment, on denial shows a
// toast and posts PERMISSION_DENIED on the event bus.
public final class UsbPermissionCallback implements PermissionUtils.SimpleCallback {
    public final UsbIRFragment fragment;

    public UsbPermissionCallback(UsbIRFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDenied() {
        AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.no_permission);
        // Bus listeners learn of the denial; the fragment itself is not called.
        LiveEventBus.get("PERMISSION_DENIED").post(Boolean.TRUE);
    }

    @Override
    public final void onGranted() {
        // Only a grant reaches the fragment, with false passed to dealVideoRecord.
        fragment.dealVideoRecord(false);
    }

}
