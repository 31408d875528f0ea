/*
 * Receives orientation sensor readings at normal delay once enabled, snaps each one to 0, 90, 180
 * or 270, saves it in MMKV under "SCREEN_ROTATE_DEGREE", and calls the listener only when the
 * snapped value differs from the last one reported.
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener {
    private int mCurrentNormalizedOrientation;

    /**
     * Starts at 0, so a first reading that snaps to 0 does not notify the listener.
     */
    private int previousDegree;

    private RefreshUIListener mListener;//定义接口实例


    public OrientationDetector(Context context, RefreshUIListener mListener) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.mListener = mListener;
    }

    public int getCurrentNormalizedOrientation() {
        return mCurrentNormalizedOrientation;
    }

    @Override
    public void onOrientationChanged(int orientationDegree) {
        if (orientationDegree == ORIENTATION_UNKNOWN) {
            return;
        }
        mCurrentNormalizedOrientation = normalize(orientationDegree);
        // Written on every reading, even when the snapped value has not changed.
        MMKVUtil.getInstance().putInt("SCREEN_ROTATE_DEGREE", mCurrentNormalizedOrientation);

        if (previousDegree != this.mCurrentNormalizedOrientation) {
            mListener.onRefresh(this.mCurrentNormalizedOrientation);
            previousDegree = this.mCurrentNormalizedOrientation;
        }
    }

    private int normalize(int degree) {
        // The side ranges are swapped relative to the raw angle: 46 to 135 becomes 270 and 226 to
        // 315 becomes 90, so a reading of 100 reports 270.
        if (degree > 315 || degree <= 45) {
            return 0;
        }

        if (degree > 45 && degree <= 135) {
            return 270;
        }

        if (degree > 135 && degree <= 225) {
            return 180;
        }

        if (degree > 225 && degree <= 315) {
            return 90;
        }

        return 0;
    }

    /**
     * This class calls only onRefresh, passing the newly snapped degree.
     */
    public interface RefreshUIListener {
        void onRefresh(int degree);

        int getScreenDegree();

        int getCurrentRequestedOrientation();
    }
}
