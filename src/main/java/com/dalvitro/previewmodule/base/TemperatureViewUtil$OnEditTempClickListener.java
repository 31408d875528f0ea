package com.dalvitro.previewmodule.base;

import com.common.rootbaselibrary.global.TempInfoMode;

/**
 * Item click callback with the mode, the item position and the text value.
 */
public interface TemperatureViewUtil$OnEditTempClickListener {

    void onItemClick(TempInfoMode mode, int itemPos, String value);
}
