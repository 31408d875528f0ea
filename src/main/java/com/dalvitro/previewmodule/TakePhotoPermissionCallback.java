/*
 * Receives the result of the take-photo permission request made by UsbCameraListener. A denial
 * shows the no_permission toast. A grant calls UsbIRFragment.dealTakePhotoWithPermissionR with the
 * listener's fragment and false, the same call takePhoto makes when the permissions are already
 * held.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.util.AppUtil;

import java.util.List;

public final class TakePhotoPermissionCallback implements PermissionUtils.FullCallback {
    public final UsbCameraListener object;

    public TakePhotoPermissionCallback(UsbCameraListener usbCameraListener) {
        this.object = usbCameraListener;
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onDenied(List list, List list2) {
        AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.no_permission);
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.FullCallback
    public final void onGranted(List list) {
        UsbIRFragment.dealTakePhotoWithPermissionR(this.object.fragment, false);
    }
}
