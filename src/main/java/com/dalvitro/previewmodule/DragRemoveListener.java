/*
 * Relays the bounds that a DragView reports to its remove callback back to the fragment. Only the
 * left and top edges are stored, through the fragment's static setters, and right and bottom are
 * dropped.
 */
package com.dalvitro.previewmodule;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.widget.DragView;

public final class DragRemoveListener implements DragView.RemoveListener {

    public final UsbIRFragment fragment;

    public DragRemoveListener(UsbIRFragment usbIRFragment) {
        this.fragment = usbIRFragment;
    }

    @Override
    public final void remove(int left, int top, int right, int bottom) {
        UsbIRFragment usbIRFragment = fragment;
        LogUtils.i("cameraDragView->remove");
        UsbIRFragment.setTextureviewLeft(usbIRFragment, left);
        UsbIRFragment.setTextureviewTop(usbIRFragment, top);
    }
}
