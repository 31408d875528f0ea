/*
 * Runnable that passes one stored point to the fragment's llProgress view so it refreshes its
 * marker UI from the temperature view; it does nothing once the binding is null or the temperature
 * view is not visible.
 */
package com.dalvitro.previewmodule;

import android.view.View;

public final class BiaochiRefreshTask implements Runnable {
    public final UsbIRFragment fragment;
    public final float pointX;
    public final float pointY;
    
    public BiaochiRefreshTask(UsbIRFragment fragment, float pointX, float pointY) {
        this.fragment = fragment;
        this.pointX = pointX;
        this.pointY = pointY;
    }

    @Override
    public void run() {
        if (fragment.binding != null && fragment.binding.temperatureView.getVisibility() == View.VISIBLE) {
            fragment.binding.llProgress.refreshBiaochiUIByTemperatureView(pointX, pointY);
        }
    }
}
