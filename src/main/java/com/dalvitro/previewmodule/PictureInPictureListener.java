/*
 * Picture-in-picture control listener: progress sets and saves the camera view's opacity, and
 * cameraOn requests camera permission regardless of isOpen.
 */
package com.dalvitro.previewmodule;

import com.common.baselibrary.util.MMKVUtil;
import com.dalvitro.previewmodule.rs300.PictureInPictureControlFragment;

public final class PictureInPictureListener implements PictureInPictureControlFragment.OnPictureInPictureListener {
    public final UsbIRFragment fragment;
    
    public PictureInPictureListener(UsbIRFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void progress(int progress) {
        // Progress is a percentage; 40 gives alpha 0.4 and stores 40 under CAMERA_VIEW_OPACITY.
        fragment.binding.cameraDragView.setAlpha(progress / 100.0f);
        MMKVUtil.getInstance().putInt("CAMERA_VIEW_OPACITY", progress);
    }

    @Override
    public void cameraOn(boolean isOpen) {
        fragment.requestCameraPermission();
    }
}
