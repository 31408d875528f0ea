/*
 * Callback that delivers two float temperature values in a single call.
 */
package com.common.rootbaselibrary.callback;

public interface BiaoChiTempChangeListener {
    void onBiaoChiTempChange(float temp,float temp2);
}
