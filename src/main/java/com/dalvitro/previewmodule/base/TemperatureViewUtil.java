package com.dalvitro.previewmodule.base;

import com.common.rootbaselibrary.global.TempInfoMode;

/**
 * Holds the listener the temperature view tells when a measurement's value is edited.
 */
public class TemperatureViewUtil {

    public interface OnEditTempClickListener {
        void onItemClick(TempInfoMode mode, int itemPos, String value);
    }
}
