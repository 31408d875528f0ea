/*
 * GestureDetectorListener whose single-tap, double-tap and gesture-mode callbacks all do nothing.
 */
package com.dalvitro.previewmodule;

public final class EmptyGestureListener implements TemperatureView.GestureDetectorListener {
    @Override
    public void onSingleTapUp() {

    }
    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onGestureMode(float degree, boolean up) {

    }
}
