/*
 * Turns taps and double taps on a TemperatureView into calls on that view's
 * GestureDetectorListener, and returns true for every one so the detector treats them as consumed.
 */
package com.dalvitro.previewmodule;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TemperatureGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TemperatureView view;

    public TemperatureGestureListener(TemperatureView temperatureView) {
        this.view = temperatureView;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        TemperatureView temperatureView = this.view;
        // Ignore double taps closer than 600 ms to the previous one
        if (System.currentTimeMillis() - temperatureView.lastTapTime > 600) {
            // lastTapTime moves only when a tap is forwarded. Double taps at 1000, 1400 and 1700
            // ms forward the first and third: 400 ms is within the window, 700 ms is not.
            temperatureView.lastTapTime = System.currentTimeMillis();
            temperatureView.gestureDetectorListener.onDoubleTap();
            return true;
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        TemperatureView temperatureView = this.view;
        TemperatureView.GestureDetectorListener gestureDetectorListener = temperatureView.gestureDetectorListener;
        if (gestureDetectorListener == null) {
            return true;
        }
        gestureDetectorListener.onSingleTapUp();
        return true;
    }
}
