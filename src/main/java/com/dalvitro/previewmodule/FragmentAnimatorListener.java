/*
 * Restores the fragment's preview controls once an animation finishes. The top menu, bottom
 * navigation and temperature view are made visible, and the temperature view is put into easy
 * mode. The start, repeat and cancel callbacks do nothing.
 */
package com.dalvitro.previewmodule;

import android.animation.Animator;
import android.view.View;

public final class FragmentAnimatorListener implements Animator.AnimatorListener {
    public final UsbIRFragment fragment;

    public FragmentAnimatorListener(UsbIRFragment usbIRFragment) {
        this.fragment = usbIRFragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the controls come back even when the
     * animation is cut short.
     */
    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        UsbIRFragment usbIRFragment = fragment;
        usbIRFragment.binding.llTopMenu.setVisibility(View.VISIBLE);
        usbIRFragment.binding.bottomNav.setVisibility(View.VISIBLE);
        // Easy mode is set before the view is made visible, so the view is already in that mode
        // when it first appears.
        usbIRFragment.binding.temperatureView.setShowTempEasyMode(true);
        usbIRFragment.binding.temperatureView.setVisibility(View.VISIBLE);
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
