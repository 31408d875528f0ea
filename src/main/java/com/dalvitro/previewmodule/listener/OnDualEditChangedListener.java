/*
 * Receives dual-view edit changes: a new distance, two float intensities, and a bare change
 * notice.
 */
package com.dalvitro.previewmodule.listener;

public interface OnDualEditChangedListener {

    public void onDistanceChanged(float distance);

    public void mixIntensityChanged(float intensity);

    public void spoIntensityChanged(float intensity);

    public void changed();
}
