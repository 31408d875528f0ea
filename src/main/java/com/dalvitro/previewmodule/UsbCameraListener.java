/*
 * Turns the camera screen's actions into work on the UsbIRFragment it was built with. Whether a
 * video is recording is asked of MediaRecordManager when AppUtil.isP2LD() is true, and of
 * TakeVideoHelper otherwise. Recording and photo actions check their permissions first and request
 * any that are missing; for a photo, TakePhotoPermissionCallback continues once they are granted.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.util.AlbumUtil;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.PermissionHelper;
import com.common.baselibrary.util.TakeVideoHelper;
import com.common.rootbaselibrary.global.CameraGalleryState;
import com.dalvitro.previewmodule.dual.MediaRecordManager;
import com.dalvitro.previewmodule.rs300.CameraFragment;

public final class UsbCameraListener implements CameraFragment.OnCameraListener {
    public final UsbIRFragment fragment;

    public UsbCameraListener(UsbIRFragment usbIRFragment) {
        this.fragment = usbIRFragment;
    }

    @Override // com.dalvitro.previewmodule.rs300.CameraFragment.OnCameraListener
    public final void onFocus() {
        // A new thread is started on every focus event, so the DataProcessTask built with this
        // listener does not hold the caller's thread.
        new Thread(new DataProcessTask(this, 0)).start();
    }

    @Override // com.dalvitro.previewmodule.rs300.CameraFragment.OnCameraListener
    public final void openGalley() {
        // A running recording is stopped and the UI reset to TAKE_VIDEO_OFF before the album
        // opens. On isP2LD devices toggleTakeVideo is called first; on others
        // TakeVideoHelper.stopRecordVideo runs after the UI update.
        if (AppUtil.isP2LD() ? MediaRecordManager.getInstance().isRecording() : TakeVideoHelper.getInstance().isRecording()) {
            if (AppUtil.isP2LD()) {
                UsbIRFragment.toggleTakeVideo(this.fragment);
            }
            UsbIRFragment.setCameraGalleryState(this.fragment, CameraGalleryState.TAKE_VIDEO_OFF);
            this.fragment.binding.lelVideoTiming.setVisibility(View.GONE);
            this.fragment.binding.chronometer.stop();
            UsbIRFragment usbIRFragment = this.fragment;
            usbIRFragment.updateGalleryStateUI(UsbIRFragment.getCameraGalleryState(usbIRFragment));
            if (!AppUtil.isP2LD()) {
                TakeVideoHelper.getInstance().stopRecordVideo();
            }
        }
        AlbumUtil.startAlbumFromFragment(this.fragment);
    }

    @Override // com.dalvitro.previewmodule.rs300.CameraFragment.OnCameraListener
    public final void recorder() {
        // While a recording runs, toggleTakeVideo is called with no permission check. Starting one
        // needs the audio permission, which is requested if it is not yet granted.
        if ((AppUtil.isP2LD() ? MediaRecordManager.getInstance().isRecording() : TakeVideoHelper.getInstance().isRecording())) {
            UsbIRFragment.toggleTakeVideo(this.fragment);
            return;
        }
        String[] audioPermission = PermissionHelper.audioPermission;
        if (PermissionUtils.isGranted(audioPermission)) {
            UsbIRFragment.toggleTakeVideo(this.fragment);
            return;
        }
        PermissionUtils.permission(audioPermission).callback(new DenyOrGrantRefreshCallback(this)).request();
    }

    @Override // com.dalvitro.previewmodule.rs300.CameraFragment.OnCameraListener
    public final void takePhoto() {
        if (PermissionUtils.isGranted(PermissionHelper.takePhotoPermissions())) {
            UsbIRFragment.dealTakePhotoWithPermissionR(this.fragment, false);
        } else {
            PermissionUtils.permission(PermissionHelper.takePhotoPermissions()).callback(new TakePhotoPermissionCallback(this)).request();
        }
    }
}
