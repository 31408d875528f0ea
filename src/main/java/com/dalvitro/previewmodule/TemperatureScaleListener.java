/*
 * Feeds pinch gestures on a TemperatureView to its GestureDetectorListener. The drawing is cleared
 * when a pinch begins, each changing scale factor is forwarded as not final, and the last factor
 * is forwarded as final when the pinch ends.
 */
package com.dalvitro.previewmodule;

import android.view.ScaleGestureDetector;

import com.blankj.utilcode.util.LogUtils;

public final class TemperatureScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TemperatureView view;

    public TemperatureScaleListener(TemperatureView temperatureView) {
        this.view = temperatureView;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        TemperatureView temperatureView = this.view;
        LogUtils.i("onScale SimpleOnScaleGestureListener onScale isMultipleTouch=" + temperatureView.multiTouchActive + " ,detector.getScaleFactor()=" + scaleGestureDetector.getScaleFactor());
        // A factor of exactly 1.0 is skipped. Returning true still marks the event as handled, so
        // the detector measures its next factor from this point.
        if (scaleGestureDetector.getScaleFactor() == 1.0f) {
            LogUtils.i("detector.getScaleFactor = 1, so reurn");
            return true;
        }
        // When unusedCounter is 0 the factor is forwarded, then the counter goes to 1 and is reset
        // to 0, so every call forwards. A counter that is already above 0 suppresses forwarding
        // and keeps climbing.
        if (temperatureView.unusedCounter == 0) {
            temperatureView.gestureDetectorListener.onGestureMode(scaleGestureDetector.getScaleFactor(), false);
        }
        int i = temperatureView.unusedCounter + 1;
        temperatureView.unusedCounter = i;
        if (i == 1) {
            temperatureView.unusedCounter = 0;
            return true;
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        TemperatureView temperatureView = this.view;
        temperatureView.clearDrawing();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        LogUtils.i("onScaleEnd, detector.getScaleFactor() = " + scaleGestureDetector.getScaleFactor());
        this.view.gestureDetectorListener.onGestureMode(scaleGestureDetector.getScaleFactor(), true);
    }
}
