/*
 * Permission callback that shows the fragment's camera view once permission is granted and shows a
 * centered no-permission toast when it is denied.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.reslibrary.R;

public final class FragmentPermissionCallback implements PermissionUtils.SimpleCallback {
    public final UsbIRFragment fragment;

    public FragmentPermissionCallback(UsbIRFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        fragment.showCameraView();

    }

    @Override
    public void onDenied() {
        AppUtil.showCenterToast(R.string.no_permission);
    }
}
