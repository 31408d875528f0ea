/*
 * Single click handler for the USB IR fragment's controls, dispatched by view id. It swaps
 * cameras, returns to the home page, starts point, line and rectangle measurement, toggles the
 * ruler and the phone-camera card, and erases regions. It also records, opens the gallery,
 * switches between photo and video mode, runs the shutter and shows or hides the gain popup.
 * Fragment state is reached through UsbIRFragment's static accessors and its public fields.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.widget.GainSwitchAttachPopup;
import com.common.rootbaselibrary.global.CameraGalleryState;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import com.alibaba.android.arouter.launcher.ARouter;

public final class UsbIRClickListener extends BaseFragment.NoDoubleClickListener {
    public final UsbIRFragment fragment;

    public UsbIRClickListener(UsbIRFragment fragment) {
        // 300 ms is the interval handed to NoDoubleClickListener.
        super(300L);
        this.fragment = fragment;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        UsbIRFragment a = fragment;
        if (view.getId() == R.id.ivXuan) {
            // Without a camera helper, both the swap and the rotation flag flip are skipped, so
            // the two stay in step.
            if (UsbIRFragment.getCameraHelper(a) != null) {
                UsbIRFragment.getCameraHelper(a).exchangeCamera();
                // The flag flips on every swap, so two swaps bring it back to its first value.
                UsbIRFragment.setPicBildrotationTopBack(a, !UsbIRFragment.isPicBildrotationTopBack(a));
            }
        } else if (view.getId() == R.id.stIrBack) {
            // On P2 devices, leaving is blocked with a toast until the command-data service is
            // complete; other devices leave at once.
            if (AppUtil.isP2()) {
                if (!a.isCMDDataServiceComplete) {
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
                    return;
                }
                ARouter.getInstance().build("/app/HomePageActivity").navigation();
                a.closeWhenBack();
            } else {
                ARouter.getInstance().build("/app/HomePageActivity").navigation();
                a.closeWhenBack();
            }
        } else if (view.getId() == R.id.llJia) {
            // The point, line and rectangle buttons reuse the Pro handler with the same strings as
            // the Pro toolbar, always passing isChecked true.
            UsbIRFragment.onProCheckedChanged(a, a.getString(com.gartelor.reslibrary.R.string.pro_point), true);
        } else if (view.getId() == R.id.llXian) {
            UsbIRFragment.onProCheckedChanged(a, a.getString(com.gartelor.reslibrary.R.string.pro_line), true);
        } else if (view.getId() == R.id.llKuang) {
            UsbIRFragment.onProCheckedChanged(a, a.getString(com.gartelor.reslibrary.R.string.pro_rect), true);
        } else if (view.getId() == R.id.llBiaoChi) {
            // The ruler button toggles the ruler bar.
            if (a.binding.llProgress.getVisibility() == View.VISIBLE) {
                a.closeRuler();
            } else {
                a.openRuler();
            }
        } else if (view.getId() == R.id.llErase) {
            a.resetTemperatureRegion();
        } else if (view.getId() == R.id.ivVideoOnTake || view.getId() == R.id.ivVideoOffTake) {
            // A new UsbCameraListener is made for each click.
            new UsbCameraListener(a).recorder();
        } else if (view.getId() == R.id.llPhotoAlbum || view.getId() == R.id.llVideoOffAlbum) {
            new UsbCameraListener(a).openGalley();
        } else if (view.getId() == R.id.llPhotoModel) {
            // The photo model button switches to TAKE_VIDEO_OFF and the video model buttons switch
            // to TAKE_PHOTO. The state is stored before the UI is updated.
            UsbIRFragment.setCameraGalleryState(a, CameraGalleryState.TAKE_VIDEO_OFF);
            a.updateGalleryStateUI(CameraGalleryState.TAKE_VIDEO_OFF);
        } else if (view.getId() == R.id.llVideoOffModel || view.getId() == R.id.llVideoOnModel) {
            // Leaving video mode stops a running recording first.
            if (view.getId() == R.id.llVideoOnModel) {
                a.dealVideoRecord(true);
            }
            UsbIRFragment.setCameraGalleryState(a, CameraGalleryState.TAKE_PHOTO);
            a.updateGalleryStateUI(CameraGalleryState.TAKE_PHOTO);
        } else if (view.getId() == R.id.ivDrag) {
            // The drag button shows the phone camera's picture-in-picture card, or hides it.
            if (a.binding.cameraDragView.getVisibility() == View.VISIBLE) {
                a.closeCameraView();
            } else {
                // Opening the card goes through the camera permission request rather than showing
                // the card directly.
                a.requestCameraPermission();
            }
        } else if (view.getId() == R.id.ivManFFC || view.getId() == R.id.ivShutter) {
            // Runs on the cached thread pool, off the UI thread.
            // Message 3004 follows the shutter event after one second.
            ThreadUtils.getCachedPool().execute(() -> { a.dealShutterEvent(); a.mHandler.sendEmptyMessageDelayed(3004, 1000); });
        } else if (view.getId() == R.id.llStateSwitch) {
            // This is the same P2 command-service guard as the back button uses.
            if (!a.isCMDDataServiceComplete && AppUtil.isP2()) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
                return;
            }
            // A tap while the popup is showing dismisses it. Otherwise a GainSwitchAttachPopup
            // anchored to llStateSwitch is built with no shadow or animation. The shown instance
            // is stored so the next tap can find it.
            if (UsbIRFragment.getGainSwitchPopup(a) != null && UsbIRFragment.getGainSwitchPopup(a).isShow()) {
                UsbIRFragment.getGainSwitchPopup(a).dismiss();
            } else {
                a.getContext();
                BasePopupView popupView = new XPopup.Builder(a.requireActivity())
                        .atView(a.binding.llStateSwitch)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asCustom(new GainSwitchAttachPopup(a.requireActivity()));
                UsbIRFragment.setGainSwitchPopup(a, popupView.show());
            }
        }
    }
}
