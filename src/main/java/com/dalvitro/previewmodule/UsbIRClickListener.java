package com.dalvitro.previewmodule;

import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.widget.GainSwitchAttachPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import com.alibaba.android.arouter.launcher.ARouter;

public final class UsbIRClickListener extends BaseFragment.NoDoubleClickListener {
    public final UsbIRFragment fragment;

    public UsbIRClickListener(UsbIRFragment fragment) {
        // 300 ms is passed to the double-click guard base class.
        super(300L);
        this.fragment = fragment;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        UsbIRFragment a = fragment;
        if (view.getId() == R.id.ivXuan) {
            if (UsbIRFragment.getCameraHelper(a) != null) {
                // The camera swap and the rotation flag change together. Without a helper, neither
                // changes.
                UsbIRFragment.getCameraHelper(a).exchangeCamera();
                UsbIRFragment.setPicBildrotationTopBack(a, !UsbIRFragment.isPicBildrotationTopBack(a));
            }
        } else if (view.getId() == R.id.stIrBack) {
            // On P2, leaving is refused until the CMD data service completes. Other devices
            // navigate home at once.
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
        } else if (view.getId() == R.id.ivManFFC) {
            // Runs on the cached thread pool, off the UI thread.
            // Message 3004 follows the shutter event after one second.
            ThreadUtils.getCachedPool().execute(() -> { a.dealShutterEvent(); a.mHandler.sendEmptyMessageDelayed(3004, 1000); });
        } else if (view.getId() == R.id.llStateSwitch) {
            // The same P2 service gate as the back button.
            if (!a.isCMDDataServiceComplete && AppUtil.isP2()) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
                return;
            }
            // The button toggles the popup: dismiss it if shown, otherwise create it.
            if (UsbIRFragment.getGainSwitchPopup(a) != null && UsbIRFragment.getGainSwitchPopup(a).isShow()) {
                UsbIRFragment.getGainSwitchPopup(a).dismiss();
            } else {
                a.getContext();
                BasePopupView popupView = new XPopup.Builder(a.requireActivity())
                        .atView(a.binding.llStateSwitch)
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.NoAnimation)
                        .asCustom(new GainSwitchAttachPopup(a.requireActivity()));
                // The shown popup is kept so the next click can dismiss it.
                UsbIRFragment.setGainSwitchPopup(a, popupView.show());
            }
        }
    }
}
