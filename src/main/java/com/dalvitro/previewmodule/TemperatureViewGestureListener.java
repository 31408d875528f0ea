/*
 * Listens to the editor's TemperatureView. Gesture mode changes are ignored, and each draw enables
 * the navigation fragment's clear action.
 */
package com.dalvitro.previewmodule;

import com.common.rootbaselibrary.global.GestureDectorMode;
import com.dalvitro.previewmodule.dual.DualEditNavigationFragment;

public final class TemperatureViewGestureListener implements TemperatureView.GestureDectorListener {
    public final IJpegEditActivity activity;

    public TemperatureViewGestureListener(IJpegEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureMode(GestureDectorMode gesturemode) {

    }

    @Override
    public final void onDraw() {
        DualEditNavigationFragment navigationFragment = activity.navigationFragment;
        // This is skipped while the activity has no navigation fragment set.
        if (navigationFragment != null) navigationFragment.enabledClear(true);
    }
}
